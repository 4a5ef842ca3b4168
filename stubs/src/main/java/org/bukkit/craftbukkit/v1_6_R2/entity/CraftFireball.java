// Stand-in for a CraftBukkit fireball.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;

public class CraftFireball extends CraftProjectile implements Fireball {
    public CraftFireball(CraftWorld world, Location location) {
        super(world, location, EntityType.FIREBALL);
    }
}
