// Stand-in for Bukkit's Server
package org.bukkit;

import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only seven of Bukkit's Server methods.
 */
public interface Server {
    PluginManager getPluginManager();
    Logger getLogger();
    BukkitScheduler getScheduler();
    Player getPlayer(String name);
    BanList getBanList(BanList.Type type);
    boolean dispatchCommand(CommandSender sender, String commandLine);
    ConsoleCommandSender getConsoleSender();
}
