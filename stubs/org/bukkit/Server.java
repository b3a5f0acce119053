// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The server: the online players, one world, the commands and the scheduled tasks.
 */
public class Server {

    private final World world = new World(this);
    private final List<Player> players = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final CommandSender console = new CommandSender("CONSOLE");
    private long currentTick;

    private record Task(Runnable runnable, long due, long period) {
    }

    /**
     * Creates a server with the named players online at (0.5, 64, 0.5).
     */
    public Server(String... playerNames) {
        for (String name : playerNames) {
            this.players.add(new Player(name, new Location(this.world, 0.5, 64, 0.5)));
        }
    }

    public Collection<Player> getOnlinePlayers() {
        // This returns the live list; Bukkit's collection of online players cannot be changed.
        return this.players;
    }

    public CommandSender getConsoleSender() {
        return this.console;
    }

    public long getCurrentTick() {
        return this.currentTick;
    }

    public void register(String name) {
        this.commands.put(name, new Command());
    }

    public Command getPluginCommand(String name) {
        return this.commands.get(name);
    }

    /**
     * Runs a command line, such as "diamondrain start", for the sender.
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = this.commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Runs the task after the delay, then every period if it is above 0, in ticks.
     */
    public void schedule(Runnable task, long delay, long period) {
        this.tasks.add(new Task(task, this.currentTick + delay, period));
    }

    public void cancel(Runnable task) {
        this.tasks.removeIf(scheduled -> scheduled.runnable() == task);
    }

    /**
     * One tick: runs the tasks that are due, then moves the items.
     */
    public void tick() {
        for (Task task : List.copyOf(this.tasks)) {
            if (task.due() <= this.currentTick && this.tasks.remove(task)) {
                if (task.period() > 0) {
                    this.tasks.add(new Task(task.runnable(), this.currentTick + task.period(), task.period()));
                }
                task.runnable().run();
            }
        }
        this.world.moveItems();
        this.currentTick++;
    }

    /**
     * Ticks until no task is left.
     */
    public void runUntilIdle() {
        while (!this.tasks.isEmpty()) {
            this.tick();
        }
    }
}
