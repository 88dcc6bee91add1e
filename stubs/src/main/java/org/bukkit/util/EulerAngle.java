// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.util;

public class EulerAngle {
    public final double x, y, z;

    public EulerAngle(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
