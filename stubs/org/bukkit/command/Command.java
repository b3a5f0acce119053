// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.command;

/**
 * A command that a plug-in declares in its plugin.yml.
 */
public class Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        this.executor.onCommand(sender, this, label, args);
    }
}
