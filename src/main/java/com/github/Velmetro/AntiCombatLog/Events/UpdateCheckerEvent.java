/*
 * Tells each operator who joins that an update is available, using the result of the UpdateChecker
 * check that AntiCombatLog runs before registering this listener; non-operators and other results
 * get no message.
 */
package com.github.Velmetro.AntiCombatLog.Events;

import com.github.Velmetro.AntiCombatLog.AntiCombatLog;
import com.github.Velmetro.AntiCombatLog.Config.Config;
import com.github.Velmetro.AntiCombatLog.Handlers.MainHandler;
import com.github.Velmetro.AntiCombatLog.Handlers.UpdateChecker;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateCheckerEvent implements Listener {

    private MainHandler mh;

    public UpdateCheckerEvent(AntiCombatLog plugin) {
        mh = new MainHandler();

    }

    @EventHandler
    public void playerJoin(PlayerJoinEvent event) {

        // The result is read statically on every join, so it always reflects the latest value that
        // UpdateChecker holds.
        if (UpdateChecker.getResult().equals(UpdateChecker.UpdateResult.UPDATE_AVAILABLE) && (event.getPlayer().isOp())) {
            event.getPlayer().sendMessage(Config.getPrefix() + mh.reformateText("&cAn update is available. You can download the latest version at https://www.spigotmc.org/resources/anti-combat-log.52712/"));
        }
    }

}
