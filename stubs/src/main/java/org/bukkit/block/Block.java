// Stand-in for Bukkit's Block: the members the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Material getType();

    byte getData();

    void setType(Material type);

    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

    Block getRelative(BlockFace face);

    BlockState getState();
}
