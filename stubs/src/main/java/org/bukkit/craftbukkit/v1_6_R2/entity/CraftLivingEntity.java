// Stand-in for a CraftBukkit living entity: health, death at 0, damage through the damage event.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import java.util.HashSet;

import net.minecraft.server.v1_6_R2.EntityLiving;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.BlockIterator;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private final double maxHealth;
    private double health;

    public CraftLivingEntity(CraftWorld world, Location location, EntityType type, double maxHealth, EntityLiving handle) {
        super(world, location, type, handle);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    @Override
    public EntityLiving getHandle() {
        return (EntityLiving) super.getHandle();
    }

    public double getHealth() {
        return health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + health);
        }
        if (health != this.health) {
            CraftServer.report(this + " health " + this.health + " -> " + health);
        }
        this.health = health;
        if (health <= 0 && !dead) {
            dead = true;
            CraftServer.report(this + " dies");
            if (!(this instanceof CraftPlayer)) {
                world.removeEntity(this);
            }
        }
    }

    public void damage(double amount) {
        damage(new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount));
    }

    public void damage(double amount, Entity source) {
        damage(new EntityDamageByEntityEvent(source, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount));
    }

    /** Fires the damage event and takes off the health it leaves, unless it is cancelled. */
    public void damage(EntityDamageEvent event) {
        if (dead) {
            return;
        }
        getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            CraftServer.report(this + " is not hurt");
            return;
        }
        CraftServer.report(this + " takes " + event.getDamage() + " damage (" + event.getCause() + ")");
        // Damage comes straight off health here; CraftBukkit then applies armour, effects and
        // invulnerability ticks.
        setHealth(Math.max(0, health - event.getDamage()));
    }

    public Location getEyeLocation() {
        // Eyes sit 1.62 above the feet for every entity here; CraftBukkit uses each entity's own
        // eye height.
        return getLocation().add(0, 1.62, 0);
    }

    /** The first block in sight that is not see-through (air alone when transparent is null). */
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        BlockIterator it = new BlockIterator(world, eye.toVector(), eye.getDirection(), 0, Math.min(maxDistance, 120));
        Block last = null;
        while (it.hasNext()) {
            last = it.next();
            if (transparent == null ? last.getType() != Material.AIR : !transparent.contains((byte) last.getType().getId())) {
                break;
            }
        }
        if (last == null) {
            throw new IllegalStateException("No block in sight of " + this);
        }
        return last;
    }
}
