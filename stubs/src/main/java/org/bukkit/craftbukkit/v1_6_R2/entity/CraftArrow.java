// Stand-in for a CraftBukkit arrow.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;

public class CraftArrow extends CraftProjectile implements Arrow {
    public CraftArrow(CraftWorld world, Location location) {
        super(world, location, EntityType.ARROW);
    }
}
