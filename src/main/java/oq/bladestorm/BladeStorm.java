/*
 * Main plugin class. On enable it registers listeners, loads settings, registers three commands
 * and starts a repeating task that keeps each enabled player's swords beside them and advances
 * every launched sword. Per-player SwordSets live in a UUID map and launched FlyingSwords share
 * one list. Commands are dispatched by name or alias, and disabling removes the stands of online
 * players' sets and all flying swords.
 */
package oq.bladestorm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import oq.bladestorm.abstracts.PluginCommand;
import oq.bladestorm.commands.BladeStormRl;
import oq.bladestorm.commands.RestoreBlades;
import oq.bladestorm.commands.WatchThis;
import oq.bladestorm.managers.EventManager;
import oq.bladestorm.managers.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BladeStorm extends JavaPlugin{
	
	public ArrayList<PluginCommand> commandList = new ArrayList<PluginCommand>();
	/**
	 * One SwordSet per player UUID, created by the tick task the first time that player is seen
	 * online.
	 */
	public Map<UUID,SwordSet> players = new HashMap<UUID,SwordSet>();
	public List<FlyingSword> flyingSwords = new ArrayList<FlyingSword>();
	public FileManager fileManager = new FileManager(this);
	public Utils utils = new Utils(this);
	/**
	 * Utils.format reads both, so they must be set before any message is formatted.
	 */
	public FileConfiguration msgConfig,settings;

	@Override
	public void onEnable() {

		Bukkit.getPluginManager().registerEvents(new EventManager(this),this);
		fileManager.reloadAllSettingsData();
		commandList.add(new WatchThis(this));
		commandList.add(new BladeStormRl(this));
		commandList.add(new RestoreBlades(this));
		
		// Zero delay and zero period, so this runs from the first tick and then every tick.
		new BukkitRunnable() {
			@Override
			public void run() {
				//follow player
				for(Player player : Bukkit.getOnlinePlayers()) {
					UUID uuid = player.getUniqueId();
					if(!players.containsKey(uuid)) {
						players.put(uuid, new SwordSet(player));
					}
					// New sets start disabled, so a player's swords only follow them once
					// something enables the set.
					if(!players.get(uuid).enabled) continue;
					players.get(uuid).moveSwords();
				}
				// Finished swords are collected first and removed afterwards, because removing
				// from flyingSwords inside the for-each would throw
				// ConcurrentModificationException.
				List<FlyingSword> deads = new ArrayList<FlyingSword>();
				for(FlyingSword sword : flyingSwords) {
					if(sword.isDead()) {
						deads.add(sword);
						continue;
					}
					sword.move();
				}
				for(FlyingSword dead : deads) {
					dead.sword.remove();
					flyingSwords.remove(dead);
				}
			}
		}.runTaskTimer(this, 0, 0);
	}
	
	@Override
	public void onDisable() {
		for(Player player : Bukkit.getOnlinePlayers()) {
			SwordSet set = players.get(player.getUniqueId());
			if(set == null) continue;
			set.removeAllSwords();
		}
		for(FlyingSword sword : flyingSwords) {
			sword.sword.remove();
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		String sentCmd = cmd.getName().toLowerCase();
		for(PluginCommand currentCmd : commandList) {
			// Matched against the lowercased command name; the first matching PluginCommand
			// handles it, and returning false lets Bukkit send the usage message.
			if(!sentCmd.equals(currentCmd.name) && !currentCmd.aliases.contains(sentCmd)) continue;
			currentCmd.execute(sender, cmd, commandLabel, args);
			return true;
		}
		return false;
	}
}
