// Stand-in for a CraftBukkit skeleton.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;

public class CraftSkeleton extends CraftMonster implements Skeleton {
    /**
     * Builds the skeleton from a world and a location, unlike CraftBukkit's, which wraps an
     * existing server entity.
     */
    public CraftSkeleton(CraftWorld world, Location location) {
        super(world, location, EntityType.SKELETON, 20);
    }
}
