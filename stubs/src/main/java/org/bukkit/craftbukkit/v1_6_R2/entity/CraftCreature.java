// Stand-in for a CraftBukkit creature: keeps its target.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import net.minecraft.server.v1_6_R2.EntityCreature;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CraftCreature extends CraftLivingEntity implements Creature {
    private LivingEntity target;

    public CraftCreature(CraftWorld world, Location location, EntityType type, double maxHealth) {
        super(world, location, type, maxHealth, new EntityCreature());
    }

    @Override
    public EntityCreature getHandle() {
        return (EntityCreature) super.getHandle();
    }

    /**
     * Keeps the target in a field and reports changes; CraftBukkit sets it on the handle instead.
     */
    public void setTarget(LivingEntity target) {
        if (target != this.target) {
            CraftServer.report(this + (target == null ? " drops its target" : " targets " + target));
        }
        this.target = target;
    }

    public LivingEntity getTarget() {
        return target;
    }
}
