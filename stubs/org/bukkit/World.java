// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * A flat world: stone up to y=63, except water at y=63 wherever x &lt; 0, and air above.
 * It prints each change with the current tick.
 */
public class World {

    private static final int SEA_LEVEL = 63;
    private final Server server;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Item> items = new ArrayList<>();

    World(Server server) {
        this.server = server;
    }

    /**
     * Drops an item at the given location, and prints it.
     */
    public Item dropItem(Location location, ItemStack stack) {
        Item item = new Item(this, location.clone());
        this.items.add(item);
        this.log(stack.getType() + " dropped at " + location);
        return item;
    }

    /**
     * Gives the block at the given coordinates; a block that is set keeps its new type.
     */
    public Block getBlockAt(int x, int y, int z) {
        Material type = y > SEA_LEVEL ? Material.AIR : y == SEA_LEVEL && x < 0 ? Material.WATER : Material.STONE;
        return this.blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z, type));
    }

    public void remove(Item item) {
        this.items.remove(item);
        this.log("item removed at " + item.getLocation());
    }

    void moveItems() {
        List.copyOf(this.items).forEach(Item::move);
    }

    /**
     * Prints an event with the current tick.
     */
    public void log(String event) {
        System.out.println("[tick " + this.server.getCurrentTick() + "] " + event);
    }
}
