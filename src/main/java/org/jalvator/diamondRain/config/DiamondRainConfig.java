/*
 * Copies the plugin's settings section into int fields, using fixed defaults for any key that is
 * absent, and keeps a server-wide diamond cap of 100. The constructor calls reload, so every
 * instance has values loaded before any getter is used.
 */
package org.jalvator.diamondRain.config;

import java.util.logging.Logger;

import org.jalvator.diamondRain.DiamondRain;

public class DiamondRainConfig {
    private static final Logger LOGGER = Logger.getLogger("DiamondRain");
    private static final int DEFAULT_MAX_DIAMONDS = 10;
    private static final int DEFAULT_AREA_SIZE = 20;
    private static final int DEFAULT_ITEM_DESPAWN_TIME_TICKS = 20 * 60; // 60 seconds
    private static final int MAX_AMOUNT_DIAMONDS_ON_SERVER = 100;
    private final DiamondRain plugin;
    private int maxDiamonds;
    private int areaSize;
    private int itemDespawnTimeTicks;
    private int maxAmountDiamondsOnServer;

    public DiamondRainConfig(DiamondRain plugin) {
        this.plugin = plugin;
        this.reload();
    }

    public void reload() {
        // Re-reading the file from disk must come before copying values, or edits made since the
        // last load would be missed and the cached values copied again.
        this.plugin.reloadConfig();
        this.loadConfigValues();
    }

    private void loadConfigValues() {
        this.maxDiamonds = this.plugin.getConfig().getInt("settings.max-diamonds", DEFAULT_MAX_DIAMONDS);
        this.areaSize = this.plugin.getConfig().getInt("settings.area-size", DEFAULT_AREA_SIZE);
        this.itemDespawnTimeTicks = this.plugin.getConfig().getInt("settings.item-despawn-time", DEFAULT_ITEM_DESPAWN_TIME_TICKS);

        LOGGER.info(String.format("📝💎 Loaded config values: maxDiamonds=%d, areaSize=%d, despawnTime=%d",
            this.maxDiamonds, this.areaSize, this.itemDespawnTimeTicks));

        // The cap comes from a constant rather than the file, so a reload never changes it.
        this.maxAmountDiamondsOnServer = MAX_AMOUNT_DIAMONDS_ON_SERVER;
    }

    public int getMaxDiamonds() {
        return this.maxDiamonds;
    }

    public int getAreaSize() {
        return this.areaSize;
    }

    public int getItemDespawnTimeTicks() {
        return this.itemDespawnTimeTicks;
    }

    public int getMaxAmountDiamondsOnServer() {
        return this.maxAmountDiamondsOnServer;
    }
}
