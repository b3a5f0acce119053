// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * One block of a world.
 */
public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public Material getType() {
        return this.type;
    }

    /**
     * Sets the kind of this block, and prints the change.
     */
    public void setType(Material type) {
        // Unlike Bukkit's setType, this applies no physics.
        this.type = type;
        this.world.log(String.format("block set at (%d, %d, %d): %s", this.x, this.y, this.z, type));
    }
}
