/*
 * Tests the plug-in end to end: each test enables it through Host on a fresh Server with named
 * players, sends commands or spawns diamonds, ticks until idle and compares what was printed.
 * Standard output is redirected to an in-memory buffer around every test, so chat messages, block
 * changes and item events all become assertable text. Settings written before enable are what the
 * plug-in loads, and enable clears the buffer so only later output is checked.
 */
package org.jalvator.diamondRain;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Host;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jalvator.diamondRain.config.DiamondRainConfig;
import org.jalvator.diamondRain.item.DiamondItemManager;
import org.jalvator.diamondRain.platform.PlatformManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in as the stand-in server loads it from plugin.yml, and reads what the server prints.
 */
class DiamondRainTest {

    /**
     * JUnit makes a new empty directory for each test, so every test starts without a config.yml.
     */
    @TempDir
    Path plugins;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Captured when the instance is built, so restoreOutput can put the real stream back.
     */
    private final PrintStream stdout = System.out;
    private Server server;
    private DiamondRain plugin;

    @BeforeEach
    void captureOutput() {
        // Autoflush makes each println reach the buffer at once, and UTF-8 matches the decoding in
        // run, so symbols like the gem survive.
        System.setOut(new PrintStream(this.out, true, UTF_8));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(this.stdout);
    }

    /**
     * Only the given keys appear under settings, and callers indent each line by two spaces so it
     * nests there.
     */
    private void writeSettings(String settings) throws Exception {
        Files.createDirectories(this.plugins.resolve("DiamondRain"));
        Files.writeString(this.plugins.resolve("DiamondRain/config.yml"), "settings:\n" + settings);
    }

    private void enable(String... players) throws Exception {
        this.server = new Server(players);
        // The cast holds only if plugin.yml names DiamondRain as main, and the reset drops
        // whatever enabling printed.
        this.plugin = (DiamondRain) Host.enable(this.server, this.plugins.toFile());
        this.out.reset();
    }

    /** Runs a command line, ticks until no task is left, and returns what was printed meanwhile. */
    private String run(CommandSender sender, String line) {
        this.out.reset();
        this.server.dispatchCommand(sender, line);
        // Returns only once every scheduled task, repeating ones included, has been cancelled or
        // has run out.
        this.server.runUntilIdle();
        // strip removes the newline that the last println leaves.
        return this.out.toString(UTF_8).strip();
    }

    private String console(String line) {
        return this.run(this.server.getConsoleSender(), line);
    }

    @Test
    void enableSavesTheConfigAndRegistersTheCommand() throws Exception {
        this.enable();
        // A byte-for-byte match shows that the bundled default was copied unchanged.
        assertEquals(new String(DiamondRain.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8),
            Files.readString(this.plugins.resolve("DiamondRain/config.yml")));
        assertEquals("[CONSOLE] §eUsage: /diamondrain <start|reload>", this.console("diamondrain"));
    }

    @Test
    void startDropsDiamondsAboveTheChosenPlayer() throws Exception {
        this.writeSettings("  max-diamonds: 100\n  area-size: 1\n  item-despawn-time: 1\n");
        this.enable("Steve", "Alex");
        String output = this.console("diamondrain start");

        // The captured name lets the broadcast check follow whichever of the two players was
        // chosen.
        Matcher reply = Pattern.compile("\\[CONSOLE] §aDiamond rain started around player: (\\w+)").matcher(output);
        assertTrue(reply.find(), output);
        assertTrue(output.contains("[" + reply.group(1) + "] 💎 Diamond rain has started! Collect the diamonds!"));
        // Both players stand at (0.5, 64, 0.5).
        List<String> drops = output.lines().filter(line -> line.contains("dropped")).toList();
        drops.forEach(line -> assertTrue(line.matches(".* DIAMOND dropped at \\(-?0\\.50, 74\\.00, -?0\\.50\\)"), line));
        assertTrue(drops.size() <= 100, output);
    }

    @Test
    void diamondsLandOnAPlatformOverWaterAndOnStoneAndDespawn() throws Exception {
        this.writeSettings("  item-despawn-time: 20\n");
        this.enable("Steve");
        Location player = this.server.getOnlinePlayers().iterator().next().getLocation();
        // Spawning directly skips the command: x 0.5-5 gives -4.5, which is over the water at y 63
        // where x<0, and x 0.5+4 gives 4.5, which is over stone.
        DiamondItemManager itemManager = new DiamondItemManager(this.plugin, new DiamondRainConfig(this.plugin));
        itemManager.spawnDiamond(player.clone().add(-5, 10, 0), new PlatformManager());
        itemManager.spawnDiamond(player.clone().add(4, 10, 0), new PlatformManager());
        this.server.runUntilIdle();
        String output = this.out.toString(UTF_8);

        // Falling 0.1 a tick from y=74, the diamond over the water has it 3 blocks below at y=66.9 (tick 71).
        List<String> platform = new ArrayList<>();
        for (int block = 0; block < 9; block++) {
            // block/3-6 gives x from -6 to -4 and block%3-1 gives z from -1 to 1, so the nine
            // blocks centre on floor(-4.5)=-5 with z as the inner loop.
            platform.add(String.format("[tick 71] block set at (%d, 64, %d): GLASS", block / 3 - 6, block % 3 - 1));
        }
        assertEquals(platform, output.lines().filter(line -> line.contains("block set")).toList());
        // They halt when the block 0.5 below is not air: on the glass at y=65.4 (tick 86), on the stone at y=64.4
        // (tick 96); item-despawn-time later they are removed.
        assertTrue(output.contains("[tick 106] item removed at (-4.50, 65.00, 0.50)"), output);
        assertTrue(output.contains("[tick 116] item removed at (4.50, 64.00, 0.50)"), output);
    }

    @Test
    void reloadUsesTheChangedConfig() throws Exception {
        this.enable("Steve");
        // The file is written after enable, so only the reload makes 101 visible to start.
        this.writeSettings("  max-diamonds: 101\n");
        assertEquals("[CONSOLE] 💎 DiamondRain configuration reloaded.", this.console("diamondrain reload"));
        assertEquals("[CONSOLE] §cThe number of diamonds cannot be more than 100. §7Please update the values in the "
            + "config and try running the command again.", this.console("diamondrain start"));
    }

    @Test
    void guardsRefuseTheCommand() throws Exception {
        this.enable();
        // The Player has a null location, and hasPermission returns false, so the refusal comes
        // first.
        assertEquals("[Steve] You do not have permission to use this command!",
            this.run(new Player("Steve", null), "diamondrain start"));
        // diamondrain is registered, so the unknown subcommand reaches the plug-in rather than the
        // server's own reply.
        assertEquals("[CONSOLE] §eUnknown command. Use: /diamondrain <start|reload>", this.console("diamondrain stop"));
        // No player is online, because enable was called without names.
        assertEquals("[CONSOLE] §cNo online players found!", this.console("diamondrain start"));
    }
}
