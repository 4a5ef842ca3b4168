/*
 * Makes a group of creatures follow a player for a limited time and fight the player's chosen
 * target. The constructor turns the given entities into server-side handles and registers the
 * group under the player in DragonShout.followersAnimal. It records each follower's reduction in
 * DragonShout.followerReduction and schedules a delayed task that undoes these registrations.
 * update moves the group one step: it drops dead followers, then keeps followers near the master
 * or paths them to the target, depending on attack.
 */
package me.synerio.dshout.follow;

import java.util.ArrayList;
import java.util.List;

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

public class Animal {
	
	/**
	 * Every group still waiting for its expiry, kept with playerlist. Each expiry task removes its
	 * own group from both.
	 */
	private static List<ArrayList<Entity>> followlist = new ArrayList<ArrayList<Entity>>();
	private static List<Player> playerlist = new ArrayList<Player>();
	private Player master;
	private ArrayList<Entity> followers;
	private Location loc;
	@SuppressWarnings("unused")
	private int attack;
	private LivingEntity target;
	private DragonShout plugin;
	
	
	@SuppressWarnings("deprecation")
	public Animal(DragonShout instance, Player player, List<org.bukkit.entity.Entity> ents, int time, int reduction){
		// An empty list, or a player who already owns a group, makes the constructor return before
		// any field is set or anything is registered.
		if (ents.size() <= 0){
			return;
		}
		if (DragonShout.followersAnimal.containsKey(player)){
			return;
		}
		plugin = instance;
		
		// Registered first, so the check above turns away a second group for this player until the
		// expiry task or update removes this entry.
		DragonShout.followersAnimal.put(player, this);
		playerlist.add(player);
		
		master = player;
		ArrayList<Entity> list = new ArrayList<Entity>();
		for (org.bukkit.entity.Entity e : ents){
			// Server-side handles are kept because setToEntity casts them to EntityCreature for
			// pathing, and isFollower matches by handle identity.
			list.add(((CraftEntity)e).getHandle());
		}
		followers = list;
		// The expiry task below fires after time seconds at 20 ticks each, so time 30 gives 600
		// ticks. It releases this group.
		followlist.add(followers);

		// Release this group of animals once its time runs out
		player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){

			@Override
			public void run() {
				if (followers.size() > 0){
					for (Entity e : followers){
						DragonShout.followerReduction.remove(e.getBukkitEntity());
					}
					master.sendMessage(ChatColor.YELLOW + "Your animals have returned to the wild...");
				}
				// Only this group's registration: the player may hold a new group by now.
				DragonShout.followersAnimal.remove(master, Animal.this);
				followlist.remove(followers);
				playerlist.remove(master);
			}

		}, 20*time);
		// loc is only ever tested for null, so setting it here makes hasGoal true and lets update
		// run.
		loc = player.getLocation();
		attack = 0;
		for (Entity follower : followers){
			DragonShout.followerReduction.put(follower.getBukkitEntity(), reduction);
		}
	}
	
	public Player getMaster(){
		return master;
	}
	
	/**
	 * Applies the target to every follower. attack rises to 1 only for a non-null target, so
	 * passing null clears the creatures' targets but leaves attack unchanged.
	 */
	public void setTarget(LivingEntity ent){
		for (Entity follower : followers){
			((Creature)follower.getBukkitEntity()).setTarget(ent);
		}
		target = ent;
		if (ent != null){
			attack = 1;
		}
	}
	
	public LivingEntity getTarget(){
		return target;
	}
	
	public boolean isAttacking(){
		if (attack == 0){
			return false;
		}
		return true;
	}
	
	public void stopAttacking(){
		for (Entity follower : followers){
			((Creature)follower.getBukkitEntity()).setTarget(null);
		}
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
		for (Entity e : followers){
			if (((CraftEntity)ent).getHandle() == e){
				return true;
			}
		}
		return false;
	}
	
	public void update(){
		if (!hasGoal()){
			return;
		}
		if (followers.size() <= 0){
			master.sendMessage(ChatColor.YELLOW + "All " + ChatColor.RED + "of your animals are dead!");
			DragonShout.followersAnimal.remove(master);
			return;
		}
		for (Entity follower : followers){
			// Only one dead follower is removed per call; returning at once stops the loop from
			// going on over the list it just changed.
			if (follower.getBukkitEntity().isDead()){
				DragonShout.followerReduction.remove(follower.getBukkitEntity());
				followers.remove(follower);
				master.sendMessage(ChatColor.RED + "One of your animals is dead!");
				return;
			}
			
			switch (attack){
			case 0: // Not attacking
				setTarget(null); // Just in case
				// Example: a follower 20 blocks away is teleported onto the master, so the 2-block
				// check below then finds it close and sends no path.
				if (follower.getBukkitEntity().getWorld() != master.getWorld() || follower.getBukkitEntity().getLocation().distance(master.getLocation()) > 15.0){ // Too far behind, catch up
					follower.getBukkitEntity().teleport(master);
				}
				if (follower.getBukkitEntity().getLocation().distance(master.getLocation()) > 2.0){
						// setToEntity paths the whole group, not just this follower.
						setToEntity(master);
						if (master.isSprinting()){
							follower.setSprinting(true);
						}else{
							follower.setSprinting(false);
						}
				}	
				break;
			case 1: // Attacking
				if (target.isDead()){
					attack = 0;
					break;
				}
				if (master.getWorld() != target.getWorld() || master.getLocation().distance(target.getLocation()) > 15.0){ //Too far from player
					attack = 0;
					break;
				}
				// Skeletons are not moved toward the target; they only have it re-applied below.
				if (follower.getBukkitEntity().getLocation().distance(target.getLocation()) > 2.0 && !(follower.getBukkitEntity() instanceof Skeleton)){
					setToEntity(target);
				}
				setTarget(target);
				break;
			}
		}
	}
	
	public void setToEntity(LivingEntity goal){
		// The path is a single point at the goal's block coordinates, which getBlock* floors, so
		// (10.7, 64.0, -3.2) becomes (10, 64, -4).
		Location loc = goal.getLocation();
		for (Entity follower : followers){
			((EntityCreature)follower).setPathEntity(new PathEntity(new PathPoint[] { new PathPoint(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()) }));
		}
	}
}
