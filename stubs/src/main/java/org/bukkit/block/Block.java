// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.block;

/** A solid unit cube whose lowest corner is x y z. */
public class Block {
    public final int x, y, z;

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
