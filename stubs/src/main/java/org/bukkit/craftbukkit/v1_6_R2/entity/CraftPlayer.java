// Stand-in for a CraftBukkit player: messages, permissions (granted one by one; op has them all),
// inventory, food, flight, and what he alone is shown.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_6_R2.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_6_R2.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final List<String> messages = new ArrayList<String>();
    private final Set<String> permissions = new HashSet<String>();
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private boolean op;
    private int foodLevel = 20;
    private boolean allowFlight;
    private boolean flying;

    public CraftPlayer(CraftWorld world, Location location, String name) {
        super(world, location, EntityType.PLAYER, 20, new EntityPlayer());
        this.name = name;
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) super.getHandle();
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        synchronized (messages) {
            messages.add(ChatColor.stripColor(message));
        }
        CraftServer.report("[" + name + "] " + message);
    }

    /** Every message this player got, without colours. */
    public List<String> getMessages() {
        synchronized (messages) {
            return new ArrayList<String>(messages);
        }
    }

    public void grant(String permission) {
        permissions.add(permission);
        CraftServer.report(name + " has permission " + permission);
    }

    public boolean hasPermission(String permission) {
        // An op holds every permission here; Bukkit denies ops a registered permission defaulting
        // to false.
        return op || permissions.contains(permission);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
        CraftServer.report(name + (value ? " is op" : " is no longer op"));
    }

    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /**
     * Does nothing here; CraftBukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int value) {
        if (value != foodLevel) {
            CraftServer.report(name + " food " + foodLevel + " -> " + value);
        }
        foodLevel = value;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        if (flight != allowFlight) {
            CraftServer.report(name + (flight ? " may fly" : " may no longer fly"));
        }
        // Turning flight off leaves isFlying unchanged here; CraftBukkit also stops the player
        // flying.
        allowFlight = flight;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean value) {
        // Flying is set even without allowed flight here; CraftBukkit throws
        // IllegalArgumentException when setting it true then.
        flying = value;
    }

    public boolean isSprinting() {
        return getHandle().isSprinting();
    }

    public void sendBlockChange(Location loc, Material material, byte data) {
        CraftServer.report("[" + name + " sees] block at " + loc.getBlock() + " as " + material);
    }

    @Override
    public String toString() {
        return name;
    }
}
