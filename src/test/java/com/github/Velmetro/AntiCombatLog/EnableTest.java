/*
 * Checks enabling: on every listed server version, with no config on disk, the plugin writes the
 * shipped config.yml and shows the tag message in that version's action bar, not in chat. It also
 * checks that a config already on disk is loaded, used and written back.
 */
package com.github.Velmetro.AntiCombatLog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.Velmetro.AntiCombatLog.Config.Config;

import java.nio.file.Files;

import org.bukkit.craftbukkit.StandInPlayer;
import org.junit.Test;

public class EnableTest extends PluginTest {
    @Test
    public void enableWritesTheShippedConfigAndPicksTheActionBarOfEachVersion() throws Exception {
        for (String version : asList("v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1")) {
            server(version);
            enable();
            StandInPlayer steve = join("Steve", 2);
            hit(join("Alex", 1), steve);
            assertEquals(asList(Config.getPlayerTaggedMessage()), steve.getActionBar());
            assertTrue(steve.getMessages().isEmpty());
        }
        // Because no lines were given, the plugin itself wrote this file, and it must match the
        // shipped resource byte for byte.
        assertEquals(shippedConfig(), new String(Files.readAllBytes(configFile().toPath()), "UTF-8"));
        // 20 ticks are one second, taking the last tag from 15 to 14.
        server.tick(20);
        assertEquals(14, (int) plugin.getTaggedPlayers().get("Steve"));
    }

    @Test
    public void existingConfigIsKeptUsedAndSavedBack() throws Exception {
        start("wait-time: 7");
        String prefix = Config.getPrefix();
        assertTrue(new String(Files.readAllBytes(configFile().toPath()), "UTF-8").contains("wait-time: 7\n"));
        // saveConfigToDisk writes back the values loaded at enable, replacing 99, so the next
        // enable reads wait-time 7 again.
        Files.write(configFile().toPath(), "wait-time: 99\n".getBytes());
        Config.getInstance().saveConfigToDisk();
        enable();
        hit(join("Alex", 1), join("Steve", 2));
        assertEquals(7, (int) plugin.getTaggedPlayers().get("Steve"));
        assertEquals(prefix, Config.getPrefix());
    }
}
