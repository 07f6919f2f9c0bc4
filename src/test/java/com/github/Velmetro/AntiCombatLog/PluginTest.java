package com.github.Velmetro.AntiCombatLog;

import example.Start;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

public abstract class PluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final List<String> log = new ArrayList<>();
    protected StandInServer server;
    protected AntiCombatLog plugin;

    // The update check goes to a closed port on this machine unless a test serves it.
    @Before
    public void closedUpdateAddress() {
        System.setProperty("anticombatlog.update-url", "http://127.0.0.1:1/?resource=");
    }

    protected void server(String version) throws Exception {
        server = Start.server(version, folder.getRoot());
        // ArrayList.add always returns true, so the filter records each message and still lets it
        // be logged.
        Logger.getLogger("Minecraft").setFilter(record -> log.add(record.getMessage()));
    }

    // Writes config.yml as shipped, each given line in place of the line of its key, then enables.
    protected void enable(String... lines) throws Exception {
        String yml = shippedConfig();
        for (String line : lines) {
            // Each line needs a colon; its key up to the colon anchors a whole-line match, for
            // example "wait-time: 7" replaces the wait-time line, and quoteReplacement keeps any $
            // or \ literal.
            yml = yml.replaceAll("(?m)^" + line.substring(0, line.indexOf(':') + 1) + ".*$", Matcher.quoteReplacement(line));
        }
        // With no lines, no file is written, so the plugin writes the shipped one itself, as
        // EnableTest relies on.
        if (lines.length > 0) {
            configFile().getParentFile().mkdirs();
            Files.write(configFile().toPath(), yml.getBytes("UTF-8"));
        }
        plugin = new AntiCombatLog();
        server.enablePlugin(plugin);
    }

    protected void start(String... lines) throws Exception {
        server("v1_12_R1");
        enable(lines);
    }

    protected File configFile() {
        return new File(folder.getRoot(), "AntiCombatLog/config.yml");
    }

    protected static String shippedConfig() {
        // The \A delimiter makes next return the whole resource as one string.
        return new Scanner(PluginTest.class.getResourceAsStream("/config.yml"), "UTF-8").useDelimiter("\\A").next();
    }

    // Joins at x, 64, 1: inside the arena up to x 50.
    protected StandInPlayer join(String name, double x) {
        // All players share y 64 and z 1, so only x decides whether they are inside the arena.
        return server.join(name, new Location(Start.WORLD, x, 64, 1));
    }

    protected void hit(Entity damager, Entity victim) {
        server.callEvent(new EntityDamageByEntityEvent(damager, victim));
    }
}
