// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * A stack of one kind of item.
 */
public class ItemStack {

    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return this.type;
    }
}
