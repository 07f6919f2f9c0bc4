// Stand-in for Bukkit's Bukkit: holds the running server
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }
    /**
     * Overwrites freely; Bukkit throws once a server is set.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static boolean dispatchCommand(CommandSender sender, String commandLine) { return server.dispatchCommand(sender, commandLine); }
    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
}
