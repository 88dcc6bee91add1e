// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    /** Every message the player was sent, oldest first. */
    public final List<String> messages = new ArrayList<>();

    public Player(String name, Location location, Set<String> permissions) {
        super(location, EntityType.PLAYER);
        this.name = name;
        this.permissions = permissions;
        uuid = new OfflinePlayer(name).getUniqueId();
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only names given at join count; Bukkit also grants by operator status and declared
        // defaults.
        return permissions.contains(permission);
    }
}
