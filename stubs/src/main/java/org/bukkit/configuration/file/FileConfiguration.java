// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Top-level keys only; a key missing here is read from the defaults. */
public class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    private Object get(String path) {
        Object value = values.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number n ? n.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number n ? n.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfiguration options() {
        return this;
    }

    /** When true, save also writes the default keys that this configuration lacks. */
    public FileConfiguration copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    /**
     * Unlike Bukkit, which creates missing parent folders before writing, this stub fails when the
     * folder does not exist.
     */
    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>(values);
        if (copyDefaults && defaults != null)
            defaults.values.forEach(out::putIfAbsent);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(out, writer);
        }
    }
}
