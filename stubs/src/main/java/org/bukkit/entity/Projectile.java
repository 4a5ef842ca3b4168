// Stand-in for Bukkit's Projectile.
package org.bukkit.entity;

public interface Projectile extends Entity {
    LivingEntity getShooter();

    void setShooter(LivingEntity shooter);
}
