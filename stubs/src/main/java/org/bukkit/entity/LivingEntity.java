// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class LivingEntity extends Entity {
    private double health = 20;
    private boolean collidable = true;
    boolean invisible;

    public LivingEntity(Location location, EntityType type) {
        super(location, type);
    }

    public Location getEyeLocation() {
        return getLocation().add(new org.bukkit.util.Vector(0, 1.62, 0));
    }

    public double getHealth() {
        return health;
    }

    public boolean isCollidable() {
        return collidable;
    }

    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /** Credits the damage to source; at zero health the entity leaves its world and dies. */
    public void damage(double amount, Entity source) {
        lastDamageCause = new EntityDamageByEntityEvent(source);
        health = Math.max(0, health - amount);
        if (health == 0) {
            // Listeners see the entity already out of its world; Bukkit leaves a dead mob there
            // briefly for its death animation.
            remove();
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
        }
    }
}
