// Stand-in for a player on the server: keeps and prints what he is shown
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
    private final String name;
    private final Location location;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final List<String> actionBar = new ArrayList<>();
    private boolean op;
    private double health = 20;
    private String kickMessage;

    public StandInPlayer(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    /**
     * Only names given to addPermission count, and op status is ignored, whereas Bukkit also
     * grants permissions by their defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void addPermission(String permission) { permissions.add(permission); }
    /**
     * Stores any value, while Bukkit throws for health below zero or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
    public double getHealth() { return health; }

    public void kickPlayer(String message) {
        kickMessage = message;
        System.out.println(name + " was kicked: " + message);
    }

    public String getKickMessage() { return kickMessage; }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + " [chat] " + message);
    }

    public void showActionBar(String message) {
        actionBar.add(message);
        System.out.println(name + " [action bar] " + message);
    }

    public List<String> getMessages() { return messages; }
    public List<String> getActionBar() { return actionBar; }
}
