// Stand-in for a CraftBukkit block state: the block's type and data when taken, a Door for doors.
package org.bukkit.craftbukkit.v1_6_R2.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.material.Door;
import org.bukkit.material.MaterialData;

public class CraftBlockState implements BlockState {
    private final CraftBlock block;
    private final MaterialData data;

    public CraftBlockState(CraftBlock block) {
        this.block = block;
        Material type = block.getType();
        this.data = type == Material.WOODEN_DOOR || type == Material.IRON_DOOR_BLOCK ? new Door(type, block.getData())
                : new MaterialData(type, block.getData());
    }

    public Block getBlock() {
        return block;
    }

    public MaterialData getData() {
        return data;
    }

    /**
     * Writes back even if the block's type changed meanwhile; CraftBukkit then returns false
     * unless forced.
     */
    public boolean update() {
        block.getWorld().setTypeAndData(block.getX(), block.getY(), block.getZ(), data.getItemType(), data.getData());
        return true;
    }
}
