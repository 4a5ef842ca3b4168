// Stand-in for a CraftBukkit block: one position of a stand-in world, read and written through it.
package org.bukkit.craftbukkit.v1_6_R2.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return world.typeAndData(x, y, z).getItemType();
    }

    public byte getData() {
        return world.typeAndData(x, y, z).getData();
    }

    public void setType(Material type) {
        world.setTypeAndData(x, y, z, type, (byte) 0);
    }

    /**
     * applyPhysics is ignored and the result is always true here; CraftBukkit returns whether the
     * block changed and can skip physics updates.
     */
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        world.setTypeAndData(x, y, z, Material.getMaterial(type), data);
        return true;
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public BlockState getState() {
        return new CraftBlockState(this);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftBlock && ((CraftBlock) obj).world == world && ((CraftBlock) obj).x == x
                && ((CraftBlock) obj).y == y && ((CraftBlock) obj).z == z;
    }

    @Override
    public int hashCode() {
        return ((x * 31) + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
