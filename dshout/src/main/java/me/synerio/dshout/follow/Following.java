/*
 * Makes one creature follow a player and fight the player's chosen target, using the same follow
 * and attack steps as the group version but with no time limit. The constructor records the
 * follower's reduction in DragonShout.followerReduction. update removes that entry and the
 * master's entry in DragonShout.followersEnts once the follower dies; otherwise it keeps the
 * creature near the master or paths it to target.
 */
package me.synerio.dshout.follow;

import me.synerio.dshout.DragonShout;

import net.minecraft.server.v1_6_R2.Entity;
import net.minecraft.server.v1_6_R2.EntityCreature;
import net.minecraft.server.v1_6_R2.PathEntity;
import net.minecraft.server.v1_6_R2.PathPoint;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftEntity;
import org.bukkit.entity.Creature;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;

public class Following {
	
	private Player master;
	private Entity follower;
	private Location loc;
	@SuppressWarnings("unused")
	private int attack;
	private LivingEntity target;
	
	public Following(Player player, Entity ent, int reduction){
		master = player;
		follower = ent;
		loc = player.getLocation();
		attack = 0;
		DragonShout.followerReduction.put(follower.getBukkitEntity(), reduction);
	}
	
	public Player getMaster(){
		return master;
	}
	
	/**
	 * attack becomes 1 only for a non-null target; null clears the creature's target without
	 * leaving attack mode.
	 */
	public void setTarget(LivingEntity ent){
		((Creature)follower.getBukkitEntity()).setTarget(ent);
		target = ent;
		if (ent != null){
			attack = 1;
		}
	}
	
	public LivingEntity getTarget(){
		// Reads the creature's current target, which can differ from the target field that update
		// uses.
		return ((Creature)follower.getBukkitEntity()).getTarget();
	}
	
	public boolean isAttacking(){
		if (attack == 0){
			return false;
		}
		return true;
	}
	
	public void stopAttacking(){
		((Creature)follower.getBukkitEntity()).setTarget(null);
		attack = 0;
	}
	
	public boolean hasGoal(){
		if (loc != null){
			return true;
		}
		return false;
	}
	
	public void setGoal(Location loc){
		
	}
	
	public boolean isFollower(org.bukkit.entity.Entity ent){
		if (((CraftEntity)ent).getHandle() == follower){
			return true;
		}
		return false;
	}
	
	public void update(){
		if (!hasGoal()){
			return;
		}
		// Death unregisters the follower from followerReduction and the master from followersEnts.
		if (!follower.isAlive()){
			DragonShout.followerReduction.remove(follower.getBukkitEntity());
			DragonShout.followersEnts.remove(master);
			master.sendMessage(ChatColor.RED + "Your hero is dead!");
			return;
		}
		switch (attack){
		case 0: // Not attacking
			setTarget(null); // Just in case
			// A follower in another world or more than 15 blocks away is teleported to the master;
			// between 2 and 15 blocks away it is pathed instead.
			if (follower.getBukkitEntity().getWorld() != master.getWorld() || follower.getBukkitEntity().getLocation().distance(master.getLocation()) > 15.0){ // Too far behind, catch up
				follower.getBukkitEntity().teleport(master);
			}
			if (follower.getBukkitEntity().getLocation().distance(master.getLocation()) > 2.0){
					setToEntity(master);
					if (master.isSprinting()){
						follower.setSprinting(true);
					}else{
						follower.setSprinting(false);
					}
			}	
			break;
		case 1: // Attacking
			// A dead target, or one more than 15 blocks from the master, drops attack to 0, so the
			// next update follows the master again.
			if (target.isDead()){
				attack = 0;
				break;
			}
			if (master.getWorld() != target.getWorld() || master.getLocation().distance(target.getLocation()) > 15.0){ //Too far from player
				attack = 0;
				break;
			}
			if (follower.getBukkitEntity().getLocation().distance(target.getLocation()) > 2.0 && !(follower.getBukkitEntity() instanceof Skeleton)){
				setToEntity(target);
			}
			setTarget(target);
			break;
		}
	}
	
	public void setToEntity(LivingEntity goal){
		// Pathing uses one point at the goal's floored block coordinates.
		Location loc = goal.getLocation();
		((EntityCreature)follower).setPathEntity(new PathEntity(new PathPoint[] { new PathPoint(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()) }));
	}
}
