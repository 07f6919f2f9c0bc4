// Stand-in for Bukkit's JavaPlugin
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final Server server = Bukkit.getServer();

    public final Server getServer() { return server; }
    /**
     * Reads plugin.yml again on every call, while Bukkit parses it once when loading the plugin.
     */
    public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(getResource("plugin.yml")); }
    public File getDataFolder() { return new File(((StandInServer) server).getPluginsFolder(), getDescription().getName()); }
    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
