// Stand-in for Bukkit's LivingEntity (with the Damageable members of 1.6.2).
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.block.Block;

public interface LivingEntity extends Entity {
    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void damage(double amount);

    void damage(double amount, Entity source);

    Location getEyeLocation();

    Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
}
