// Stand-in for the server's EntityLiving: keeps the potion effects added to it.
package net.minecraft.server.v1_6_R2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.craftbukkit.v1_6_R2.CraftServer;

public class EntityLiving extends Entity {
    private final List<MobEffect> effects = new ArrayList<MobEffect>();

    public void addEffect(MobEffect effect) {
        effects.add(effect);
        CraftServer.report(getBukkitEntity() + " gets " + effect);
    }

    public Collection<MobEffect> getEffects() {
        return effects;
    }
}
