// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

/** Holds its entities and its solid blocks. */
public class World {
    public final List<Entity> entities = new ArrayList<>();
    public final List<Block> blocks = new ArrayList<>();

    /** A zombie is a LivingEntity with 20 health. */
    public Entity spawnEntity(Location location, EntityType type) {
        return type == EntityType.ARMOR_STAND ? new ArmorStand(location) : new LivingEntity(location, type);
    }

    /** No renderer is rebuilt, so particles show nowhere. */
    public void spawnParticle(Particle particle, Location location, int count) {
    }

    /**
     * The nearest solid block or filtered entity along the ray within maxDistance, or null. An entity
     * is a box 0.6 wide and 1.8 high standing on its location.
     */
    public RayTraceResult rayTrace(Location start, Vector direction, double maxDistance, FluidCollisionMode fluidMode,
            boolean ignorePassableBlocks, double raySize, Predicate<Entity> filter) {
        Vector unit = direction.clone().normalize();
        double nearest = Double.MAX_VALUE;
        Block hitBlock = null;
        Entity hitEntity = null;
        for (Block block : blocks) {
            double t = distanceToBox(start, unit, block.x, block.y, block.z, block.x + 1, block.y + 1, block.z + 1);
            if (t >= 0 && t <= maxDistance && t < nearest) {
                nearest = t;
                hitBlock = block;
            }
        }
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            double t = distanceToBox(start, unit, at.x - 0.3, at.y, at.z - 0.3, at.x + 0.3, at.y + 1.8, at.z + 0.3);
            if (t >= 0 && t <= maxDistance && t < nearest && filter.test(entity)) {
                nearest = t;
                hitBlock = null;
                hitEntity = entity;
            }
        }
        if (hitBlock == null && hitEntity == null)
            return null;
        return new RayTraceResult(start.toVector().add(unit.multiply(nearest)), hitEntity, hitBlock);
    }

    /** Slab test: the distance at which the ray enters the box, 0 from inside it, -1 when it misses. */
    private static double distanceToBox(Location start, Vector unit, double... box) {
        double[] from = {start.x, start.y, start.z}, step = {unit.x, unit.y, unit.z};
        double enter = 0, exit = Double.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (step[i] == 0) {
                if (from[i] < box[i] || from[i] > box[i + 3])
                    return -1;
                continue;
            }
            double a = (box[i] - from[i]) / step[i], b = (box[i + 3] - from[i]) / step[i];
            enter = Math.max(enter, Math.min(a, b));
            exit = Math.min(exit, Math.max(a, b));
        }
        return enter <= exit ? enter : -1;
    }
}
