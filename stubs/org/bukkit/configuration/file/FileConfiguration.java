// Bukkit API stand-in (no Minecraft server here): only what DiamondRain calls.
package org.bukkit.configuration.file;

import java.util.Map;

/**
 * A plug-in's config.yml, as read.
 */
public class FileConfiguration {

    private final Object values;

    public FileConfiguration(Object values) {
        this.values = values;
    }

    /**
     * @param path the keys, joined by dots, such as settings.area-size
     * @return the number at the path, or the default when there is none
     */
    public int getInt(String path, int defaultValue) {
        Object value = this.values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value instanceof Number number ? number.intValue() : defaultValue;
    }
}
