package org.jalvator.diamondRain.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jalvator.diamondRain.config.DiamondRainConfig;
import org.jalvator.diamondRain.service.DiamondRainService;
import org.jalvator.diamondRain.service.PlayerSelectionService;
import org.jetbrains.annotations.NotNull;

/**
 * Handles the /diamondrain command and its subcommands.
 * Manages command execution and permission checks.
 */
public class DiamondRainCommand implements CommandExecutor {

    private final DiamondRainConfig config;
    private final DiamondRainService rainService;
    private final PlayerSelectionService playerSelector;

    /**
     * Creates a new DiamondRainCommand with the required services.
     *
     * @param config the configuration manager
     * @param rainService the main plugin service
     * @param playerSelector the service for random player selection
     */
    public DiamondRainCommand(DiamondRainConfig config, DiamondRainService rainService,
                              PlayerSelectionService playerSelector) {
        this.config = config;
        this.rainService = rainService;
        this.playerSelector = playerSelector;
    }

    /**
     * Handles the /diamondrain command execution.
     * Supports 'start' and 'reload' subcommands.
     *
     * @param sender the command sender
     * @param command the command being executed
     * @param label the command alias used
     * @param args the command arguments
     * @return true if the command was processed, false otherwise
     */
    @Override
    public boolean onCommand(CommandSender sender, @NotNull Command command, @NotNull String label,
                             String @NotNull [] args) {
        // Check permission
        if (!sender.hasPermission("diamondrain.admin")) {
            sender.sendMessage("You do not have permission to use this command!");
            // This is the only branch that returns false, which makes Bukkit also show the usage
            // text from plugin.yml.
            return false;
        }

        if (args.length == 0) {
            sender.sendMessage("§eUsage: /diamondrain <start|reload>");
            return true;
        }

        // The subcommand is matched case-insensitively, and any arguments after the first are
        // ignored.
        switch (args[0].toLowerCase()) {
            case "start":
                // The player is picked before the config check, so an empty server is reported
                // even when the config would also be rejected.
                Player player = this.playerSelector.selectRandomPlayer();

                if (player == null) {
                    sender.sendMessage("§cNo online players found!");
                    return true;
                }

                // The cap is the fixed constant 100, so start is refused whenever max-diamonds is
                // above 100. A value equal to 100 is allowed. The message text repeats that
                // number.
                if (this.config.getMaxAmountDiamondsOnServer() < this.config.getMaxDiamonds()) {
                    sender.sendMessage(
                        "§cThe number of diamonds cannot be more than 100. §7Please update the values in the " +
                        "config and try running the command again."
                    );
                    return true;
                }

                // The actual count is random from 0 to max-diamonds, so this can report a start
                // even though no diamond drops.
                this.rainService.startDiamondRain(player);
                sender.sendMessage("§aDiamond rain started around player: " + player.getName());
                break;

            case "reload":
                this.config.reload();
                sender.sendMessage("💎 DiamondRain configuration reloaded.");
                break;

            default:
                sender.sendMessage("§eUnknown command. Use: /diamondrain <start|reload>");
                break;
        }

        return true;
    }
}
