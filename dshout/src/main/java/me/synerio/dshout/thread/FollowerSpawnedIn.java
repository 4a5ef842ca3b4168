/*
 * Leads a single follower for one master and gives it a reduction level in
 * DragonShout.followerReduction, which EntityListener uses to cut the damage it takes. Each update
 * either keeps it near the master or sends it at the target set through setTarget, with the same
 * two modes as the animal groups. Once the follower dies, update drops the master's
 * DragonShout.followersEnts entry.
 */
package me.synerio.dshout.thread;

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
		DragonShout.followerReduction.put(follower.getBukkitEntity(), reduction);
	}

	public Player getMaster() {
		return master;
	}

	public void setTarget(LivingEntity ent) {
		((Creature) follower.getBukkitEntity()).setTarget(ent);
		this.target = ent;
		if (ent != null) {
			this.attack = 1;
		}
	}

	public LivingEntity getTarget() {
		// Reads the creature's live target, not the stored field, so it reflects targets the game
		// picked on its own.
		return ((Creature) this.follower.getBukkitEntity()).getTarget();
	}

	public boolean isAttacking() {
		if (this.attack == 0) {
			return false;
		}
		return true;
	}

	public void stopAttacking() {
		((Creature) follower.getBukkitEntity()).setTarget(null);
		this.attack = 0;
	}

	public boolean hasGoal() {
		// True after the constructor, which sets loc.
		if (loc != null) {
			return true;
		}
		return false;
	}

	public void setGoal(Location loc) {

	}

	public boolean isFollower(org.bukkit.entity.Entity ent) {
		// Identity check on the server-side handle.
		if (((CraftEntity) ent).getHandle() == follower) {
			return true;
		}
		return false;
	}

	public void update() {
		if (!this.hasGoal()) {
			return;
		}
		// On death the reduction and the master's followersEnts entry are removed, so
		// EntityListener stops treating it as a follower.
		if (!this.follower.isAlive()) {
			DragonShout.followerReduction.remove(this.follower.getBukkitEntity());
			DragonShout.followersEnts.remove(this.master);
			this.master.sendMessage(ChatColor.RED + "Your hero is dead!");
			return;
		}
		switch (this.attack) {
		case 0:
			// Clearing the target keeps attack at 0; a non-null setTarget call switches to mode 1.
			setTarget(null);
			// The world test short-circuits, so distance never compares locations in two worlds.
			if (follower.getBukkitEntity().getWorld() != this.master.getWorld() || follower.getBukkitEntity().getLocation()
					.distance(this.master.getLocation()) > 15) {
				follower.getBukkitEntity().teleport(this.master);
			}
			if (follower.getBukkitEntity().getLocation()
					.distance(this.master.getLocation()) > 2) {
				this.setToEntity(this.master);
				if (this.master.isSprinting()) {
					follower.setSprinting(true);
				} else {
					follower.setSprinting(false);
				}
			}
			break;
		case 1:
			// Falls back to following when the target dies or strays over 15 blocks from the
			// master.
			if (this.target.isDead()) {
				this.attack = 0;
				break;
			}
			if (this.master.getWorld() != this.target.getWorld() || this.master.getLocation().distance(this.target.getLocation()) > 15) {
				this.attack = 0;
				break;
			}
			if (follower.getBukkitEntity().getLocation()
					.distance(this.target.getLocation()) > 2) {
				// A skeleton follower isn't pathed to the target.
				if (follower.getBukkitEntity() instanceof Skeleton) {

				} else {
					this.setToEntity(this.target);
				}
			}
			setTarget(target);

		}

	}

	public void setToEntity(LivingEntity goal) {
		Location loc = goal.getLocation();
		((EntityCreature) follower).setPathEntity(new PathEntity(
				new PathPoint[] { new PathPoint(loc.getBlockX(), loc
						.getBlockY(), loc.getBlockZ()) }));
	}
}
