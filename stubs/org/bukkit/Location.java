// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit;

import java.util.Locale;

import org.bukkit.block.Block;

/**
 * A point in a world.
 */
public class Location {

    private final World world;
    private double x;
    private double y;
    private double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return this.world;
    }

    @Override
    public Location clone() {
        return new Location(this.world, this.x, this.y, this.z);
    }

    /**
     * Moves this location by the given amounts, and returns it.
     */
    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location subtract(double x, double y, double z) {
        return this.add(-x, -y, -z);
    }

    public Block getBlock() {
        return this.world.getBlockAt((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
    }

    @Override
    public String toString() {
        // Unlike Bukkit's Location, this prints only x, y and z, to two places.
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", this.x, this.y, this.z);
    }
}
