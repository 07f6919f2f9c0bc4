package com.github.Velmetro.AntiCombatLog;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// A stand-in server with WorldGuard's region "arena" (x and z 0 to 9, pvp allowed) on which the plug-in is enabled.
public abstract class PluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final World world = () -> "world";
    protected final List<String> log = new ArrayList<>();
    protected StandInServer server;
    protected ProtectedRegion arena;
    protected AntiCombatLog plugin;

    protected void server(String version) throws Exception {
        server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                .getConstructor(File.class).newInstance(folder.getRoot());
        Logger.getLogger("Minecraft").setFilter(record -> log.add(record.getMessage()));
        WorldGuardPlugin worldGuard = new WorldGuardPlugin();
        arena = new ProtectedRegion("arena", 0, 0, 0, 9, 255, 9);
        arena.setFlag(DefaultFlag.PVP, StateFlag.State.ALLOW);
        worldGuard.getRegionManager(world).addRegion(arena);
        server.addPlugin("WorldGuard", worldGuard);
    }

    // Writes config.yml as shipped, each given line in place of the line of its key, then enables.
    protected void enable(String... lines) throws Exception {
        String yml = shippedConfig();
        for (String line : lines) {
            yml = yml.replaceAll("(?m)^" + line.substring(0, line.indexOf(':') + 1) + ".*$", Matcher.quoteReplacement(line));
        }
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
        return new Scanner(PluginTest.class.getResourceAsStream("/config.yml"), "UTF-8").useDelimiter("\\A").next();
    }

    // Joins at x, 64, 1: inside the arena for x from 0 to 9.
    protected StandInPlayer join(String name, double x) {
        return server.join(name, new Location(world, x, 64, 1));
    }

    protected void hit(Player damager, Player victim) {
        server.callEvent(new EntityDamageByEntityEvent(damager, victim));
    }
}
