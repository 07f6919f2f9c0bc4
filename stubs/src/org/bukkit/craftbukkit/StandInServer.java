// Stand-in for CraftBukkit's server: plug-ins, events, the scheduler's clock, players, the name ban list and the console
package org.bukkit.craftbukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import org.bukkit.BanEntry;
import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public abstract class StandInServer implements Server, PluginManager, BukkitScheduler, BanList, ConsoleCommandSender {
    private final File pluginsFolder;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Set<Plugin> enabled = new HashSet<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, BanEntry> bans = new HashMap<>();
    private final List<String> dispatchedCommands = new ArrayList<>();
    private long clock;

    protected StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    protected abstract StandInPlayer newPlayer(String name, Location location);
    public File getPluginsFolder() { return pluginsFolder; }
    public void addPlugin(String name, Plugin plugin) { plugins.put(name, plugin); }

    public StandInPlayer join(String name, Location location) {
        StandInPlayer player = newPlayer(name, location);
        players.put(name, player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        System.out.println(player.getName() + " left the game");
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            clock++;
            for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
                if (task.getValue()[0] == clock) {
                    task.getValue()[0] += task.getValue()[1];
                    task.getKey().run();
                }
            }
        }
    }

    public List<String> getDispatchedCommands() { return dispatchedCommands; }
    public PluginManager getPluginManager() { return this; }
    public Logger getLogger() { return logger; }
    public BukkitScheduler getScheduler() { return this; }
    /**
     * The name must match exactly, case included, while Bukkit falls back to a case-insensitive
     * prefix match.
     */
    public Player getPlayer(String name) { return players.get(name); }
    public BanList getBanList(BanList.Type type) { return this; }

    /**
     * Runs nothing: the line is printed and recorded, and the result is always true, while Bukkit
     * returns false for an unknown command.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        System.out.println(sender.getName() + " issued server command: /" + commandLine);
        return dispatchedCommands.add(commandLine);
    }

    public ConsoleCommandSender getConsoleSender() { return this; }
    public Plugin getPlugin(String name) { return plugins.get(name); }

    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin)) {
            plugin.onEnable();
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    /**
     * An exception thrown by a handler stops the dispatch here, wrapped in IllegalStateException,
     * whereas Bukkit logs it and calls the remaining handlers.
     */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * A delay of zero never fires here: with clock at 5 the due tick is 5, but tick raises clock
     * to 6 before comparing. Bukkit runs it on the next tick. The returned number is the task
     * count, not a unique id.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[]{clock + delay, period});
        return tasks.size();
    }

    public BanEntry addBan(String target, String reason, Date expires, String source) {
        BanEntry entry = new BanEntry() {
            public String getReason() { return reason; }
            public String getSource() { return source; }
        };
        bans.put(target, entry);
        return entry;
    }

    public BanEntry getBanEntry(String target) { return bans.get(target); }
    public void sendMessage(String message) { System.out.println(message); }
    public String getName() { return "CONSOLE"; }
}
