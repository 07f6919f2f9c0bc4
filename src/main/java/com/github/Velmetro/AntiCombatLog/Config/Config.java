/*
 * Loads config.yml through ConfigHandler and copies every setting into static fields, so any class
 * can read settings through static getters without holding the plugin. The constructor loads the
 * values first and then records the instance. Until a Config has been built, every getter returns
 * null, false or 0. Message strings go through MainHandler.reformateText once, at load time, and
 * callers receive the converted text.
 */
package com.github.Velmetro.AntiCombatLog.Config;

import com.github.Velmetro.AntiCombatLog.AntiCombatLog;
import com.github.Velmetro.AntiCombatLog.Handlers.ConfigHandler;
import com.github.Velmetro.AntiCombatLog.Handlers.MainHandler;

import java.util.List;

public class Config extends ConfigHandler {

    /**
     * Used only while loading, to convert the message strings.
     */
    private MainHandler mh = new MainHandler();
    /**
     * Compared against the full command text that Events receives, so entries must match exactly.
     */
    private static List<String> whitelistedCommands;
    private static List<String> disabledRegions;
    private static List<String> disabledWorlds;
    private static boolean allowRunning;
    private static boolean updateChecker;

    private static boolean allowPunishments;
    private static boolean allowBanning;
    /**
     * Read from wait-time: the countdown start in seconds, which the task in AntiCombatLog
     * decreases once per second.
     */
    private static int timeBeforeExpire;
    /**
     * Read from amount-warnings: the quit count that triggers a ban. A value of 0 makes any
     * nonzero count ban at once.
     */
    private static int amountWarnings;
    /**
     * Read from days-banned; when LiteBans is present, -1 selects a ban with no duration.
     */
    private static int amountDaysBanned;
    private static String bypassPermission;
    private static String playerTaggedMessage;
    private static String playerTagTimeMessage;
    private static String playerUntaggedMessage;
    private static String playerMovedMessage;
    private static String playerCommandMessage;
    private static String prefix;
    private static String warningMessage;
    private static String banMessage;


    /**
     * Set only after loadConfig finishes, so getInstance returns null until the first construction
     * has completed.
     */
    private static Config instance;

    public Config(AntiCombatLog plugin) {
        super(plugin, "config.yml");
        // Fills the static fields; constructing another Config overwrites all of them, and the
        // getters return the newest values.
        loadConfig();

        instance = this;
    }

    private void loadConfig() {

        updateChecker = getConfig().getBoolean("updatechecker");
        whitelistedCommands = getConfig().getStringList("command-whitelist");
        disabledRegions = getConfig().getStringList("disabled-regions");
        disabledWorlds = getConfig().getStringList("disabled-worlds");

        allowRunning = getConfig().getBoolean("allow-running");

        allowPunishments = getConfig().getBoolean("allow-punishments");
        allowBanning = getConfig().getBoolean("allow-banning");

        timeBeforeExpire = getConfig().getInt("wait-time");

        amountWarnings = getConfig().getInt("amount-warnings");
        amountDaysBanned = getConfig().getInt("days-banned");

        bypassPermission = getConfig().getString("bypass-permission");

        // The prefix is stored already converted; callers put it in front of other converted
        // messages with no further processing.
        prefix = mh.reformateText(getConfig().getString("Messages.prefix"));
        playerTaggedMessage = mh.reformateText(getConfig().getString("Messages.player-tagged"));
        playerTagTimeMessage = mh.reformateText(getConfig().getString("Messages.player-tagtime"));
        playerUntaggedMessage = mh.reformateText(getConfig().getString("Messages.player-untagged"));
        playerMovedMessage = mh.reformateText(getConfig().getString("Messages.player-moved"));
        playerCommandMessage = mh.reformateText(getConfig().getString("Messages.command-blacklisted"));

        warningMessage = mh.reformateText(getConfig().getString("Messages.warning"));
        banMessage = mh.reformateText(getConfig().getString("Messages.ban"));


    }


    public static List<String> getWhitelistedCommands() {
        return whitelistedCommands;
    }

    public static boolean isAllowRunning() {
        return allowRunning;
    }

    public static int getTimeBeforeExpire() {
        return timeBeforeExpire;
    }

    public static String getBypassPermission() {
        return bypassPermission;
    }

    public static String getPlayerTaggedMessage() {
        return playerTaggedMessage;
    }

    public static String getPlayerTagTimeMessage() {
        return playerTagTimeMessage;
    }

    public static String getPlayerUntaggedMessage() {
        return playerUntaggedMessage;
    }

    public static String getPlayerMovedMessage() {
        return playerMovedMessage;
    }

    public static String getPlayerCommandMessage() {
        return playerCommandMessage;
    }

    public static Config getInstance() {
        return instance;
    }

    public static String getPrefix() {
        return prefix;
    }

    public static List<String> getDisabledRegions() {
        return disabledRegions;
    }

    public static List<String> getDisabledWorlds() {
        return disabledWorlds;
    }

    public static boolean isUpdateChecker() {
        return updateChecker;
    }

    public static boolean isAllowPunishments() {
        return allowPunishments;
    }

    public static boolean isAllowBanning() {
        return allowBanning;
    }

    public static int getAmountWarnings() {
        return amountWarnings;
    }

    public static int getAmountDaysBanned() {
        return amountDaysBanned;
    }

    public static String getWarningMessage() {
        return warningMessage;
    }

    public static String getBanMessage() {
        return banMessage;
    }
}
