// Stand-in for WorldGuard 6's plug-in: one region manager a world
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final Map<World, RegionManager> managers = new HashMap<>();

    public RegionManager getRegionManager(World world) { return managers.computeIfAbsent(world, key -> new RegionManager()); }
    /**
     * Ignores the player, unlike WorldGuard, which wraps that player.
     */
    public LocalPlayer wrapPlayer(Player player) { return new LocalPlayer(); }
}
