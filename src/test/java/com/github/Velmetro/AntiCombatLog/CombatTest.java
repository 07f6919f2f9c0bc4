package com.github.Velmetro.AntiCombatLog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.Velmetro.AntiCombatLog.Config.Config;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import example.Start;

import java.lang.reflect.Proxy;
import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.Test;

public class CombatTest extends PluginTest {
    @Test
    public void hitInPvpRegionTagsBothAndAHitAgainResetsTheTime() throws Exception {
        start();
        StandInPlayer alex = join("Alex", 1);
        StandInPlayer steve = join("Steve", 2);
        hit(alex, steve);
        // A fresh tag starts at 15 seconds left for both attacker and victim.
        assertEquals(15, (int) plugin.getTaggedPlayers().get("Alex"));
        assertEquals(15, (int) plugin.getTaggedPlayers().get("Steve"));
        assertEquals(asList(Config.getPlayerTaggedMessage()), alex.getActionBar());
        // 40 ticks are two seconds, so Steve is at 13 until the next hit sets him back to 15.
        server.tick(40);
        hit(alex, steve);
        assertEquals(15, (int) plugin.getTaggedPlayers().get("Steve"));
        // The pvp flag is read where the damager stands.
        hit(steve, join("Bob", 60));
        // Bob stands at x 60, outside the arena, yet is tagged because Steve at x 2 hits from
        // inside it.
        assertTrue(plugin.getTaggedPlayers().containsKey("Bob"));
    }

    @Test
    public void nonPlayersMissingWorldGuardAndNoPvpTagNobody() throws Exception {
        start();
        // A proxy answering null to every call stands for a non-player entity.
        Entity zombie = (Entity) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Entity.class}, (proxy, method, args) -> null);
        StandInPlayer alex = join("Alex", 1);
        StandInPlayer steve = join("Steve", 2);
        hit(zombie, steve);
        hit(steve, zombie);
        hit(join("Bob", 60), steve);
        // This box covers block 1, 64, 1 where Alex stands; its DENY overrides the arena's ALLOW,
        // so Alex's hit tags nobody.
        ProtectedRegion noPvp = new ProtectedRegion("no-pvp", 1, 0, 1, 1, 255, 1);
        noPvp.setFlag(DefaultFlag.PVP, StateFlag.State.DENY);
        WGBukkit.getPlugin().getRegionManager(Start.WORLD).addRegion(noPvp);
        hit(alex, steve);
        assertTrue(plugin.getTaggedPlayers().isEmpty());
        assertTrue(steve.getActionBar().isEmpty());

        // A new server with WorldGuard registered as null gives no WorldGuard plugin, and hits
        // then tag nobody.
        server("v1_12_R1");
        server.addPlugin("WorldGuard", null);
        enable();
        hit(join("Alex", 1), join("Steve", 2));
        assertTrue(plugin.getTaggedPlayers().isEmpty());
    }

    @Test
    public void disabledWorldsAndRegionsAndTheBypassRule() throws Exception {
        // "world" is the name of Start.WORLD, and "arena" is the region both players stand in.
        for (String line : asList("disabled-worlds: [world]", "disabled-regions: [arena]")) {
            start(line);
            hit(join("Alex", 1), join("Steve", 2));
            assertTrue(plugin.getTaggedPlayers().isEmpty());
        }
        // An empty list disables no region, so tagging applies; Alex holds the bypass permission
        // and Bob is an operator, which leaves Steve as the only tagged player.
        start("disabled-regions: []");
        StandInPlayer alex = join("Alex", 1);
        StandInPlayer steve = join("Steve", 2);
        StandInPlayer bob = join("Bob", 3);
        alex.addPermission("anticombatlog.bypass");
        bob.setOp(true);
        hit(alex, steve);
        hit(alex, bob);
        assertEquals(new HashSet<>(asList("Steve")), plugin.getTaggedPlayers().keySet());
    }

    @Test
    public void countdownEndsAtZeroAndOnlyWhitelistedCommandsPassUntilThen() throws Exception {
        start();
        StandInPlayer steve = join("Steve", 2);
        hit(join("Alex", 1), steve);
        // 14 seconds of ticks bring 15 down to 1.
        server.tick(14 * 20);
        assertEquals(1, (int) plugin.getTaggedPlayers().get("Steve"));
        // The whole line is matched, so "/help" passes while "/help me" is cancelled and answered
        // with the prefixed command message.
        assertFalse(command(steve, "/help").isCancelled());
        assertTrue(command(steve, "/help me").isCancelled());
        assertEquals(asList(Config.getPrefix() + Config.getPlayerCommandMessage()), steve.getMessages());
        // The second at 1 reaches 0 and removes the tag; the bar then shows untagged after the 10
        // and 5 second notices.
        server.tick(2 * 20);
        assertTrue(plugin.getTaggedPlayers().isEmpty());
        assertEquals(asList(Config.getPlayerTaggedMessage(), Config.getPlayerTagTimeMessage().replace("%time%", "10"),
                Config.getPlayerTagTimeMessage().replace("%time%", "5"), Config.getPlayerUntaggedMessage()), steve.getActionBar());
        // Once the tag is gone, a command off the whitelist passes again.
        assertFalse(command(steve, "/spawn").isCancelled());
    }

    @Test
    public void movingToAnotherBlockFreezesOneSecondUnlessRunningIsAllowed() throws Exception {
        // x 2.9 stays in block 2, so only the second move, to block 3, counts as moving.
        for (boolean allowRunning : new boolean[]{false, true}) {
            start("allow-running: " + allowRunning);
            StandInPlayer steve = join("Steve", 2);
            hit(join("Alex", 1), steve);
            Location from = steve.getLocation();
            server.callEvent(new PlayerMoveEvent(steve, from, new Location(Start.WORLD, 2.9, 64, 1.5)));
            server.tick(20);
            server.callEvent(new PlayerMoveEvent(steve, from, new Location(Start.WORLD, 3, 64, 1)));
            server.tick(20);
            // A frozen second leaves 14 when running is not allowed, while ordinary counting
            // reaches 13.
            assertEquals(allowRunning ? 13 : 14, (int) plugin.getTaggedPlayers().get("Steve"));
            assertEquals(allowRunning ? asList(Config.getPlayerTaggedMessage())
                    : asList(Config.getPlayerTaggedMessage(), Config.getPlayerMovedMessage()), steve.getActionBar());
        }
    }

    /**
     * Returns the fired event so callers can read whether a listener cancelled it.
     */
    private PlayerCommandPreprocessEvent command(Player player, String line) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        server.callEvent(event);
        return event;
    }
}
