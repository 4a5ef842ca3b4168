// Stand-in for the server's EntityCreature: keeps the path it is sent along.
package net.minecraft.server.v1_6_R2;

import org.bukkit.craftbukkit.v1_6_R2.CraftServer;

public class EntityCreature extends EntityLiving {
    private PathEntity pathEntity;

    public void setPathEntity(PathEntity path) {
        if (pathEntity == null || path == null || !path.toString().equals(pathEntity.toString())) {
            CraftServer.report(getBukkitEntity() + " walks to " + path);
        }
        this.pathEntity = path;
    }

    public PathEntity getPathEntity() {
        return pathEntity;
    }
}
