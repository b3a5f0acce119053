package org.jalvator.diamondRain;

import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;
import org.jalvator.diamondRain.commands.DiamondRainCommand;
import org.jalvator.diamondRain.config.DiamondRainConfig;
import org.jalvator.diamondRain.service.DiamondRainService;
import org.jalvator.diamondRain.service.PlayerSelectionService;

/**
 * Main plugin class for DiamondRain.
 * Handles plugin lifecycle and command registration.
 */
public final class DiamondRain extends JavaPlugin {

    private DiamondRainConfig config;
    private PlayerSelectionService playerSelectionService;
    private DiamondRainService rainService;

    @Override
    public void onEnable() {
        // Create default config if it doesn't exist
        saveDefaultConfig();

        // Initialize services
        initializeServices();

        // Register commands
        registerCommands();
    }

    /**
     * Initializes all plugin services with proper dependency injection.
     */
    private void initializeServices() {
        // Config is built first because the rain service receives this same instance, so a later
        // reload is seen by every service. Its constructor reads the file that saveDefaultConfig
        // has just written.
        this.config = new DiamondRainConfig(this);
        this.playerSelectionService = new PlayerSelectionService(this);
        this.rainService = new DiamondRainService(this, this.config);
    }

    /**
     * Registers the diamondrain command with the plugin.
     */
    private void registerCommands() {
        // getCommand returns null when plugin.yml does not declare the command; in that case no
        // executor is set and the enabled message is not logged.
        if (getCommand("diamondrain") != null) {
            Objects.requireNonNull(getCommand("diamondrain")).setExecutor(
                new DiamondRainCommand(this.config, this.rainService, this.playerSelectionService)
            );
            getLogger().info("✅💎 DiamondRain plugin has been enabled!");
        } else {
            getLogger().warning("❌ Failed to register diamondrain command!");
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("🛑💎 The DiamondRain plugin has been disabled!");
    }
}
