package com.github.Velmetro.AntiCombatLog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.Velmetro.AntiCombatLog.Config.Config;

import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class CombatLogTest extends PluginTest {
    @Test
    public void quitWhileTaggedKillsAndCounts() throws Exception {
        start();
        StandInPlayer steve = join("Steve", 2);
        StandInPlayer bob = join("Bob", 3);
        hit(join("Alex", 1), steve);
        server.quit(steve);
        server.quit(bob);
        // Only Steve was hit, so only he dies on quitting, while Bob keeps full health of 20.
        assertEquals(0, steve.getHealth(), 0);
        assertEquals(20, bob.getHealth(), 0);
        // One combat quit counts once, and quitting also drops the tag.
        assertEquals(1, plugin.getPlayers().get("Steve").getCounter());
        assertTrue(!plugin.getTaggedPlayers().containsKey("Steve"));
    }

    @Test
    public void respawnWarnsOncePerQuitThenBans() throws Exception {
        // With two warnings allowed, the first quit gives a warning, and the second respawn event
        // below adds no second one.
        start("amount-warnings: 2");
        StandInPlayer steve = quitInCombatAndRespawn();
        server.callEvent(new PlayerRespawnEvent(steve));
        assertEquals(asList(Config.getPrefix() + Config.getWarningMessage()), steve.getMessages());
        // The second combat quit brings the counter to 2, which bans Steve, kicks him with the
        // colour-coded text, and resets the counter to 0.
        steve = quitInCombatAndRespawn();
        assertEquals("\u00A7cYou have been banned by AntiCombatLog for: " + Config.getBanMessage(), steve.getKickMessage());
        assertEquals(Config.getBanMessage(), server.getBanEntry("Steve").getReason());
        assertEquals("AntiCombatLog", server.getBanEntry("Steve").getSource());
        assertTrue(log.contains("Steve is banned by AntiCombatLog"));
        assertEquals(0, plugin.getPlayers().get("Steve").getCounter());
    }

    @Test
    public void liteBansCommandsAndPunishmentsTurnedOff() throws Exception {
        // Days "-1" yields a ban command with no duration, while "7" inserts "7d " before the
        // reason.
        for (String days : asList("-1", "7")) {
            server("v1_12_R1");
            // An empty plug-in named LiteBans is enough to make the plugin dispatch a command
            // rather than ban on its own.
            server.addPlugin("LiteBans", new JavaPlugin() { });
            enable("amount-warnings: 0", "days-banned: " + days);
            quitInCombatAndRespawn();
            assertEquals(asList("ban Steve --sender=AntiCombatLog " + (days.equals("7") ? "7d " : "") + Config.getBanMessage()), server.getDispatchedCommands());
            assertEquals(0, plugin.getPlayers().get("Steve").getCounter());
        }
        // With either switch off, even the first quit, which hits the single allowed warning,
        // brings no kick, ban or message.
        for (String line : asList("allow-punishments: false", "allow-banning: false")) {
            start("amount-warnings: 1", line);
            StandInPlayer steve = quitInCombatAndRespawn();
            assertNull(steve.getKickMessage());
            assertNull(server.getBanEntry("Steve"));
            assertTrue(steve.getMessages().isEmpty());
        }
    }

    private StandInPlayer quitInCombatAndRespawn() {
        StandInPlayer steve = join("Steve", 2);
        StandInPlayer alex = join("Alex", 1);
        hit(alex, steve);
        hit(alex, steve);
        server.quit(steve);
        steve = join("Steve", 2);
        server.callEvent(new PlayerRespawnEvent(steve));
        return steve;
    }
}
