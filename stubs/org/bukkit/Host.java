// Minecraft server stand-in: loads the plug-in that plugin.yml names and runs console commands on it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The host's part: loads, enables and disables the plug-in.
 */
public final class Host {

    /**
     * Creates the plug-in that plugin.yml names, registers its commands and enables it.
     *
     * @param pluginsFolder the folder that holds the plug-in's data folder
     * @return the enabled plug-in
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin enable(Server server, File pluginsFolder) throws ReflectiveOperationException {
        // Only the plugin.yml on the class path is loaded; a Bukkit server loads every jar in its
        // plugins folder.
        Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
            .getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(pluginsFolder, name));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(server::register);
        plugin.onEnable();
        return plugin;
    }

    /**
     * Starts the server with the named players online, runs each line of standard input as a console
     * command and ticks until no task is left; at the end of input, disables the plug-in.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        JavaPlugin plugin = enable(server, new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.dispatchCommand(server.getConsoleSender(), line);
            server.runUntilIdle();
        }
        plugin.onDisable();
    }
}
