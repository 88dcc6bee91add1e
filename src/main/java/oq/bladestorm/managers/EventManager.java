/*
 * Bukkit listener that ties the sword sets in the plugin's players map to game events. A left
 * click into air takes one sword from an enabled set and launches it as a FlyingSword. That sword
 * uses the range, damage and speed settings and is added to flyingSwords. A kill made directly by
 * a player refills that player's set, joining re-points a set at the new Player object, and
 * quitting removes the swords and disables the set.
 */
package oq.bladestorm.managers;

import java.util.UUID;

import oq.bladestorm.BladeStorm;
import oq.bladestorm.FlyingSword;
import oq.bladestorm.SwordSet;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventManager implements Listener {
	
	BladeStorm pl;

	public EventManager(BladeStorm inst) {

		pl = inst;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		
		// Only clicks into air launch a sword; clicks on blocks and all right clicks are ignored.
		if(e.getAction() != Action.LEFT_CLICK_AIR)
			return;
		
		Player player = e.getPlayer();
		UUID uuid = player.getUniqueId();
		
		if(!pl.players.containsKey(uuid))
			return;
		if(!pl.players.get(uuid).enabled)
			return;
		
		SwordSet swordSet = pl.players.get(uuid);

		ArmorStand sword = null;
		
		// A null from removeOne means no sword is launched and nothing is added.
		if((sword = swordSet.removeOne()) != null)
			pl.flyingSwords.add( new FlyingSword(player, sword, pl.settings.getInt("range"), pl.settings.getDouble("damage"), pl.settings.getInt("speed")) );
	}
	
	/**
	 * MONITOR priority runs after other handlers, so the death is seen in its final state.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void onEntityDeath(EntityDeathEvent e) {
		
        Entity entity = e.getEntity();

        // Only deaths whose last damage came from an entity count, and that entity must be the
        // player itself. A projectile's damager is the projectile, so ranged kills stop here.
        if (!(entity.getLastDamageCause() instanceof EntityDamageByEntityEvent))
            return;

        EntityDamageByEntityEvent lastDamageEvent = (EntityDamageByEntityEvent) e.getEntity().getLastDamageCause();
        Entity damager = lastDamageEvent.getDamager();

        if (!(damager instanceof Player))
            return;

        SwordSet set = pl.players.get(((Player)damager).getUniqueId());
        
        if(set == null)
        	return;

        set.removeAllSwords();
        set.restoreAllSwords();
    }
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		
		Player player = e.getPlayer();
		UUID uuid = player.getUniqueId();
		SwordSet set = pl.players.get(uuid);
		
		if(set == null)
			return;
		
		// Bukkit hands out a new Player object on each login, so the set's reference is refreshed
		// here.
		set.currentPlayerEntity = player;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		
		Player player = e.getPlayer();
		UUID uuid = player.getUniqueId();
		SwordSet set = pl.players.get(uuid);
		
		if(set == null)
			return;
		
		set.removeAllSwords();
		// Left disabled on quit, so after rejoining the player must switch it back on with
		// watchthis.
		set.enabled = false;
	}
}
