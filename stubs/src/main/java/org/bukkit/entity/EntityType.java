// Stand-in for Bukkit's EntityType: the types the plug-in and the stand-in world spawn.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ENDER_DRAGON, ZOMBIE, SPIDER, CAVE_SPIDER, BLAZE, CREEPER, SKELETON, COW, FIREBALL, DROPPED_ITEM,
    FALLING_BLOCK, ARROW, LIGHTNING
}
