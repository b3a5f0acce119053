package org.jalvator.diamondRain.platform;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Manages the platforms that catch diamonds falling toward liquid.
 */
public class PlatformManager {

    /**
     * A radius of 1 spans offsets -1 to 1 on x and z, so the platform is 3x3, 9 blocks.
     */
    private static final int PLATFORM_RADIUS = 1;

    /**
     * Checks whether a block is a liquid.
     *
     * @param block the block to check
     * @return true if the block is water or lava
     */
    public boolean isLiquid(Block block) {
        return block.getType() == Material.WATER || block.getType() == Material.LAVA;
    }

    /**
     * Creates a 3x3 glass platform centred on the block at the given location.
     *
     * @param location the location of the platform's centre
     */
    public void createPlatform(Location location) {
        for (int x = -PLATFORM_RADIUS; x <= PLATFORM_RADIUS; x++) {
            for (int z = -PLATFORM_RADIUS; z <= PLATFORM_RADIUS; z++) {
                // clone() leaves the caller's location as it is, because add moves the location it
                // is called on.
                location.clone().add(x, 0, z).getBlock().setType(Material.GLASS);
            }
        }
    }
}
