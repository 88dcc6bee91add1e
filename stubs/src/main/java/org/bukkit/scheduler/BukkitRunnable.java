// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /** Runs on every server tick from the next one on, whatever the delay and period. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.tasks.add(this);
    }
}
