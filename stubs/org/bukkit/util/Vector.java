// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.util;

/**
 * A velocity, in blocks per tick.
 */
public class Vector {

    /**
     * Bukkit's Vector is mutable.
     */
    private final double x;
    private final double y;
    private final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }
}
