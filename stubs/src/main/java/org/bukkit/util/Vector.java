// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/** The methods that change the vector return it, so calls chain. */
public class Vector {
    public double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector clone() {
        return new Vector(x, y, z);
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector add(Vector o) {
        x += o.x;
        y += o.y;
        z += o.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public double length() {
        return Math.sqrt(dot(this));
    }

    public Vector normalize() {
        return multiply(1 / length());
    }

    public double dot(Vector o) {
        return x * o.x + y * o.y + z * o.z;
    }

    public double angle(Vector o) {
        // Bukkit returns this as a float.
        return Math.acos(Math.max(-1, Math.min(1, dot(o) / (length() * o.length()))));
    }

    public Vector crossProduct(Vector o) {
        double cx = y * o.z - z * o.y, cy = z * o.x - x * o.z, cz = x * o.y - y * o.x;
        x = cx;
        y = cy;
        z = cz;
        return this;
    }

    /** Rodrigues' formula: counter-clockwise when the axis points at the viewer (right-hand rule). */
    public Vector rotateAroundNonUnitAxis(Vector axis, double angle) {
        // Unlike this stub, Bukkit does not normalize the axis here, so a non-unit axis changes
        // the vector's length.
        Vector k = axis.clone().normalize();
        Vector along = k.clone().multiply(k.dot(this) * (1 - Math.cos(angle)));
        Vector across = k.crossProduct(this).multiply(Math.sin(angle));
        return multiply(Math.cos(angle)).add(across).add(along);
    }

    public Location toLocation(World world) {
        return new Location(world, x, y, z, 0, 0);
    }
}
