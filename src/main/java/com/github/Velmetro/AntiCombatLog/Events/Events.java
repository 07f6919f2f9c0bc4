/*
 * Listens for player-versus-player hits and tags both players, unless the hit happens in a
 * disabled world or region or where the WorldGuard PVP query does not allow it. While a player is
 * tagged, commands outside the whitelist are cancelled, and moving to a new block is reported and
 * pauses the countdown for one tick. Quitting while tagged kills the player and adds one to their
 * TaggedPlayer counter. On respawn that counter is compared with amount-warnings to decide between
 * a warning and a ban. All state lives in the maps the plugin exposes, which the plugin's
 * repeating task also reads.
 */
package com.github.Velmetro.AntiCombatLog.Events;

import com.github.Velmetro.AntiCombatLog.AntiCombatLog;
import com.github.Velmetro.AntiCombatLog.Config.Config;
import com.github.Velmetro.AntiCombatLog.Handlers.MainHandler;
import com.github.Velmetro.AntiCombatLog.Misc.TaggedPlayer;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.logging.Level;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Events implements Listener {
    private AntiCombatLog plugin;
    private MainHandler mh;

    public Events(AntiCombatLog plugin) {
        this.plugin = plugin;
        mh = new MainHandler();
    }


    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {


        // Both sides must be players; for a projectile hit the damager is the projectile entity,
        // so arrows and similar projectiles do not tag anyone.
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        if (!(event.getDamager() instanceof Player)) {
            return;
        }


        if (getWorldGuard() == null) {
            System.out.println("Error while getting WorldGuard support! Please report this on Spigot!");
            return;
        }

        Player victim = (Player) event.getEntity();
        Player damager = (Player) event.getDamager();


        // Prevent world
        if (Config.getDisabledWorlds() != null) {
            if (Config.getDisabledWorlds().contains(victim.getWorld().getName())) {
                return;
            }
        }


        // Prevent region
        if (Config.getDisabledRegions() != null) {
            // Region membership is checked at the victim's location; a hit on a victim standing in
            // any disabled region tags neither player.
            for (ProtectedRegion region : getWorldGuard().getRegionManager(victim.getWorld()).getApplicableRegions(victim.getLocation()).getRegions()) {
                if (Config.getDisabledRegions().contains(region.getId())) {
                    return;
                }
            }
        }


        //PVP Prevent
        LocalPlayer player = getWorldGuard().wrapPlayer(damager);
        // The PVP flag is queried at the damager's location instead; a null state returns early
        // just as DENY does, so tagging continues only when the query returns ALLOW.
        StateFlag.State flag = getWorldGuard().getRegionManager(damager.getWorld()).getApplicableRegions(damager.getLocation()).queryState(player, DefaultFlag.PVP);
        if (flag == null) {
            return;
        }
        if (flag.equals(StateFlag.State.DENY)) {
            return;
        }


        // Tag
        if (!victim.hasPermission(Config.getBypassPermission()) && !victim.isOp()) {
            tagged(victim);
        }
        if (!damager.hasPermission(Config.getBypassPermission()) && !damager.isOp()) {
            tagged(damager);
        }
    }

    /**
     * Both branches reset the timer to wait-time and keep any existing TaggedPlayer and its
     * counter.
     */
    private void tagged(Player player) {
        String name = player.getName();


        if (!plugin.getTaggedPlayers().keySet().contains(name)) {

            plugin.getTaggedPlayers().put(name, Config.getTimeBeforeExpire());

            if (!plugin.getPlayers().keySet().contains(name)) {
                plugin.getPlayers().put(name, new TaggedPlayer(player));
            }

            // Sends the tagged message on every hit, not only the first; the message was converted
            // when Config loaded.
            plugin.getBar().message(player, Config.getPlayerTaggedMessage());


        } else {
            plugin.getTaggedPlayers().put(name, Config.getTimeBeforeExpire());
            plugin.getPlayers().putIfAbsent(name, new TaggedPlayer(player));
            plugin.getBar().message(player, Config.getPlayerTaggedMessage());
        }
    }


    @EventHandler
    public void onMove(PlayerMoveEvent event) {

        String name = event.getPlayer().getName();

        // With running allowed, movement never pauses the countdown and no moved message is sent.
        if (Config.isAllowRunning()) {
            return;
        }

        if (plugin.getTaggedPlayers().containsKey(name)) {
            // The contains check keeps at most one entry per player between ticks, so several
            // moves within one second cost only one decrement.
            if (!plugin.getMovedPlayers().contains(event.getPlayer().getName())) {
                // Block locations are compared, so turning the head or moving inside the same
                // block does not count as a move.
                if (!event.getFrom().getBlock().getLocation().equals(event.getTo().getBlock().getLocation())) {

                    plugin.getMovedPlayers().add(name);
                    plugin.getBar().message(event.getPlayer(), mh.reformateText(Config.getPlayerMovedMessage()));
                }

            }
        }
    }


    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        Player player = event.getPlayer();
        String name = player.getName();


        if (plugin.getTaggedPlayers().containsKey(name)) {


            // Kills the player as they leave, so the death and respawn follow on the next join.
            player.setHealth(0);


            if (plugin.getPlayers().containsKey(name)) {
                TaggedPlayer taggedPlayer = plugin.getPlayers().get(name);

                // Clearing the warned flag lets the next respawn warn again; with amount-warnings
                // 3, the first and second quits each give one warning.
                taggedPlayer.addCounter(1);
                taggedPlayer.setAlreadyWarned(false);


            }


            // The tag ends on quit, so the player rejoins untagged.
            plugin.getTaggedPlayers().remove(name);


            // Clears any pending moved entry so that a later tag does not start by skipping one
            // decrement.
            if (plugin.getMovedPlayers().contains(name)) {
                plugin.getMovedPlayers().remove(name);
            }


        }
    }

    @EventHandler
    public void commandUse(PlayerCommandPreprocessEvent event) {
        if (plugin.getTaggedPlayers().containsKey(event.getPlayer().getName())) {
            // getMessage returns the whole line, slash and arguments included, so a whitelist
            // entry of /spawn allows only that exact text and not /spawn home.
            if (!Config.getWhitelistedCommands().contains(event.getMessage())) {
                event.getPlayer().sendMessage(Config.getPrefix() + Config.getPlayerCommandMessage());
                event.setCancelled(true);
            }
        }
    }


    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {


        String name = event.getPlayer().getName();


        if (!Config.isAllowPunishments()) {
            return;
        }

        TaggedPlayer taggedPlayer = null;

        if (plugin.getPlayers().containsKey(name)) {
            taggedPlayer = plugin.getPlayers().get(name);
        }


        if (taggedPlayer == null) {
            return;
        }

        // A counter of 0 means the player has not combat-logged, or was already banned and reset,
        // so nothing happens.
        if (taggedPlayer.getCounter() == 0) {
            return;
        }


        // With amount-warnings 0, every respawn with a nonzero counter leads to a ban, provided
        // banning is allowed.
        if (Config.getAmountWarnings() == 0) {

            if (!Config.isAllowBanning()) {
                return;
            }

            banPlayer(taggedPlayer, event.getPlayer());

        } else {


            // Only an exact match bans; with amount-warnings 3, counters 1 and 2 give warnings, 3
            // bans, and a counter above 3 does nothing.
            if (taggedPlayer.getCounter() == Config.getAmountWarnings()) {

                if (!Config.isAllowBanning()) {
                    return;
                }
                banPlayer(taggedPlayer, event.getPlayer());


            } else if (taggedPlayer.getCounter() < Config.getAmountWarnings()) {
                if (!taggedPlayer.isAlreadyWarned()) {
                    if (taggedPlayer.getName().equals(name)) {
                        event.getPlayer().sendMessage(Config.getPrefix() + Config.getWarningMessage());
                    }
                    taggedPlayer.setAlreadyWarned(true);
                }
            }
        }

    }

    /**
     * Without LiteBans, the player is kicked and then added to Bukkit's name ban list with a null
     * expiry, which Bukkit treats as permanent. With LiteBans, a console ban command is sent
     * instead; for example, days-banned 7 gives "ban Name --sender=AntiCombatLog 7d <message>".
     * Every path resets the counter afterwards.
     */
    private void banPlayer(TaggedPlayer taggedPlayer, Player player) {
        if (plugin.getServer().getPluginManager().getPlugin("LiteBans") == null) {


            player.kickPlayer(mh.reformateText("&cYou have been banned by AntiCombatLog for: " + Config.getBanMessage()));

            plugin.getServer().getBanList(BanList.Type.NAME).addBan(
                    taggedPlayer.getName(),
                    Config.getBanMessage(),
                    null, "AntiCombatLog"
            );
            plugin.getServer().getLogger().log(Level.INFO, taggedPlayer.getName() + " is banned by AntiCombatLog");
            taggedPlayer.resetCounter();


        } else {
            if (Config.getAmountDaysBanned() == -1) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + taggedPlayer.getName() + " --sender=AntiCombatLog " + Config.getBanMessage());
                taggedPlayer.resetCounter();

            } else {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + taggedPlayer.getName() + " --sender=AntiCombatLog " + Config.getAmountDaysBanned() + "d " + Config.getBanMessage());
                taggedPlayer.resetCounter();


            }
        }
    }


    /**
     * onHit stops early when this returns null, before any WorldGuard query.
     */
    private WorldGuardPlugin getWorldGuard() {
        return WGBukkit.getPlugin();
    }


}
