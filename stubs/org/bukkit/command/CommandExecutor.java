// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.command;

/**
 * Runs a command.
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
