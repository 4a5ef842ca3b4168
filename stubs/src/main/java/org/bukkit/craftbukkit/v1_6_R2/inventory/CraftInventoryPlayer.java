// Stand-in for a CraftBukkit player inventory: 36 slots, four armour slots, the held slot.
package org.bukkit.craftbukkit.v1_6_R2.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer implements PlayerInventory {
    private static final String[] ARMOUR = {"helmet", "chestplate", "leggings", "boots"};
    private final Player owner;
    private final ItemStack[] contents = new ItemStack[36];
    private final ItemStack[] armour = new ItemStack[4];

    public CraftInventoryPlayer(Player owner) {
        this.owner = owner;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setItem(int index, ItemStack item) {
        if (!Objects.equals(contents[index], item)) {
            CraftServer.report(owner + " slot " + index + ": " + contents[index] + " -> " + item);
        }
        contents[index] = item;
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (item.equals(contents[i])) {
                clear(i);
            }
        }
    }

    public void clear(int index) {
        setItem(index, null);
    }

    public ItemStack getItemInHand() {
        return contents[0] == null ? new ItemStack(Material.AIR, 0) : contents[0];
    }

    /**
     * Always slot 0 here; CraftBukkit returns the selected hotbar slot, 0 to 8.
     */
    public int getHeldItemSlot() {
        return 0;
    }

    public ItemStack getHelmet() {
        return armour[0];
    }

    public ItemStack getChestplate() {
        return armour[1];
    }

    public ItemStack getLeggings() {
        return armour[2];
    }

    public ItemStack getBoots() {
        return armour[3];
    }

    public void setHelmet(ItemStack helmet) {
        wear(0, helmet);
    }

    public void setChestplate(ItemStack chestplate) {
        wear(1, chestplate);
    }

    public void setLeggings(ItemStack leggings) {
        wear(2, leggings);
    }

    public void setBoots(ItemStack boots) {
        wear(3, boots);
    }

    private void wear(int slot, ItemStack item) {
        if (!Objects.equals(armour[slot], item)) {
            CraftServer.report(owner + " " + ARMOUR[slot] + ": " + armour[slot] + " -> " + item);
        }
        armour[slot] = item;
    }
}
