// Stand-in for Bukkit's Player (with the HumanEntity members the plug-in calls).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity, CommandSender {
    boolean hasPermission(String name);

    boolean isOp();

    void setOp(boolean value);

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void updateInventory();

    int getFoodLevel();

    void setFoodLevel(int value);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isFlying();

    void setFlying(boolean value);

    boolean isSprinting();

    void sendBlockChange(Location loc, Material material, byte data);
}
