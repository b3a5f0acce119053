// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in, as the server loads it.
 */
public abstract class JavaPlugin {

    private Server server;
    private String name;
    private File dataFolder;
    private FileConfiguration config;

    /**
     * Hands the plug-in its server, its name and its data folder, before it is enabled.
     */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return this.server;
    }

    public Logger getLogger() {
        return Logger.getLogger(this.name);
    }

    public Command getCommand(String name) {
        return this.server.getPluginCommand(name);
    }

    /**
     * Copies the bundled config.yml into the data folder when none is there.
     */
    public void saveDefaultConfig() {
        File file = new File(this.dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream bundled = this.getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(this.dataFolder.toPath());
            Files.copy(bundled, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads config.yml from the data folder.
     */
    public void reloadConfig() {
        try (InputStream in = Files.newInputStream(new File(this.dataFolder, "config.yml").toPath())) {
            // Bukkit also takes defaults from the bundled config.yml and reads a missing file as
            // empty; this does neither.
            this.config = new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (this.config == null) {
            this.reloadConfig();
        }
        return this.config;
    }
}
