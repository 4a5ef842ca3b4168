// Stand-in for a CraftBukkit projectile: keeps its shooter.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;

public abstract class CraftProjectile extends CraftEntity implements Projectile {
    private LivingEntity shooter;

    public CraftProjectile(CraftWorld world, Location location, EntityType type) {
        super(world, location, type, new net.minecraft.server.v1_6_R2.Entity());
    }

    public LivingEntity getShooter() {
        return shooter;
    }

    public void setShooter(LivingEntity shooter) {
        this.shooter = shooter;
    }
}
