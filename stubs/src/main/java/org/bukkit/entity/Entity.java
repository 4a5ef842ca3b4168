// Stand-in for Bukkit's Entity: the members the plug-in calls.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable {
    Location getLocation();

    World getWorld();

    Server getServer();

    EntityType getType();

    int getEntityId();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    List<Entity> getNearbyEntities(double x, double y, double z);

    int getFireTicks();

    void setFireTicks(int ticks);

    float getFallDistance();

    void setFallDistance(float distance);

    void remove();

    boolean isDead();
}
