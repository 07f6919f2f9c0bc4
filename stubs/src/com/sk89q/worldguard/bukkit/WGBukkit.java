// Stand-in for WorldGuard 6's WGBukkit: finds the plug-in registered as WorldGuard
package com.sk89q.worldguard.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class WGBukkit {
    public static WorldGuardPlugin getPlugin() {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
        return plugin instanceof WorldGuardPlugin ? (WorldGuardPlugin) plugin : null;
    }
}
