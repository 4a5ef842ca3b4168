// Stand-in for Bukkit's Door data. In this stand-in both halves carry the whole state: bit 8 marks
// the top half, bit 4 an open door, and the two low bits the facing (0 west, 1 north, 2 east,
// 3 south).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Door extends MaterialData {
    private static final BlockFace[] FACING = {BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH};
    private static final BlockFace[] HINGE = {BlockFace.NORTH_WEST, BlockFace.NORTH_EAST, BlockFace.SOUTH_EAST,
        BlockFace.SOUTH_WEST};

    public Door(Material type, byte data) {
        super(type, data);
    }

    public boolean isTopHalf() {
        return (getData() & 0x8) != 0;
    }

    public boolean isOpen() {
        return (getData() & 0x4) != 0;
    }

    public void setOpen(boolean open) {
        setData((byte) (open ? getData() | 0x4 : getData() & ~0x4));
    }

    public BlockFace getFacing() {
        return FACING[getData() & 0x3];
    }

    public BlockFace getHingeCorner() {
        return HINGE[getData() & 0x3];
    }
}
