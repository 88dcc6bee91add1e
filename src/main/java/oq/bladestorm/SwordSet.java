/*
 * Keeps up to five invisible armor stands holding diamond swords, arranged in a half circle around
 * one player. Slots in stands line up by index with the positions moveSwords computes. removeOne
 * hands a stand out of its slot, removeAllSwords deletes the rest and records how many there were,
 * and the restore methods spawn fresh stands.
 */
package oq.bladestorm;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class SwordSet {
	public Player currentPlayerEntity;
	List<Location> swordLocs = new ArrayList<>();

	ArmorStand stands[] = new ArmorStand[5];
	public boolean enabled = false;
	/**
	 * Stand count at the last removeAllSwords, starting at 5; restoreSomeSwords spawns this many.
	 */
	int remaningOnDisable;
	public SwordSet(Player player) {
		this.currentPlayerEntity = player;
		remaningOnDisable = 5;
	}
	
	public void removeAllSwords() {
		int remaining = 0;
		for(ArmorStand stand : stands) {
			if(stand == null) continue;
			remaining++;
			stand.remove();
		}
		remaningOnDisable = remaining;

	}
	
	public void restoreAllSwords() {
		List<ArmorStand> stands = new ArrayList<>();
		for(int i = 0; i < 5; i++) {
			stands.add(generateStand(currentPlayerEntity));
		}
		// List.toArray copies into the existing five-slot array, since five elements fit.
		this.stands = stands.toArray(this.stands);
	}
	
	public void restoreSomeSwords() {
		List<ArmorStand> stands = new ArrayList<>();
		for(int i = 0; i < remaningOnDisable; i++) {
			stands.add(generateStand(currentPlayerEntity));
		}
		this.stands = stands.toArray(this.stands);
	}
	
	public ArmorStand generateStand(Player player) {
		ArmorStand stand = (ArmorStand)player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
		stand.setGravity(false);
		// Non-collidable stands fail the isCollidable filters of the ray traces, so swords never
		// hit each other.
		stand.setCollidable(false);
		stand.setArms(true);
		stand.setInvisible(true);
		stand.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		stand.setInvulnerable(true);
		stand.setMarker(true);
		stand.setRightArmPose(new EulerAngle(-0.2,0,0));
		stand.setLeftArmPose(new EulerAngle(0,0,Math.PI / 2));
		
		return stand;
	}
	
	public void moveSwords() {
		Location loc = currentPlayerEntity.getEyeLocation();
		Vector direction = loc.getDirection();
		Vector xzDirection = direction.clone().setY(0).normalize();
		Vector cross = direction.clone().crossProduct(new Vector(0,1,0)).normalize();
		Vector offset = cross.clone().multiply(-0.4).setY(-1);
		List<Location> swordLocs = new ArrayList<Location>();
		
		// Each point is the horizontal side vector rotated about the horizontal look axis, so the
		// five sit 45 degrees apart on a half circle of radius 1, in slot order π/2, π/4, 3π/4, π,
		// 0.
		swordLocs.add(loc.clone().add(cross.clone().rotateAroundNonUnitAxis(xzDirection, Math.PI / 2).add(offset)));
		swordLocs.add(loc.clone().add(cross.clone().rotateAroundNonUnitAxis(xzDirection, Math.PI / 4).add(offset)));
		swordLocs.add(loc.clone().add(cross.clone().rotateAroundNonUnitAxis(xzDirection, 3 * Math.PI / 4).add(offset)));
		swordLocs.add(loc.clone().add(cross.clone().rotateAroundNonUnitAxis(xzDirection, Math.PI).add(offset)));
		swordLocs.add(loc.clone().add(cross.clone().rotateAroundNonUnitAxis(xzDirection, 0).add(offset)));
		this.swordLocs = swordLocs;
		
		updateSwords();
	}
	
	private void updateSwords() {
		for(int i = 0; i < 5; i++) {
			if(stands[i]==null) continue;
			stands[i].teleport(swordLocs.get(i));
		}
	}
	
	public ArmorStand removeOne() {
		// Takes from the highest slot down, so angles 0 and π go first, then 3π/4 and π/4, and the
		// middle one last. The stand stays in the world; null means none are left.
		for(int i = 4; i >= 0; i--) {
			if(stands[i] == null) continue;
			ArmorStand sword = stands[i];
			stands[i] = null;
			return sword;
		}
		return null;
	}
}
