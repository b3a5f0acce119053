// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit;

/**
 * The kinds of blocks and items.
 */
public enum Material {
    /**
     * Bukkit has far more materials.
     */
    AIR, STONE, WATER, LAVA, GLASS, DIAMOND
}
