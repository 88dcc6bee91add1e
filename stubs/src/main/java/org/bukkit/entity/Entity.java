// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/** Spawns into the world of its location and stays there until removed. */
public class Entity {
    private final EntityType type;
    private Location location;
    protected UUID uuid = UUID.randomUUID();
    /**
     * Set only by LivingEntity.damage, always as damage by an entity; Bukkit also records other
     * causes such as falls.
     */
    EntityDamageByEntityEvent lastDamageCause;

    public Entity(Location location, EntityType type) {
        this.type = type;
        this.location = location.clone();
        getWorld().entities.add(this);
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    public void remove() {
        getWorld().entities.remove(this);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public EntityDamageByEntityEvent getLastDamageCause() {
        return lastDamageCause;
    }
}
