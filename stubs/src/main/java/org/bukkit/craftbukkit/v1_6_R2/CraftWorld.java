// Stand-in for a CraftBukkit world: flat ground (solid below y 64, air above) plus the blocks
// placed since, its entities, its weather and a little of the game's own doing each second
// (burning hurts, monsters pick the nearest player as their target).
package org.bukkit.craftbukkit.v1_6_R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_6_R2.block.CraftBlock;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftCreeper;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftEnderDragon;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftFallingBlock;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftFireball;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftItem;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftLightningStrike;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftMonster;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftSkeleton;
import org.bukkit.craftbukkit.v1_6_R2.scheduler.CraftScheduler;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public class CraftWorld implements World {
    private final CraftServer server;
    private final String name;
    private final Map<List<Integer>, MaterialData> placed = new HashMap<List<Integer>, MaterialData>();
    private final List<CraftEntity> entities = new ArrayList<CraftEntity>();
    private boolean storm;
    private boolean thundering;

    public CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public CraftServer getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    /**
     * Fixed to NORMAL here; CraftBukkit returns the world's actual environment, such as NETHER or
     * THE_END.
     */
    public Environment getEnvironment() {
        return Environment.NORMAL;
    }

    public boolean hasStorm() {
        return storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    /** Type and data of a block: what was placed there, else the flat ground. */
    public MaterialData typeAndData(int x, int y, int z) {
        synchronized (CraftServer.LOCK) {
            MaterialData cell = placed.get(Arrays.asList(x, y, z));
            return cell != null ? cell : new MaterialData(y < 64 ? Material.STONE : Material.AIR, (byte) 0);
        }
    }

    /**
     * Places a block and reports the change; the console leaves out the short-lived blocks that
     * the plug-in's own threads have drawn and taken away again (fire they light is still printed).
     */
    public void setTypeAndData(int x, int y, int z, Material type, byte data) {
        synchronized (CraftServer.LOCK) {
            MaterialData old = typeAndData(x, y, z);
            placed.put(Arrays.asList(x, y, z), new MaterialData(type, data));
            if (old.getItemType() != type || old.getData() != data) {
                Block at = getBlockAt(x, y, z);
                boolean print = !CraftScheduler.isCalling() || type == Material.FIRE;
                if (type == Material.WOODEN_DOOR || type == Material.IRON_DOOR_BLOCK) {
                    CraftServer.report("door at " + at + ((data & 0x4) != 0 ? " is open" : " is closed"), print);
                } else {
                    CraftServer.report("block at " + at + ": " + old.getItemType() + " -> " + type, print);
                }
            }
        }
    }

    public int getHighestBlockYAt(Location location) {
        for (int y = 255; y >= 0; y--) {
            if (typeAndData(location.getBlockX(), y, location.getBlockZ()).getItemType() != Material.AIR) {
                return y + 1;
            }
        }
        return 0;
    }

    public Block getHighestBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), getHighestBlockYAt(location), location.getBlockZ());
    }

    public List<Entity> getEntities() {
        synchronized (CraftServer.LOCK) {
            return new ArrayList<Entity>(entities);
        }
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<Player>();
        for (Entity entity : getEntities()) {
            if (entity instanceof Player) {
                players.add((Player) entity);
            }
        }
        return players;
    }

    public CraftPlayer addPlayer(String name, Location location) {
        return add(new CraftPlayer(this, location, name));
    }

    public <T extends CraftEntity> T add(T entity) {
        synchronized (CraftServer.LOCK) {
            entities.add(entity);
        }
        CraftServer.report(entity + " appears at " + entity.getLocation());
        return entity;
    }

    public void removeEntity(CraftEntity entity) {
        synchronized (CraftServer.LOCK) {
            entities.remove(entity);
        }
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        // Only EnderDragon, Fireball and Arrow are accepted here; CraftBukkit can spawn most other
        // entity classes too.
        EntityType type = clazz == EnderDragon.class ? EntityType.ENDER_DRAGON
                : clazz == Fireball.class ? EntityType.FIREBALL : clazz == Arrow.class ? EntityType.ARROW : null;
        if (type == null) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        }
        return clazz.cast(spawnEntity(location, type));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        switch (type) {
        case ENDER_DRAGON:
            return add(new CraftEnderDragon(this, location));
        case ZOMBIE:
        case BLAZE:
            return add(new CraftMonster(this, location, type, 20));
        case SPIDER:
            return add(new CraftMonster(this, location, type, 16));
        case CAVE_SPIDER:
            return add(new CraftMonster(this, location, type, 12));
        case CREEPER:
            return add(new CraftCreeper(this, location));
        case SKELETON:
            return add(new CraftSkeleton(this, location));
        case COW:
            return add(new CraftCreature(this, location, type, 10));
        case FIREBALL:
            return add(new CraftFireball(this, location));
        case ARROW:
            return add(new CraftArrow(this, location));
        // Types not listed above throw here, where CraftBukkit spawns nearly every entity type.
        default:
            throw new IllegalArgumentException("Cannot spawn " + type);
        }
    }

    /**
     * The data argument is ignored here; CraftBukkit gives the falling block that data.
     */
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        return add(new CraftFallingBlock(this, location, material));
    }

    /**
     * The item appears exactly at the location here; CraftBukkit shifts it by a small random
     * offset.
     */
    public Item dropItemNaturally(Location location, ItemStack item) {
        return add(new CraftItem(this, location, item));
    }

    /**
     * The strike is not added to the world here, while CraftBukkit adds it as a weather effect.
     */
    public LightningStrike strikeLightningEffect(Location location) {
        CraftServer.report("lightning effect at " + location);
        return new CraftLightningStrike(this, location);
    }

    public boolean createExplosion(Location location, float power) {
        return createExplosion(location, power, false);
    }

    /**
     * Fires the explode event with the blocks within power of the spot; unless it is cancelled the
     * listed blocks break, and with setFire each one that stands on solid ground catches fire.
     */
    public boolean createExplosion(Location location, float power, boolean setFire) {
        synchronized (CraftServer.LOCK) {
            List<Block> blocks = new ArrayList<Block>();
            // Here the blocks are every non-air cell within a sphere of radius power, and no
            // entity is hurt; the game's explosion casts rays and damages nearby entities.
            int r = (int) Math.ceil(power);
            for (int x = -r; x <= r; x++) {
                for (int y = -r; y <= r; y++) {
                    for (int z = -r; z <= r; z++) {
                        Block b = getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
                        if (x * x + y * y + z * z <= power * power && b.getType() != Material.AIR) {
                            blocks.add(b);
                        }
                    }
                }
            }
            EntityExplodeEvent event = new EntityExplodeEvent(null, location, blocks, 1 / power);
            server.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                CraftServer.report("explosion at " + location + " cancelled");
                return false;
            }
            CraftServer.report("explosion at " + location + " breaks " + event.blockList().size() + " blocks");
            for (Block b : event.blockList()) {
                setTypeAndData(b.getX(), b.getY(), b.getZ(), Material.AIR, (byte) 0);
            }
            // Every broken block over non-air gets fire here, where the game lights only some of
            // them at random.
            for (Block b : event.blockList()) {
                if (setFire && b.getRelative(BlockFace.DOWN).getType() != Material.AIR) {
                    setTypeAndData(b.getX(), b.getY(), b.getZ(), Material.FIRE, (byte) 0);
                }
            }
            return true;
        }
    }

    public Location getSpawnLocation() {
        // A fixed spawn point here; CraftBukkit returns the world's stored spawn.
        return new Location(this, 50.5, 64, 50.5);
    }

    public void setStorm(boolean storm) {
        if (this.storm != storm) {
            CraftServer.report(storm ? "a storm starts" : "the storm stops");
        }
        this.storm = storm;
    }

    public void setThundering(boolean thundering) {
        if (this.thundering != thundering) {
            CraftServer.report(thundering ? "thunder starts" : "the thunder stops");
        }
        this.thundering = thundering;
    }

    /**
     * The duration is only reported, not kept; CraftBukkit sets it on the world.
     */
    public void setWeatherDuration(int duration) {
        CraftServer.report("the weather lasts " + duration + " ticks");
    }

    /**
     * Likewise only reported here.
     */
    public void setThunderDuration(int duration) {
        CraftServer.report("the thunder lasts " + duration + " ticks");
    }

    /** Once a second: burning living entities take 1 damage, and monsters pick a target. */
    void tick(long tick) {
        if (tick % 20 != 0) {
            return;
        }
        for (Entity entity : getEntities()) {
            if (entity instanceof CraftLivingEntity && entity.getFireTicks() > 0 && !entity.isDead()) {
                ((CraftLivingEntity) entity).burn(20);
                ((CraftLivingEntity) entity).damage(new EntityDamageEvent(entity, EntityDamageEvent.DamageCause.FIRE_TICK, 1));
            }
            if (entity instanceof CraftMonster && !entity.isDead()) {
                CraftMonster monster = (CraftMonster) entity;
                if (monster.getTarget() == null || monster.getTarget().isDead()) {
                    Player nearest = null;
                    double best = 0;
                    for (Player player : getPlayers()) {
                        double d = player.getLocation().distance(monster.getLocation());
                        if (!player.isDead() && d <= 16 && (nearest == null || d < best)) {
                            nearest = player;
                            best = d;
                        }
                    }
                    if (nearest != null) {
                        EntityTargetEvent event = new EntityTargetEvent(monster, nearest, EntityTargetEvent.TargetReason.CLOSEST_PLAYER);
                        server.getPluginManager().callEvent(event);
                        if (!event.isCancelled()) {
                            monster.setTarget((LivingEntity) event.getTarget());
                        }
                    }
                }
            }
        }
    }
}
