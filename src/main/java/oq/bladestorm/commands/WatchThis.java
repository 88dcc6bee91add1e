/*
 * Player-only toggle for the sender's own sword set. An enabled set has all its swords removed and
 * is disabled. A disabled set gets restoreSomeSwords and is enabled. Each switch sends the
 * matching configured message.
 */
package oq.bladestorm.commands;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import oq.bladestorm.BladeStorm;
import oq.bladestorm.SwordSet;
import oq.bladestorm.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WatchThis extends PluginCommand{
	
	public WatchThis(BladeStorm inst) {
		
        super(inst);
        this.name = "watchthis";
        this.usage = "/watchthis";
        this.correctArgs = 0;
        String[] aliasInit = {};
        this.aliases = new HashSet<>(Arrays.asList(aliasInit));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
        // The short-circuit skips the bladestorm.use check, and its refusal message, whenever the
        // usepermission setting is false.
        if(!pl.settings.getBoolean("usepermission") || hasPermission(sender,"bladestorm.use",true)) {

			if (!(sender instanceof Player)) {
				
				sender.sendMessage(pl.utils.format("Console can't use this command!"));
				
				return;
			} else {

				Player player = (Player)sender;
				UUID uuid = player.getUniqueId();
				SwordSet set = pl.players.get(uuid);
				
				// A player with no entry in players gets no reply at all.
				if(set == null) {
					
					return;
				}
				
				if(set.enabled) {
					set.removeAllSwords();
					set.enabled = false;
					sender.sendMessage(pl.utils.format(pl.msgConfig.getString("disabled")));
				} else {
					set.restoreSomeSwords();
					set.enabled = true;
					sender.sendMessage(pl.utils.format(pl.msgConfig.getString("enabled")));
				}
			}
		}
	}
}
