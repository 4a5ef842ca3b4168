// Stand-in for Bukkit's BlockState: a copy of a block's type and data, written back by update().
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public interface BlockState {
    Block getBlock();

    MaterialData getData();

    boolean update();
}
