// Stand-in for CraftBukkit's CraftPlayer
package org.bukkit.craftbukkit.@VERSION@.entity;

import net.minecraft.server.@VERSION@.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInPlayer;

public class CraftPlayer extends StandInPlayer {
    private final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(String name, Location location) { super(name, location); }
    /**
     * Its connection turns chat packets into recorded messages only.
     */
    public EntityPlayer getHandle() { return handle; }
}
