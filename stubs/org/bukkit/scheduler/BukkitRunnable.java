// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A task that the server runs on its ticks.
 */
public abstract class BukkitRunnable implements Runnable {

    private Server server;

    /**
     * Runs this task after the delay, then every period, in ticks.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.server = plugin.getServer();
        this.server.schedule(this, delay, period);
    }

    /**
     * Runs this task once, after the delay in ticks.
     */
    public void runTaskLater(JavaPlugin plugin, long delay) {
        this.runTaskTimer(plugin, delay, 0);
    }

    public void cancel() {
        // If unscheduled, this throws NullPointerException; Bukkit throws IllegalStateException.
        this.server.cancel(this);
    }
}
