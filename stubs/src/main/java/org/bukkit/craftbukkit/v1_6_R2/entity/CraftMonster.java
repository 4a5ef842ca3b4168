// Stand-in for a CraftBukkit monster (zombie, spider, cave spider, blaze and the like).
package org.bukkit.craftbukkit.v1_6_R2.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;

public class CraftMonster extends CraftCreature implements Monster {
    public CraftMonster(CraftWorld world, Location location, EntityType type, double maxHealth) {
        super(world, location, type, maxHealth);
    }
}
