package org.jalvator.diamondRain.item;

import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;
import org.jalvator.diamondRain.DiamondRain;
import org.jalvator.diamondRain.config.DiamondRainConfig;
import org.jalvator.diamondRain.platform.PlatformManager;

/**
 * Manages diamond item entities and their behavior.
 * Handles diamond spawning and falling physics.
 */
public class DiamondItemManager {

    private static final Logger LOGGER = Logger.getLogger("DiamondRain");
    private final DiamondRain plugin;
    private final DiamondRainConfig config;

    public DiamondItemManager(DiamondRain plugin, DiamondRainConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    /**
     * Spawns a single diamond and begins its falling simulation.
     * The diamond will despawn after the configured duration.
     *
     * @param dropLocation the location where the diamond should spawn
     * @param platformManager service for platform management
     */
    public void spawnDiamond(Location dropLocation, PlatformManager platformManager) {
        ItemStack diamond = new ItemStack(Material.DIAMOND);
        Item droppedItem = dropLocation.getWorld().dropItem(dropLocation, diamond);

        droppedItem.setVelocity(new Vector(0, -0.1, 0));
        LOGGER.info("💎 Diamond has fallen");
        this.startFallingTask(droppedItem, platformManager);
    }

    /**
     * Manages the falling behavior of a diamond item.
     * Creates platforms, grounds the item, and handles despawning.
     *
     * @param droppedItem the diamond item entity to manage
     * @param platformManager service for platform creation
     */
    private void startFallingTask(Item droppedItem, PlatformManager platformManager) {
        // Runs every tick, starting with the first one, until the item is dead or has landed.
        // There is one task per diamond.
        new BukkitRunnable() {
            // This flag is kept per diamond, so each diamond creates at most one platform however
            // long it falls over liquid.
            private boolean platformCreated = false;

            @Override
            public void run() {
                if (droppedItem.isDead()) {
                    this.cancel();
                    return;
                }

                Location loc = droppedItem.getLocation();
                Block blockBelow = loc.clone().subtract(0, 3, 0).getBlock();

                // Create the platform once when there is liquid 3 blocks below the item.
                if (platformManager.isLiquid(blockBelow) && !this.platformCreated) {
                    // Place it 2 blocks below the item.
                    platformManager.createPlatform(loc.clone().subtract(0, 2, 0));
                    this.platformCreated = true;
                }

                // If suddenly dropped on a block, it should halt there.
                if (loc.clone().subtract(0, 0.5, 0).getBlock().getType() != Material.AIR) {
                    makeGrounded(droppedItem);
                    // cancel only stops later runs, so the velocity below is still applied once in
                    // this tick.
                    this.cancel();
                }

                // Reapply velocity to keep it falling
                droppedItem.setVelocity(new Vector(0, -0.1, 0));
            }
        }.runTaskTimer(this.plugin, 0L, 1L);
    }

    /**
     * Makes a diamond item grounded and schedules its removal.
     * The item will be removed after the configured despawn time.
     *
     * @param item the diamond item to ground
     */
    private void makeGrounded(Item item) {
        // The delay is in ticks. The key is read again from the plugin's loaded config, and the
        // cached value is used only when the key is missing.
        new BukkitRunnable() {
            @Override
            public void run() {
                // The item may already be gone, for example picked up, before the delay ends.
                if (!item.isDead()) item.remove();
            }
        }.runTaskLater(
            this.plugin, this.plugin.getConfig().getInt("settings.item-despawn-time", this.config.getItemDespawnTimeTicks())
        );
    }
}
