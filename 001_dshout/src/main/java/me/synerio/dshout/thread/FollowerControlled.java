package me.synerio.dshout.thread;

import java.util.ArrayList;
import java.util.List;

import me.synerio.dshout.DragonShout;

import net.minecraft.server.v1_5_R3.Entity;
import net.minecraft.server.v1_5_R3.EntityCreature;
import net.minecraft.server.v1_5_R3.PathEntity;
import net.minecraft.server.v1_5_R3.PathPoint;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_5_R3.entity.CraftEntity;
import org.bukkit.entity.Creature;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;

public class FollowerControlled {
    /**
     * followlist and playerlist are parallel queues: each expiry task removes index 0 of both, so
     * they must be added to together.
     */
    private static List<ArrayList<Entity>> followlist = new ArrayList<ArrayList<Entity>>();
    private static List<Player> playerlist = new ArrayList<Player>();
    private Player master;
    private ArrayList<Entity> followers;
    private Location loc;
    private int attack;
    private LivingEntity target;
    private DragonShout plugin;

    public FollowerControlled(DragonShout instance, Player master, List<org.bukkit.entity.Entity> ents, int time,
            int level) {
        // An empty entity list leaves this object unregistered, with every field null.
        if (ents.size() <= 0) {
            return;
        }
        // Only one controlled group is allowed per player; a second call returns without
        // registering anything.
        if (DragonShout.followersAnimal.containsKey(master)) {
            return;
        } else {
            plugin = instance;
            DragonShout.followersAnimal.put(master, this);
            playerlist.add(master);
            this.master = master;
            ArrayList<Entity> list = new ArrayList<Entity>();
            for (org.bukkit.entity.Entity e : ents) {
                // Server-side handles are kept so that followers can be given paths directly.
                list.add(((CraftEntity) e).getHandle());
            }
            followers = list;
            followlist.add(followers);
            master.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    if (followlist.get(0).size() > 0) {
                        for (Entity e : followlist.get(0)) {
                            DragonShout.followersENTS.remove(e.getBukkitEntity());
                        }
                        playerlist.get(0).sendMessage(
                                ChatColor.YELLOW + "Your animals have returned to the wild...");
                    }
                    DragonShout.followersAnimal.remove(playerlist.get(0));
                    playerlist.remove(0);
                    followlist.remove(0);
                }

            }, 20 * time);
            this.loc = master.getLocation();
            this.attack = 0;
            for (Entity follower : followers) {
                // Each follower is recorded in followersENTS with the level it was created with.
                DragonShout.followersENTS.put(follower.getBukkitEntity(), level);
            }
        }
    }

    public Player getMaster() {
        return master;
    }

    public void setTarget(LivingEntity ent) {
        for (Entity follower : followers) {
            ((Creature) follower.getBukkitEntity()).setTarget(ent);
        }
        this.target = ent;
        // Passing null clears every follower's target but leaves attack unchanged; stopAttacking()
        // resets it.
        if (ent != null) {
            attack = 1;
        }
    }

    public LivingEntity getTarget() {
        return this.target;
    }

    public boolean isAttacking() {
        if (attack == 0) {
            return false;
        } else {
            return true;
        }
    }

    public void stopAttacking() {
        for (Entity follower : followers) {
            ((Creature) follower.getBukkitEntity()).setTarget(null);
        }
        attack = 0;
    }

    public boolean hasGoal() {
        // loc is set from the master's position in the constructor, so any registered group has a
        // goal.
        if (loc != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setGoal(Location loc) {
    };

    public boolean isFollower(org.bukkit.entity.Entity ent) {
        for (Entity follower : followers) {
            // Matches by identity of the underlying handle, so ent must be a CraftEntity.
            if (((CraftEntity) ent).getHandle() == follower) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first dead follower it finds, so at most one is removed per call.
     */
    public void update() {
        if (!hasGoal()) {
            return;
        }
        if (followers.size() <= 0) {
            master.sendMessage(ChatColor.YELLOW + "All " + ChatColor.RED + "of your animals are dead!");
            DragonShout.followersAnimal.remove(master);
            return;
        }
        for (Entity follower : followers) {
            if (follower.getBukkitEntity().isDead()) {
                DragonShout.followersENTS.remove(follower.getBukkitEntity());
                followers.remove(follower);
                master.sendMessage(ChatColor.RED + "One of your animals is dead!");
                return;
            }

            switch (attack) {
                case 0: // NOT ATTACKING
                    setTarget(null);
                    // A follower more than 15 blocks from the master is teleported to it before
                    // pathing.
                    if (follower.getBukkitEntity().getLocation().distance(master.getLocation()) > 15) {
                        follower.getBukkitEntity().teleport(master);
                    }

                    // No path is set within 2 blocks, so followers stop short of the master.
                    if (follower.getBukkitEntity().getLocation().distance(master.getLocation()) > 2) {
                        setToEntity(master);
                        if (master.isSprinting()) {
                            follower.setSprinting(true);
                        } else {
                            follower.setSprinting(false);
                        }
                    }
                    break;
                case 1: // ATTACKING
                    if (target.isDead()) {
                        attack = 0;
                        break;
                    }
                    // The attack ends if the target is more than 15 blocks from the master.
                    if (master.getLocation().distance(target.getLocation()) > 15) {
                        attack = 0;
                        break;
                    }
                    // Skeletons are not pathed toward the target; only their target is set.
                    if (follower.getBukkitEntity().getLocation().distance(target.getLocation()) > 2
                            && !(follower.getBukkitEntity() instanceof Skeleton)) {
                        setToEntity(target);
                    }
                    setTarget(target);
                    break;
            }

        }
    }

    /**
     * Gives every follower the same one-point path to the goal's block.
     */
    public void setToEntity(LivingEntity goal) {
        Location loc = goal.getLocation();
        for (Entity follower : followers) {
            ((EntityCreature) follower).setPathEntity(new PathEntity(new PathPoint[] { new PathPoint(loc.getBlockX(),
                    loc.getBlockY(), loc.getBlockZ()) }));
        }

    }
}
