package org.jalvator.diamondRain.service;

import java.util.Random;

import org.bukkit.entity.Player;
import org.jalvator.diamondRain.DiamondRain;

/**
 * Service for selecting a random online player.
 */
public class PlayerSelectionService {

    private final DiamondRain plugin;
    private final Random random;

    /**
     * Creates a new PlayerSelectionService.
     *
     * @param plugin the main plugin instance
     */
    public PlayerSelectionService(DiamondRain plugin) {
        this.plugin = plugin;
        this.random = new Random();
    }

    /**
     * Selects a random online player by picking a random index
     * from a snapshot array of the online players.
     *
     * @return a random online player, or null if no players are online
     */
    public Player selectRandomPlayer() {
        // The snapshot keeps the length and the indexed element consistent, even if players join
        // or leave during selection.
        Player[] onlinePlayers = this.plugin.getServer().getOnlinePlayers().toArray(new Player[0]);
        if (onlinePlayers.length == 0) return null;

        // The length is at least 1 here, so the index is uniform over 0 to length - 1.
        return onlinePlayers[this.random.nextInt(onlinePlayers.length)];
    }
}
