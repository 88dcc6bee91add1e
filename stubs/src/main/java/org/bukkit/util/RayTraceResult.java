// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.util;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's, it records no hit block face.
 */
public class RayTraceResult {
    private final Vector hitPosition;
    private final Entity hitEntity;
    private final Block hitBlock;

    public RayTraceResult(Vector hitPosition, Entity hitEntity, Block hitBlock) {
        this.hitPosition = hitPosition;
        this.hitEntity = hitEntity;
        this.hitBlock = hitBlock;
    }

    public Vector getHitPosition() {
        return hitPosition;
    }

    public Entity getHitEntity() {
        return hitEntity;
    }

    public Block getHitBlock() {
        return hitBlock;
    }
}
