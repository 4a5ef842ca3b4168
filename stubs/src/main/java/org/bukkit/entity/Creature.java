// Stand-in for Bukkit's Creature.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
    void setTarget(LivingEntity target);

    LivingEntity getTarget();
}
