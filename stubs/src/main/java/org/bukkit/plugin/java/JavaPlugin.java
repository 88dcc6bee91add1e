// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
    private File dataFolder;

    /** Called by the server before onEnable. */
    public void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        return false;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** A file bundled with the plug-in, or null. */
    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        // Bukkit logs a warning here; this stub returns silently.
        if (out.exists() && !replace)
            return;
        out.getParentFile().mkdirs();
        try (InputStream in = getResource(name)) {
            // Bukkit throws IllegalArgumentException for a missing resource before copying.
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
