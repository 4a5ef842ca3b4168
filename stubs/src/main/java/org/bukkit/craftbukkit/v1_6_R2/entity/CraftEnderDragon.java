// Stand-in for a CraftBukkit ender dragon.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import net.minecraft.server.v1_6_R2.EntityLiving;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.EntityType;

public class CraftEnderDragon extends CraftLivingEntity implements EnderDragon {
    public CraftEnderDragon(CraftWorld world, Location location) {
        super(world, location, EntityType.ENDER_DRAGON, 200, new EntityLiving());
    }
}
