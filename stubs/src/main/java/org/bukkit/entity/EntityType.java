// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

public enum EntityType { ARMOR_STAND, ZOMBIE, PLAYER }
