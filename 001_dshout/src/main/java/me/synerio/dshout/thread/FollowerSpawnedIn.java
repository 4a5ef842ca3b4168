package me.synerio.dshout.thread;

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

/**
 * Tracks one follower for one master; attack 0 means follow the master and 1 means attack the
 * target.
 */
public class FollowerSpawnedIn {
    private Player master;
    private Entity follower;
    private Location loc;
    private int attack;
    private LivingEntity target;

    public FollowerSpawnedIn(Player master, Entity follower, int reduction) {
        this.master = master;
        this.follower = follower;
        this.loc = master.getLocation();
        this.attack = 0;
        // The follower is recorded in followersENTS with reduction as its value.
        DragonShout.followersENTS.put(follower.getBukkitEntity(), reduction);
    }

    public Player getMaster() {
        return master;
    }

    public void setTarget(LivingEntity ent) {
        ((Creature) follower.getBukkitEntity()).setTarget(ent);
        this.target = ent;
        if (ent != null) {
            attack = 1;
        }
    }

    public LivingEntity getTarget() {
        // Reads the creature's live target, which can differ from the field stored by setTarget.
        return ((Creature) follower.getBukkitEntity()).getTarget();
    }

    public boolean isAttacking() {
        if (attack == 0) {
            return false;
        } else {
            return true;
        }
    }

    public void stopAttacking() {
        ((Creature) follower.getBukkitEntity()).setTarget(null);
        attack = 0;
    }

    public boolean hasGoal() {
        if (loc != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setGoal(Location loc) {
    };

    public boolean isFollower(org.bukkit.entity.Entity ent) {
        // Matches by identity of the underlying handle, so ent must be a CraftEntity.
        if (((CraftEntity) ent).getHandle() == follower) {
            return true;
        } else {
            return false;
        }
    }

    public void update() {
        if (!hasGoal()) {
            return;
        }
        // update acts only while the follower is alive; a dead follower goes to the cleanup branch
        // below.
        if (follower.isAlive()) {
            switch (attack) {
                case 0: // NOT ATTACKING
                    setTarget(null);
                    // More than 15 blocks from the master, the follower is teleported back before
                    // pathing.
                    if (follower.getBukkitEntity().getLocation().distance(master.getLocation()) > 15) {
                        follower.getBukkitEntity().teleport(master);
                    }

                    // Within 2 blocks of the master no path is set and sprinting is left
                    // unchanged.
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
                    // The attack ends once the target is more than 15 blocks from the master.
                    if (master.getLocation().distance(target.getLocation()) > 15) {
                        attack = 0;
                        break;
                    }
                    if (follower.getBukkitEntity().getLocation().distance(target.getLocation()) > 2
                            && !(follower.getBukkitEntity() instanceof Skeleton)) {
                        setToEntity(target);
                    }
                    setTarget(target);
                    break;
            }
        } else {
            // A dead follower is removed from followersENTS, and its master's entry is removed
            // from followersEnts.
            DragonShout.followersENTS.remove(follower.getBukkitEntity());
            DragonShout.followersEnts.remove(master);
            master.sendMessage(ChatColor.RED + "Your hero is dead!");
            return;
        }
    }

    /**
     * Sets a one-point path to the block the goal stands in.
     */
    public void setToEntity(LivingEntity goal) {
        Location loc = goal.getLocation();
        ((EntityCreature) follower).setPathEntity(new PathEntity(new PathPoint[] { new PathPoint(loc.getBlockX(),
                loc.getBlockY(), loc.getBlockZ()) }));
    }
}
