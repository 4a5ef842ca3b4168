// Stand-in for a CraftBukkit falling block.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;

public class CraftFallingBlock extends CraftEntity implements FallingBlock {
    private final Material material;

    public CraftFallingBlock(CraftWorld world, Location location, Material material) {
        super(world, location, EntityType.FALLING_BLOCK, new net.minecraft.server.v1_6_R2.Entity());
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }
}
