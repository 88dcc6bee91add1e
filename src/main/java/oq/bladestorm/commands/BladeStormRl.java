/*
 * Admin command, also reachable as bsrl, that reloads the settings and messages files. It requires
 * bladestorm.admin and exactly zero arguments.
 */
package oq.bladestorm.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.bladestorm.BladeStorm;
import oq.bladestorm.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class BladeStormRl extends PluginCommand{
	
	public BladeStormRl(BladeStorm inst) {
		
        super(inst);
        this.name = "bladestormrl";
        this.usage = "/bladestormrl";
        this.correctArgs = 0;
        String[] aliasInit = {"bsrl"};
        this.aliases = new HashSet<>(Arrays.asList(aliasInit));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
        if (!this.hasPermission(sender,"bladestorm.admin",true))
            return;
        
        if(!this.isArgsNumberCorrect(args.length)) {
        	this.sendUsage(sender);
            return;
        }
        
        // Rebuilds the file cache and the plugin's settings and msgConfig fields, so later lookups
        // see the new values. The confirmation text is fixed rather than read from messages.
        pl.fileManager.reloadAllSettingsData();
        sender.sendMessage(pl.utils.format("Plugin reloaded!"));
	}
}
