// Stand-in for Bukkit's Location
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;

public class Location {
    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Block getBlock() { return () -> new Location(world, getBlockX(), getBlockY(), getBlockZ()); }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Location)) {
            return false;
        }
        Location location = (Location) other;
        // Compares world and coordinates only; Bukkit's Location also compares yaw and pitch.
        return world == location.world && x == location.x && y == location.y && z == location.z;
    }

    @Override
    public int hashCode() { return Objects.hash(world, x, y, z); }
}
