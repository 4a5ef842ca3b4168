// Stand-in for Bukkit's World: the members the plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    enum Environment {
        NORMAL, NETHER, THE_END
    }

    Environment getEnvironment();

    Block getBlockAt(int x, int y, int z);

    Block getHighestBlockAt(Location location);

    int getHighestBlockYAt(Location location);

    List<Entity> getEntities();

    List<Player> getPlayers();

    <T extends Entity> T spawn(Location location, Class<T> clazz);

    Entity spawnEntity(Location location, EntityType type);

    FallingBlock spawnFallingBlock(Location location, Material material, byte data);

    Item dropItemNaturally(Location location, ItemStack item);

    LightningStrike strikeLightningEffect(Location location);

    boolean createExplosion(Location location, float power);

    boolean createExplosion(Location location, float power, boolean setFire);

    Location getSpawnLocation();

    void setStorm(boolean storm);

    void setThundering(boolean thundering);

    void setWeatherDuration(int duration);

    void setThunderDuration(int duration);
}
