/*
 * The plugin's entry point: it owns the combat-tag state and runs the countdown once per second.
 * onEnable creates the shared maps, picks a bar sender that matches the server version, loads
 * Config, registers the Events listener and starts the repeating task, and it can run the update
 * check last. Events writes tagged names, moved names and TaggedPlayer records into the maps the
 * getters expose. Each second the task reads them to count down, skip one second for players who
 * moved, and send time and untag messages through the bar.
 */
package com.github.Velmetro.AntiCombatLog;

import com.github.Velmetro.AntiCombatLog.Config.Config;
import com.github.Velmetro.AntiCombatLog.Events.Events;
import com.github.Velmetro.AntiCombatLog.Events.UpdateCheckerEvent;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.IBar;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.bar_1_10_R1;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.bar_1_11_R1;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.bar_1_12_R1;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.bar_1_8_R1;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.bar_1_8_R2;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.bar_1_8_R3;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.bar_1_9_R1;
import com.github.Velmetro.AntiCombatLog.Handlers.BarMessages.bar_1_9_R2;
import com.github.Velmetro.AntiCombatLog.Handlers.MainHandler;
import com.github.Velmetro.AntiCombatLog.Handlers.UpdateChecker;
import com.github.Velmetro.AntiCombatLog.Misc.TaggedPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiCombatLog extends JavaPlugin {


    private PluginManager pm = getServer().getPluginManager();
    private Logger logger = getServer().getLogger();
    /**
     * Maps a player name to the seconds left in combat; a name is tagged exactly while it is a key
     * here.
     */
    private HashMap<String, Integer> taggedPlayers;
    /**
     * Maps a player name to its TaggedPlayer record; entries stay after the tag ends, so the quit
     * counter builds up across tags.
     */
    private HashMap<String, TaggedPlayer> players;
    private MainHandler mh;
    private IBar bar;
    /**
     * Names that reached a new block since the last tick; each entry costs that player one
     * decrement.
     */
    private List<String> movedPlayers;

    @Override
    public void onEnable() {


        mh = new MainHandler();


        // Enables LiteBans ahead of this plugin when it is installed; banPlayer in Events switches
        // to console ban commands whenever that plugin is present.
        if (pm.getPlugin("LiteBans") != null) {
            pm.enablePlugin(pm.getPlugin("LiteBans"));
        }


        taggedPlayers = new HashMap<>();
        movedPlayers = new ArrayList<>();
        players = new HashMap<>();


        logger.info("Enabling AntiCombatLog V." + getDescription().getVersion());

        initPackets();

        logger.info("Registering config...");
        // Must run before Events is registered, before the task starts and before isUpdateChecker
        // is read below, because all of them read Config's static fields, which only the Config
        // constructor fills.
        registerConfig();
        logger.info("Config Registered!");

        logger.info("Registering Events...");
        pm.registerEvents(new Events(this), this);
        logger.info("Events registered");


        startTask();

        if (Config.isUpdateChecker()) {
            checkForUpdate();
        }


    }


    private void initPackets() {
        // Takes the fourth dot-separated segment of the server class's package name; a package
        // such as org.bukkit.craftbukkit.v1_12_R1 yields v1_12_R1.
        String version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        System.out.println("Using version: " + version);


        // Only these eight version strings set bar; for any other string bar stays null.
        if (version.equals("v1_8_R1")) {
            bar = new bar_1_8_R1();
        } else if (version.equals("v1_8_R2")) {
            bar = new bar_1_8_R2();
        } else if (version.equals("v1_8_R3")) {
            bar = new bar_1_8_R3();
        } else if (version.equals("v1_9_R1")) {
            bar = new bar_1_9_R1();
        } else if (version.equals("v1_9_R2")) {
            bar = new bar_1_9_R2();
        } else if (version.equals("v1_10_R1")) {
            bar = new bar_1_10_R1();
        } else if (version.equals("v1_11_R1")) {
            bar = new bar_1_11_R1();
        } else if (version.equals("v1_12_R1")) {
            bar = new bar_1_12_R1();
        }

    }

    private void startTask() {
        // Runs on the main server thread after 20 ticks and then every 20 ticks (about one
        // second), so it never runs at the same time as the event handlers that change the same
        // maps.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> {


            for (String name : getTaggedPlayers().keySet()) {

                // A player who moved since the last tick loses their moved entry and gets no
                // decrement, so that second does not count toward expiry.
                if (getMovedPlayers().contains(name)) {
                    movedPlayers.remove(name);
                } else {

                    // Decrements before the online check, so an offline name still counts down.
                    // For example, with wait-time 15 the values run 14, 13, ... 0 over fifteen
                    // ticks.
                    int oldTime = getTaggedPlayers().get(name);
                    getTaggedPlayers().put(name, oldTime - 1);
                    int newTime = getTaggedPlayers().get(name);

                    Player player = getServer().getPlayer(name);

                    if (player == null) {
                        continue;
                    }

                    // Reaching zero removes the tag and sends the untag message instead of a time
                    // message, even though 0 is also divisible by 5.
                    if (newTime <= 0) {
                        getTaggedPlayers().remove(name);
                        getBar().message(player, mh.reformateText(Config.getPlayerUntaggedMessage()));
                        // Ends the pass right after removing a key from the map being iterated,
                        // because continuing a HashMap key-set iteration after that removal throws
                        // ConcurrentModificationException; names not yet reached wait until the
                        // next tick.
                        break;
                    }

                    // Sends the remaining time only on multiples of five; with wait-time 15,
                    // messages show at 10 and 5.
                    if (newTime % 5 == 0) {
                        String timeMsg = Config.getPlayerTagTimeMessage().replace("%time%", String.valueOf(newTime));
                        getBar().message(player, mh.reformateText(timeMsg));
                    }

                }
            }
        }, 20L, 20L);
    }

    private void registerConfig() {
        new Config(this);

    }

    @Override
    public void onDisable() {

    }

    public HashMap<String, TaggedPlayer> getPlayers() {
        return players;
    }


    public HashMap<String, Integer> getTaggedPlayers() {
        return this.taggedPlayers;
    }

    public List<String> getMovedPlayers() {
        return movedPlayers;
    }

    /**
     * Registers the join listener before it runs the check; that listener reads the same static
     * UpdateChecker result later, when operators join.
     */
    private void checkForUpdate() {
        pm.registerEvents(new UpdateCheckerEvent(this), this);
        new UpdateChecker(this, 52712, false);

        // The static result is read as soon as the constructor returns; a value outside the four
        // handled cases logs nothing.
        UpdateChecker.UpdateResult result = UpdateChecker.getResult();
        switch (result) {
            case NO_UPDATE:
                logger.info(Config.getPrefix() + mh.reformateText("&6There is no update available! Everything is up to date!"));
                break;
            case UPDATE_AVAILABLE:
                logger.info(Config.getPrefix() + mh.reformateText("&aThere is an update available! You can download it at https://www.spigotmc.org/resources/anti-combat-log.52712/"));
                break;
            case FAIL_SPIGOT:
                logger.info(Config.getPrefix() + mh.reformateText("&cThere is a problem with Spigot. sorry for the inconvenience"));
                break;
            case BAD_RESOURCEID:
                logger.info(Config.getPrefix() + mh.reformateText("&cStupid me. I placed the wrong ResourceID. Contact him on Spigot!"));
                break;
            default:
                break;
        }
    }

    public IBar getBar() {
        return bar;
    }
}
