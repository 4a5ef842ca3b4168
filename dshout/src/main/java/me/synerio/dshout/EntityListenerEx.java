/*
 * Bukkit listener that cancels ender dragon explosions in normal-environment worlds, adjusts or
 * cancels damage using the static collections kept in Shouts and DragonShout, and points each
 * player's follower groups at whoever that player fights. The damage handler checks, in order,
 * protected players, follower fire and damage scaling, dragon owners, then attacks to or from
 * players with followers. Each check reads shared static state, so what it does depends entirely
 * on what other code has put in those maps and sets.
 */
package me.synerio.dshout;

import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;

public class EntityListenerEx implements Listener {
	/**
	 * Static, so every new listener overwrites the instance seen by all of them.
	 */
	public static DragonShout plugin;
	public EntityListenerEx(DragonShout instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event) {
		if(event.getEntity() instanceof EnderDragon) {
			// Dragon explosions in other environments, such as the End, go ahead unchanged.
			if(event.getLocation().getWorld().getEnvironment() == World.Environment.NORMAL) {
				event.setCancelled(true);
			}
		}		
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		// Cancelling here does not stop the method, so the damage is still rescaled below before
		// the return further down.
		if (event.getEntity() instanceof Player)
		if(Shouts.cantattack.contains((Player)event.getEntity())) {
			event.setCancelled(true);
		}
		if (DragonShout.followerReduction.containsKey(event.getEntity())) {
			// Entities in followerReduction take no burning damage and are put out at once.
			if(event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
				event.setCancelled(true);
				event.getEntity().setFireTicks(0);
			}
			
		}
		if(DragonShout.followerReduction.containsKey(event.getEntity())) {
			// Damage is divided by the entity's stored reduction, so 8 damage with a reduction of
			// 4 becomes 2.
			event.setDamage(event.getDamage() / DragonShout.followerReduction.get(event.getEntity()));
		}
		if(event.getEntity() instanceof Player)
		if(Shouts.cantattack.contains((Player)event.getEntity())) {
			event.setCancelled(true);
			// Returning here means a protected player's followers are never retargeted by this
			// hit.
			return;
		}
		// Everything below needs a damager, so other causes such as falling or fire stop here.
		if(!(event instanceof EntityDamageByEntityEvent)) {
			return;
		}
		EntityDamageByEntityEvent entityEvent = (EntityDamageByEntityEvent)event;
		if(Shouts.dragonhash.containsKey(entityEvent.getDamager()))
		if(event.getEntity() == Shouts.dragonhash.get(entityEvent.getDamager())) {
			event.setCancelled(true);
		}
		if (entityEvent.getDamager() instanceof Player)
		if(Shouts.cantattack.contains((Player)entityEvent.getDamager())) {
			event.setCancelled(true);
		}
		if(entityEvent.getEntity() instanceof Player)
		if(entityEvent.getDamager() instanceof LivingEntity || entityEvent.getDamager() instanceof Arrow) {
			Player p = (Player) event.getEntity();
			if(DragonShout.followerReduction.containsKey(entityEvent.getDamager())) {
				// An attacker with reduction r divides its damage by r/2, so with r = 4 a
				// 10-damage hit becomes 5.
				event.setDamage(entityEvent.getDamage() / (DragonShout.followerReduction.get(entityEvent.getDamager()) / 2));
			}
			// A player's own follower cannot hurt them, and the return keeps that follower from
			// being made its own target.
			if (DragonShout.followersEnts.containsKey(p) && DragonShout.followersEnts.get(p).isFollower(entityEvent.getDamager())) {
				event.setCancelled(true);
				return;
			} else if (DragonShout.followersEnts.containsKey(p) && !(entityEvent.getDamager() instanceof Arrow)) {
				// The cast holds because a damager that is not an arrow passed the LivingEntity
				// test above.
				DragonShout.followersEnts.get(p).setTarget((LivingEntity) entityEvent.getDamager());
			}
			if (DragonShout.followersEnts.containsKey(p) && entityEvent.getDamager() instanceof Arrow) {
				// An arrow turns the followers toward whoever shot it, not the arrow.
				DragonShout.followersEnts.get(p).setTarget(((Arrow) entityEvent.getDamager()).getShooter());
			}
			if (DragonShout.followersAnimal.containsKey(p) && DragonShout.followersAnimal.get(p).isFollower(entityEvent.getDamager())) {
				event.setCancelled(true);
				return;
			} else if (DragonShout.followersAnimal.containsKey(p) && !(entityEvent.getDamager() instanceof Arrow)) {
				DragonShout.followersAnimal.get(p).setTarget((LivingEntity) entityEvent.getDamager());
			}
			if (DragonShout.followersAnimal.containsKey(p) && entityEvent.getDamager() instanceof Arrow) {
				DragonShout.followersAnimal.get(p).setTarget(((Arrow) entityEvent.getDamager()).getShooter());
			}
		}
		// When a player strikes a living entity, both follower groups attack the victim.
		if(entityEvent.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {
			Player p = (Player) entityEvent.getDamager();
			if(DragonShout.followersEnts.containsKey(p)) {
				DragonShout.followersEnts.get(p).setTarget((LivingEntity) event.getEntity());
			}
			if(DragonShout.followersAnimal.containsKey(p)) {
				DragonShout.followersAnimal.get(p).setTarget((LivingEntity) event.getEntity());
			}
		}
		// An arrow shot by a player sets the victim as target for that player's entity followers,
		// and the next block does the same for animal followers.
		if(entityEvent.getDamager() instanceof Arrow && event.getEntity() instanceof LivingEntity) {
			if(((Arrow)entityEvent.getDamager()).getShooter() instanceof Player) {
				if(DragonShout.followersEnts.containsKey((Player)((Arrow)entityEvent.getDamager()).getShooter())) {
					DragonShout.followersEnts.get((Player)((Arrow)entityEvent.getDamager()).getShooter()).setTarget((LivingEntity)event.getEntity());
				}
			}
		}
		if(entityEvent.getDamager() instanceof Arrow && event.getEntity() instanceof LivingEntity) {
			if(((Arrow)entityEvent.getDamager()).getShooter() instanceof Player) {
				if(DragonShout.followersAnimal.containsKey((Player)((Arrow)entityEvent.getDamager()).getShooter())) {
					DragonShout.followersAnimal.get((Player)((Arrow)entityEvent.getDamager()).getShooter()).setTarget((LivingEntity)event.getEntity());
				}
			}
		}
	}
	@EventHandler
	public void onEntityTarget(EntityTargetEvent event) {
		if(event.getTarget() instanceof Player) {
			// Mobs may not target a player who is in either canttouch set.
			if(Shouts.canttouch.contains((Player)event.getTarget()) || Shouts.canttouch2.contains((Player)event.getTarget())) {
				event.setCancelled(true);
			}
		}
	}
}
