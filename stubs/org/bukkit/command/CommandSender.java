// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.command;

/**
 * Who sends a command: the console, which has every permission.
 */
public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    /**
     * Prints a message with the name of whom it is sent to.
     */
    public void sendMessage(String message) {
        // Colour codes are printed raw, unlike Bukkit.
        System.out.println("[" + this.name + "] " + message);
    }
}
