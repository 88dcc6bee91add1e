/*
 * Abstract base for the plugin's chat commands. Subclasses set name, usage, correctArgs and
 * aliases in their constructors and implement execute. The shown subclasses call hasPermission
 * first, then an argument-count check, and call sendUsage when that check fails. Replies read text
 * from the plugin's msgConfig and pass it through pl.utils.format.
 */
package oq.bladestorm.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.bladestorm.BladeStorm;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PluginCommand {	
	
    public String name;
    /**
     * Either an exact count or an upper bound, depending on which of the two checks below a
     * subclass calls.
     */
    public int correctArgs;
    public String usage;
    public BladeStorm pl;
    public Set<String> aliases = new HashSet<>();

    public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String[] args);

    public PluginCommand(BladeStorm inst) {
        this.pl = inst;
    }

    public boolean isArgsNumberCorrect(int testedArgsNumb) {
        if (correctArgs == testedArgsNumb)
            return true;
        else
            return false;
    }
    
    /**
     * True only when more than correctArgs arguments arrive, so fewer (including zero) pass; this
     * suits optional arguments.
     */
    public boolean isArgsNumberMoreThanNeeded(int testedArgsNumb) {
        if (correctArgs < testedArgsNumb)
            return true;
        else
            return false;
    }

    public void sendUsage(CommandSender target) {
        // Replaces the {usage} placeholder in the configured usage message with this command's own
        // usage string.
        target.sendMessage(pl.utils.format( pl.msgConfig.getString("usage").replace("{usage}", usage) ));
    }

    public boolean hasPermission(CommandSender target, String permStr, boolean sendMgs) {
        if (target.hasPermission(permStr))
            return true;
        else {
            // With sendMgs false the caller only gets the boolean, so it can test a permission
            // quietly.
            if (sendMgs)
                target.sendMessage(pl.utils.format( pl.msgConfig.getString("nopermissions") ));
            return false;
        }
    }
}
