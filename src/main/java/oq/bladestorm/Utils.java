/*
 * Formats chat messages: one starting with the negateformat setting loses that prefix, any other
 * is put into messageformat at {message}; & colour codes are then translated.
 */
package oq.bladestorm;

import net.md_5.bungee.api.ChatColor;

public class Utils {
	BladeStorm pl;
	public Utils(BladeStorm pl) {
		this.pl=pl;
	}
	
	public String format(String message) {
		if(message.startsWith(pl.settings.getString("negateformat"))) {
			message = message.substring(pl.settings.getString("negateformat").length());
		}else {
			message = pl.msgConfig.getString("messageformat").replace("{message}", message);
		}
		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
