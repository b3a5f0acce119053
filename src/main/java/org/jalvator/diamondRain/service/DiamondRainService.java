package org.jalvator.diamondRain.service;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.jalvator.diamondRain.DiamondRain;
import org.jalvator.diamondRain.config.DiamondRainConfig;
import org.jalvator.diamondRain.item.DiamondItemManager;
import org.jalvator.diamondRain.platform.PlatformManager;

/**
 * Service for managing diamond rain events.
 * Handles the core logic of spawning diamonds around players.
 */
public class DiamondRainService {

    private static final Logger LOGGER = Logger.getLogger("DiamondRain");

    private static final int HEIGHT_ABOVE_PLAYER = 10;

    private final DiamondRainConfig config;

    private final Random random;
    private final PlatformManager platformManager;
    private final DiamondItemManager itemManager;

    /**
     * Creates a new DiamondRainService with all required dependencies.
     *
     * @param plugin the main plugin instance
     * @param config the configuration manager
     */
    public DiamondRainService(DiamondRain plugin, DiamondRainConfig config) {
        this.config = config;
        this.random = new Random();
        // A single PlatformManager is shared by every diamond from every rain.
        this.platformManager = new PlatformManager();
        this.itemManager = new DiamondItemManager(plugin, config);
    }

    /**
     * Starts a diamond rain event around the specified player.
     * Diamonds will fall at random locations within the configured area.
     *
     * @param player the player around whom the diamond rain occurs
     */
    public void startDiamondRain(Player player) {
        // The location is captured once, so every drop is placed around where the player stood
        // when the command ran.
        Location playerLoc = player.getLocation();
        // nextInt(max + 1) yields 0 to max inclusive; with max 10 that is 0 to 10, so zero
        // diamonds is possible. If max-diamonds is -1 or less, the bound is not positive and
        // nextInt throws IllegalArgumentException.
        int diamondCount = this.random.nextInt(this.config.getMaxDiamonds() + 1);

        for (int i = 0; i < diamondCount; i++) {
            Location dropLocation = calculateDropLocation(playerLoc);
            this.itemManager.spawnDiamond(dropLocation, this.platformManager);
        }

        player.sendMessage("💎 Diamond rain has started! Collect the diamonds!");
        LOGGER.info("Diamond rain has started!");
    }

    /**
     * Calculates a random drop location above the player within the configured area.
     *
     * @param playerLoc the player's current location
     * @return a location above the player for diamond spawning
     */
    private Location calculateDropLocation(Location playerLoc) {
        int areaSize = this.config.getAreaSize();

        // Each horizontal offset ranges from -areaSize to areaSize - 1; with 20 that is -20 to 19.
        // An areaSize of 0 or less makes nextInt throw.
        return playerLoc.clone().add(
            this.random.nextInt(areaSize * 2) - areaSize,
            DiamondRainService.HEIGHT_ABOVE_PLAYER,
            this.random.nextInt(areaSize * 2) - areaSize
        );
    }
}
