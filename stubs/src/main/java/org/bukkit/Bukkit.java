// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** The server's state; the stand-in server sets it afresh when it starts. */
public final class Bukkit {
    /** Online players by name. */
    public static final Map<String, Player> players = new LinkedHashMap<>();
    /** Tasks that run once on every server tick. */
    public static final List<Runnable> tasks = new ArrayList<>();
    public static PluginManager pluginManager = new PluginManager();

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return new OfflinePlayer(name);
    }
}
