// Stand-in for a CraftBukkit lightning strike (an effect only; it joins no world).
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class CraftLightningStrike extends CraftEntity implements LightningStrike {
    public CraftLightningStrike(CraftWorld world, Location location) {
        super(world, location, EntityType.LIGHTNING, new net.minecraft.server.v1_6_R2.Entity());
    }
}
