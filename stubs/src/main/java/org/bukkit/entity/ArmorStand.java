// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/** Keeps what its setters set; nothing here acts on it. */
public class ArmorStand extends LivingEntity {
    boolean gravity = true, arms, invulnerable, marker;
    ItemStack itemInHand;
    EulerAngle rightArmPose, leftArmPose;

    public ArmorStand(Location location) {
        super(location, EntityType.ARMOR_STAND);
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setArms(boolean arms) {
        this.arms = arms;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    /**
     * Unlike Bukkit, where an invulnerable entity ignores damage, damage here still lowers the
     * stand's health.
     */
    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    public void setRightArmPose(EulerAngle pose) {
        rightArmPose = pose;
    }

    public void setLeftArmPose(EulerAngle pose) {
        leftArmPose = pose;
    }
}
