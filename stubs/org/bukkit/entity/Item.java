// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * An item lying or falling in a world.
 */
public class Item {

    private final World world;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean dead;

    public Item(World world, Location location) {
        this.world = world;
        this.location = location;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public boolean isDead() {
        return this.dead;
    }

    public Location getLocation() {
        return this.location.clone();
    }

    public void remove() {
        this.dead = true;
        this.world.remove(this);
    }

    /**
     * Moves this item by its velocity, never into a block that is not air.
     */
    public void move() {
        // Velocity stays fixed here; Bukkit items also fall by gravity and slow down.
        Location next = this.location.clone().add(this.velocity.getX(), this.velocity.getY(), this.velocity.getZ());
        if (next.getBlock().getType() == Material.AIR) {
            this.location = next;
        }
    }
}
