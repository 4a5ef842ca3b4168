// Stand-in for a CraftBukkit creeper.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;

public class CraftCreeper extends CraftMonster implements Creeper {
    private boolean powered;

    public CraftCreeper(CraftWorld world, Location location) {
        super(world, location, EntityType.CREEPER, 20);
    }

    public boolean isPowered() {
        return powered;
    }

    /**
     * Fires no CreeperPowerEvent, unlike CraftBukkit, so no listener can cancel the change.
     */
    public void setPowered(boolean value) {
        if (value != powered) {
            CraftServer.report(this + (value ? " is powered" : " is no longer powered"));
        }
        powered = value;
    }
}
