// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {
    private final UUID uuid;

    /** The UUID follows from the name alone, so a player keeps it from one join to the next. */
    public OfflinePlayer(String name) {
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uuid;
    }
}
