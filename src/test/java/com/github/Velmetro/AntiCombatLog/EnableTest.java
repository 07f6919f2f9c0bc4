package com.github.Velmetro.AntiCombatLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.StandInPlayer;
import org.junit.Test;

public class EnableTest extends PluginTest {
    @Test
    public void emptyDataFolderGetsTheShippedConfigAndItsValues() throws Exception {
        start();
        assertEquals(shippedConfig(), new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8));
        StandInPlayer alex = join("Alex", 1);
        StandInPlayer steve = join("Steve", 2);
        hit(alex, steve);
        assertEquals(15, (int) plugin.getTaggedPlayers().get("Steve"));
        assertEquals("\u00A7cYou are in combat! Do not log out.", steve.getActionBar().get(0));
        server.tick(20);
        assertEquals(14, (int) plugin.getTaggedPlayers().get("Steve"));
    }

    @Test
    public void existingConfigIsKeptAndUsed() throws Exception {
        start("wait-time: 7");
        assertTrue(new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8).contains("wait-time: 7\n"));
        hit(join("Alex", 1), join("Steve", 2));
        assertEquals(7, (int) plugin.getTaggedPlayers().get("Steve"));
    }
}
