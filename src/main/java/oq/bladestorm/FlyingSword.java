/*
 * A launched sword: an armor stand flown in a straight line toward the point the player was aiming
 * at, stopping at the first block or living entity it meets and damaging the entity. The
 * constructor fixes the destination and unit direction and tilts the right arm to match. Each tick
 * the plugin calls isDead, then move, which traces one step of speed blocks from the blade tip
 * that getHitPoint locates.
 */
package oq.bladestorm;

import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class FlyingSword {

	final int range, speed;
	final double damage;
	public ArmorStand sword;
	float distTravelled = 0.0f;
	boolean dead = false;
	Player player;
	final Location destination;
	final Vector direction;
	public FlyingSword(Player player, ArmorStand sword, int range, double damage, int speed) {
		this.sword = sword;
		this.player = player;
		this.range = range;
		this.damage = damage;
		this.speed = speed;
		this.destination = generateDestination(player);
		// Unit vector from the stand's current position to the destination; subtracting a vector
		// from a Location leaves the coordinate difference.
		this.direction = destination.clone().subtract(sword.getLocation().toVector()).toVector().normalize();
		double angle = direction.angle(sword.getEyeLocation().getDirection().setY(0));
		// Vector.angle is never negative, so upward flight is given a negative arm pitch here.
		if(direction.dot(new Vector(0,1,0)) > 0) angle = -angle;
		sword.setRightArmPose(new EulerAngle(angle,0,0));
	}
	
	private Location generateDestination(Player player) {
		// Traces up to range blocks from the eyes, ignoring fluids and passable blocks and hitting
		// only living collidable entities other than the shooter.
		RayTraceResult result = player.getWorld().rayTrace(player.getEyeLocation(), player.getEyeLocation().getDirection(), range, FluidCollisionMode.NEVER, true,0, entity -> {
			return entity instanceof LivingEntity && !entity.equals(player) && ((LivingEntity)entity).isCollidable();
		});
		Location raw;
		if(result != null) {
			raw = result.getHitPosition().toLocation(player.getWorld());
		}else {
			raw = player.getEyeLocation().add(player.getEyeLocation().getDirection().multiply(range));
		}
		Vector cross = player.getEyeLocation().getDirection().clone().crossProduct(new Vector(0,1,0)).normalize();
		// The same sideways 0.4 and downward 1 offset SwordSet.moveSwords applies to resting
		// stands.
		Vector offset = cross.clone().multiply(-0.4).setY(-1);
		return raw.add(offset);
	}
	
	public void move() {
		Location hitPoint = getHitPoint(sword.getLocation());
		hitPoint.getWorld().spawnParticle(Particle.ELECTRIC_SPARK, hitPoint, 0);
		Vector displacement = direction.clone().multiply(speed);
		// Traces exactly this tick's step from the blade tip; a block hit also ends the flight.
		Object target = RaytraceUtils.getTarget(hitPoint,displacement,speed,sword);
		if(target == null) {
			distTravelled += speed;
			sword.teleport(sword.getLocation().add(displacement));
		}else {
			if(target instanceof LivingEntity) {
				LivingEntity lTarget = (LivingEntity) target;
				lTarget.damage(damage,player);
			}
			dead = true;
		}
	}
	
	/**
	 * Takes in what the swords location would be when it's at rest and calculates the point on the tip of the sword in 3d space.
	 * @param location location of the armor stand holding the sword
	 * @return the point at the tip of the blade
	 */
	public Location getHitPoint(Location location) {
		Vector directionxz = location.getDirection().setY(0);
		Vector cross = directionxz.clone().crossProduct(new Vector(0,1,0)).normalize();
		Location shoulder = location.clone().add(new Vector(0,1.5,0)).add(cross.clone().multiply(0.4));
		double angle = directionxz.angle(direction);
		// Opposite sign rule to the constructor's arm pose: here a downward flight makes the angle
		// negative.
		if(direction.dot(new Vector(0,1,0)) < 0) angle = -angle;
		//arm from shoulder to hand, tilted by the flight angle
		Vector shoulder2hand = new Vector(0,-0.65,0).rotateAroundNonUnitAxis(cross, angle);
		//blade from hand to tip, perpendicular to the arm
		Vector hand2tip = shoulder2hand.clone().crossProduct(cross).normalize().multiply(-0.9);
		return shoulder.clone().add(shoulder2hand).add(hand2tip);
	}
	
	public boolean isDead() {
		// Distance grows in whole steps, so with range 20 and speed 3 the seventh move reaches 21
		// and the sword is removed on the next tick.
		if(distTravelled > range) return true;
		if(dead) return true;
		return false;
	}
}
