// Stand-in for Bukkit's ItemStack: a type and an amount.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is type and amount here; Bukkit also compares durability and meta.
        return obj instanceof ItemStack && ((ItemStack) obj).type == type && ((ItemStack) obj).amount == amount;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + amount;
    }

    @Override
    public String toString() {
        return amount == 1 ? type.toString() : amount + " " + type;
    }
}
