/*
 * Ray-trace helpers that report what a moving sword would hit: a living collidable entity, a
 * block, or null for nothing.
 */
package oq.bladestorm;

import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class RaytraceUtils {

	public static Object getTarget(Location start, Vector direction, double range, Entity sword) {
		RayTraceResult result = start.getWorld().rayTrace(start, direction, range, FluidCollisionMode.NEVER, true, 0,  entity -> {
			return entity instanceof LivingEntity && ((LivingEntity)entity).isCollidable();
		});
		return getCloser(result);
	}
	
	public static Object getCloser(RayTraceResult result) {
		if(result == null) return null;
		// The cast relies on getTarget's filter admitting only LivingEntity; World.rayTrace
		// reports whichever of block or entity is closer.
		LivingEntity entity = (LivingEntity) result.getHitEntity();
		Block block = result.getHitBlock();
		if(entity == null) return block;
		if(block == null) return entity;
		return null;
	}
}
