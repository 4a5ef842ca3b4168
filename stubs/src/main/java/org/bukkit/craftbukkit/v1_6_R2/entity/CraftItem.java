// Stand-in for a CraftBukkit dropped item.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private final ItemStack item;
    private int pickupDelay;

    public CraftItem(CraftWorld world, Location location, ItemStack item) {
        super(world, location, EntityType.DROPPED_ITEM, new net.minecraft.server.v1_6_R2.Entity());
        this.item = item;
    }

    public ItemStack getItemStack() {
        return item;
    }

    /**
     * Only kept in this field; in CraftBukkit the delay holds off pickup.
     */
    public void setPickupDelay(int delay) {
        pickupDelay = delay;
    }

    @Override
    public String toString() {
        return "Item " + item + " #" + getEntityId();
    }
}
