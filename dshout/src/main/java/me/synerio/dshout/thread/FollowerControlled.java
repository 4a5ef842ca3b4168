/*
 * Leads a group of animals for one master. The constructor registers the group in
 * DragonShout.followersAnimal, gives each member a reduction level in followerReduction, and
 * schedules a task that releases the group when its time is up. Each update call keeps the group
 * at the master's side or sends it at the target given to setTarget, which EntityListener calls
 * when the master hits or is hit. Members are held as server-side entity handles and converted
 * back to Bukkit entities as needed.
 */
package me.synerio.dshout.thread;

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

public class FollowerControlled {

	/**
	 * Every group still waiting for its release, and its master. Each release task removes its
	 * own group from both.
	 */
	private static List<ArrayList<Entity>> followlist = new ArrayList<ArrayList<Entity>>();
	private static List<Player> playerlist = new ArrayList<Player>();
	private Player master;
	private ArrayList<Entity> followers;
	private Location loc;
	/**
	 * 0 while following the master, 1 while attacking target.
	 */
	private int attack;
	private LivingEntity target;
	private DragonShout plugin;

	public FollowerControlled(DragonShout instance, Player master,
			List<org.bukkit.entity.Entity> ents, int time, int level) {
		// An empty group, or a master who already leads animals, leaves this object unregistered
		// with its fields unset.
		if (ents.size() <= 0) {
			return;
		}
		if (DragonShout.followersAnimal.containsKey(master)) {
			return;
		}
		this.plugin = instance;
		DragonShout.followersAnimal.put(master, this);
		playerlist.add(master);
		this.master = master;
		ArrayList<Entity> list = new ArrayList<Entity>();
		for (org.bukkit.entity.Entity e : ents) {
			list.add(((CraftEntity) e).getHandle());
		}
		this.followers = list;
		followlist.add(followers);
		// Releases this group once its time is up
		master.getServer().getScheduler()
				.scheduleSyncDelayedTask(plugin, new Runnable() {

					public void run() {
						if (followers.size() > 0 ) {
							for (Entity e : followers) {
								DragonShout.followerReduction
										.remove(e.getBukkitEntity());
							}
							master
									.sendMessage(
											ChatColor.YELLOW
													+ "Your animals have returned to the wild...");
						}
						// Only this group's registration: the master may hold a new group by now.
						DragonShout.followersAnimal.remove(master, FollowerControlled.this);
						followlist.remove(followers);
						playerlist.remove(master);
					}

				}, 20 * time);
		this.loc = master.getLocation();
		this.attack = 0;
		for (Entity follower : followers) {
			// EntityListener divides the damage each member takes by this level.
			DragonShout.followerReduction.put(follower.getBukkitEntity(), level);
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
		// Passing null leaves attack unchanged, so it does not end an attack by itself;
		// stopAttacking does.
		if (ent != null) {
			this.attack = 1;
		}
	}

	public LivingEntity getTarget() {
		return target;
	}

	public boolean isAttacking() {
		if (this.attack == 0) {
			return false;
		}
		return true;
	}

	public void stopAttacking() {
		for (Entity follower : followers) {
			((Creature) follower.getBukkitEntity()).setTarget(null);
		}
		this.attack = 0;
	}

	public boolean hasGoal() {
		// loc is set in the constructor, so any registered group reports a goal.
		if (loc != null) {
			return true;
		}
		return false;
	}

	public void setGoal(Location loc) {

	}

	public boolean isFollower(org.bukkit.entity.Entity ent) {
		for (Entity follower : followers) {
			// Matches by identity of the server-side handle.
			if (((CraftEntity) ent).getHandle() == follower) {
				return true;
			}
		}
		return false;
	}

	public void update() {
		if (!this.hasGoal()) {
			return;
		}
		// Once every member has been removed, the master's registration is dropped and no member
		// is updated.
		if (this.followers.size() <= 0) {
			this.master.sendMessage(ChatColor.YELLOW + "All " + ChatColor.RED
					+ "of your animals are dead!");
			DragonShout.followersAnimal.remove(this.master);
			return;
		}
		for (Entity follower : followers) {
			if (follower.getBukkitEntity().isDead()) {
				DragonShout.followerReduction.remove(follower.getBukkitEntity());
				// Returns right after removing, so the for-each iterator never advances over the
				// changed list; one dead member is handled per call.
				this.followers.remove(follower);
				this.master.sendMessage(ChatColor.RED
						+ "One of your animals is dead!");
				return;
			}
			switch (this.attack) {
			case 0:
				// Clears the target of every member on each pass, not only this one's.
				setTarget(null);
				// The world test comes first, so distance is only measured within one world.
				if (follower.getBukkitEntity().getWorld() != this.master.getWorld() || follower.getBukkitEntity().getLocation()
						.distance(this.master.getLocation()) > 15) {
					follower.getBukkitEntity().teleport(this.master);
				}
				if (follower.getBukkitEntity().getLocation()
						.distance(this.master.getLocation()) > 2) {
					// Paths the whole group, so with several distant members this runs once per
					// member.
					this.setToEntity(this.master);
					if (this.master.isSprinting()) {
						follower.setSprinting(true);
					} else {
						follower.setSprinting(false);
					}
				}
				break;
			case 1:
				// An attack ends when the target dies or is more than 15 blocks from the master;
				// the next call then leads the group back.
				if (this.target.isDead()) {
					this.attack = 0;
					break;
				}
				if (this.master.getWorld() != this.target.getWorld() || this.master.getLocation().distance(
						this.target.getLocation()) > 15) {
					this.attack = 0;
					break;
				}
				if (follower.getBukkitEntity().getLocation()
						.distance(this.target.getLocation()) > 2) {
					// Skeletons get no path toward the target.
					if (follower.getBukkitEntity() instanceof Skeleton) {

					} else {
						this.setToEntity(this.target);
					}
				}
				// Re-applies the target to every member on each update.
				setTarget(target);

			}

		}

	}

	public void setToEntity(LivingEntity goal) {
		Location loc = goal.getLocation();
		// Each member gets a one-point path to the goal's block position at this moment.
		for (Entity follower : followers) {
			((EntityCreature) follower)
					.setPathEntity(new PathEntity(
							new PathPoint[] { new PathPoint(loc.getBlockX(),
									loc.getBlockY(), loc.getBlockZ()) }));
		}
	}

}
