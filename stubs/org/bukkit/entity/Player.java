// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * An online player, who has no permissions.
 */
public class Player extends CommandSender {

    private final Location location;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public Location getLocation() {
        return this.location.clone();
    }

    @Override
    public boolean hasPermission(String permission) {
        // Refused always, even for ops.
        return false;
    }
}
