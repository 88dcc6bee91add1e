// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    /** Empty when the file is missing. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists())
            return new YamlConfiguration();
        try {
            return loadConfiguration(Files.newBufferedReader(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Closes the reader, as the server's does. */
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (reader) {
            // A read or YAML error propagates here, unlike Bukkit, which logs it and returns the
            // configuration without the values.
            Map<String, Object> map = new Yaml().load(reader);
            if (map != null)
                config.values.putAll(map);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
