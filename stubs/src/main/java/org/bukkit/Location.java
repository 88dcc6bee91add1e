// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

/** Yaw and pitch are in degrees: yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces straight down. */
public class Location {
    private final World world;
    public double x, y, z;
    public float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    public World getWorld() {
        return world;
    }

    public Location add(Vector v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public Location subtract(Vector v) {
        return add(v.clone().multiply(-1));
    }

    public Vector toVector() {
        return new Vector(x, y, z);
    }

    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}
