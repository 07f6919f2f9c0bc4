// Stand-in for Bukkit's Player
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Adds only four methods; Bukkit's Player has many more.
 */
public interface Player extends Entity, CommandSender {
    boolean isOp();
    boolean hasPermission(String name);
    void setHealth(double health);
    void kickPlayer(String message);
}
