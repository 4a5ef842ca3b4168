// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

public interface Inventory {
    ItemStack[] getContents();

    void setItem(int index, ItemStack item);

    /** Removes every stack equal to the given one. */
    void remove(ItemStack item);

    void clear(int index);
}
