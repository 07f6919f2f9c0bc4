// Stand-in for CraftBukkit's CraftServer (a template the build copies for each version)
package org.bukkit.craftbukkit.@VERSION@;

import java.io.File;
import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.@VERSION@.entity.CraftPlayer;

public class CraftServer extends StandInServer {
    public CraftServer(File pluginsFolder) { super(pluginsFolder); }
    protected StandInPlayer newPlayer(String name, Location location) { return new CraftPlayer(name, location); }
}
