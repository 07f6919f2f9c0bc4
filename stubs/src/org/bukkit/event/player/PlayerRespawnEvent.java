// Stand-in for Bukkit's PlayerRespawnEvent
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Lacks Bukkit's respawn location.
 */
public class PlayerRespawnEvent extends PlayerEvent {
    public PlayerRespawnEvent(Player who) { super(who); }
}
