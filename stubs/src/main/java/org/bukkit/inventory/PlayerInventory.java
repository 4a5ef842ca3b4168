// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);

    ItemStack getItemInHand();

    int getHeldItemSlot();
}
