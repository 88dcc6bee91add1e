/*
 * Command that clears and then respawns the full sword set of the sender or of a named player,
 * looked up by UUID in the plugin's players map. It takes zero or one argument. With none, the
 * sender must be a player and their own set is restored. With one, the name is resolved through
 * Bukkit's offline player lookup.
 */
package oq.bladestorm.commands;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import oq.bladestorm.BladeStorm;
import oq.bladestorm.SwordSet;
import oq.bladestorm.abstracts.PluginCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RestoreBlades extends PluginCommand{
	
	public RestoreBlades(BladeStorm inst) {
		
        super(inst);
        this.name = "restoreblades";
        this.usage = "/restoreblades (optional player)";
        // Acts as an upper bound, since only isArgsNumberMoreThanNeeded is checked: 0 or 1
        // arguments pass and 2 get the usage message.
        this.correctArgs = 1;
        String[] aliasInit = {};
        this.aliases = new HashSet<>(Arrays.asList(aliasInit));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
        if (!hasPermission(sender, "bladestorm.restore", true))
            return;
        
        if(isArgsNumberMoreThanNeeded(args.length)) {
        	sendUsage(sender);
            return;
        }
        
		// Stays null when the given name fails the pattern below.
		UUID uuid = null;
		
        if(args.length == 0) {
        	
        	if (!(sender instanceof Player)) {
        		
        		sender.sendMessage(pl.utils.format("Use /restoreblades (username)"));
        		
                return;
            }
        	
            Player player = (Player) sender;
            uuid = player.getUniqueId();
            
        } else {
        	
            String targetName = args[0];
            // Only look up names that are valid player names
            if(targetName.matches("^\\w{3,16}$")) {
            	uuid = Bukkit.getOfflinePlayer(targetName).getUniqueId();
            }
        }
        
        SwordSet set = pl.players.get(uuid);
        
        // Covers both a player with no set and a rejected name; each gets the same not-found
        // reply.
        if(set == null) {
        	
        	sender.sendMessage(pl.utils.format("No such player found!"));
        	
        	return;
        }
        
        // The current swords are removed first, then restoreAllSwords puts the whole set back.
        set.removeAllSwords();
        set.restoreAllSwords();
        sender.sendMessage(pl.utils.format( pl.msgConfig.getString("restore") ));
	}
}
