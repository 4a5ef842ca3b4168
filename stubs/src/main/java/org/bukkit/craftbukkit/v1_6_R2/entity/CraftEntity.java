// Stand-in for a CraftBukkit entity: keeps the state the plug-in sets and reads, and reports
// each change. Its handle links back to it.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
    private static int nextId = 1;
    protected CraftWorld world;
    private final EntityType type;
    private final net.minecraft.server.v1_6_R2.Entity handle;
    private final int id = nextId++;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private float fallDistance;
    private int fireTicks;
    protected boolean dead;

    public CraftEntity(CraftWorld world, Location location, EntityType type, net.minecraft.server.v1_6_R2.Entity handle) {
        this.world = world;
        this.location = location.clone();
        this.type = type;
        this.handle = handle;
        handle.setBukkitEntity(this);
    }

    public net.minecraft.server.v1_6_R2.Entity getHandle() {
        return handle;
    }

    public Location getLocation() {
        return location.clone();
    }

    public CraftWorld getWorld() {
        return world;
    }

    public CraftServer getServer() {
        return world.getServer();
    }

    public EntityType getType() {
        return type;
    }

    public int getEntityId() {
        return id;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        if (!velocity.equals(this.velocity)) {
            CraftServer.report(this + " is pushed " + velocity);
        }
        this.velocity = velocity.clone();
    }

    /**
     * Always succeeds here; CraftBukkit returns false without moving when the entity has a
     * passenger or is dead.
     */
    public boolean teleport(Location location) {
        if (!location.equals(this.location)) {
            CraftServer.report(this + " teleports to " + location);
        }
        this.location = location.clone();
        if (location.getWorld() != world) {
            world.removeEntity(this);
            world = (CraftWorld) location.getWorld();
            world.add(this);
        }
        return true;
    }

    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    /**
     * Distances are measured from the location on each axis here; CraftBukkit searches a box grown
     * from the entity's bounding box.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<Entity>();
        for (Entity e : world.getEntities()) {
            Location l = e.getLocation();
            if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) {
                near.add(e);
            }
        }
        return near;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        if (ticks != fireTicks) {
            CraftServer.report(this + (ticks > 0 ? " burns for " + ticks + " ticks" : " stops burning"));
        }
        fireTicks = ticks;
    }

    /** The game's own burning: fire ticks run down without a report. */
    public void burn(int ticks) {
        fireTicks = Math.max(0, fireTicks - ticks);
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float distance) {
        if (distance != fallDistance) {
            CraftServer.report(this + " has fallen " + distance + " blocks");
        }
        fallDistance = distance;
    }

    public void remove() {
        dead = true;
        world.removeEntity(this);
        CraftServer.report(this + " is removed");
    }

    public boolean isDead() {
        return dead;
    }

    public void setMetadata(String key, MetadataValue value) {
        removeMetadata(key, value.getOwningPlugin());
        if (!metadata.containsKey(key)) {
            metadata.put(key, new ArrayList<MetadataValue>());
        }
        metadata.get(key).add(value);
    }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.containsKey(key) ? new ArrayList<MetadataValue>(metadata.get(key)) : new ArrayList<MetadataValue>();
    }

    public boolean hasMetadata(String key) {
        return !getMetadata(key).isEmpty();
    }

    public void removeMetadata(String key, Plugin owner) {
        if (metadata.containsKey(key)) {
            for (Iterator<MetadataValue> it = metadata.get(key).iterator(); it.hasNext();) {
                if (it.next().getOwningPlugin() == owner) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public String toString() {
        String name = type.name().toLowerCase().replace('_', ' ');
        return Character.toUpperCase(name.charAt(0)) + name.substring(1) + " #" + id;
    }
}
