// Stand-in for the server's Entity: the handle behind a Craft entity, linked back to it.
package net.minecraft.server.v1_6_R2;

import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftEntity;

public class Entity {
    private CraftEntity bukkitEntity;
    private boolean sprinting;

    public void setBukkitEntity(CraftEntity entity) {
        this.bukkitEntity = entity;
    }

    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }

    public boolean isAlive() {
        return !bukkitEntity.isDead();
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        if (this.sprinting != sprinting) {
            // Reports each change as a line, which the server's own entity does not do.
            CraftServer.report(bukkitEntity + (sprinting ? " sprints" : " stops sprinting"));
        }
        this.sprinting = sprinting;
    }
}
