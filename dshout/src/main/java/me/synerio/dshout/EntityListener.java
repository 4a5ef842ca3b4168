/*
 * Bukkit listener that turns the plugin's shared static state into game rules. It cancels or
 * rescales damage using the multiplier and follower-reduction maps in DragonShout and the player
 * sets in Shouts. It points each player's followers (DragonShout.followersEnts and
 * followersAnimal) at whoever hits the player or whatever the player hits, and schedules a repeat
 * hit for players with an attack-speed level. It also turns explosions at recorded locations into
 * fire without block damage, and stops mobs from targeting players in the canttouch sets. These
 * handlers only read maps that other code fills; the one entry they remove is a used explosion
 * location.
 */
package me.synerio.dshout;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;

public class EntityListener implements Listener {

	/**
	 * Static so the scheduled tasks in onEntityDamage can name the plugin as their owner; it holds
	 * the instance passed to the latest constructor call.
	 */
	public static DragonShout plugin;

	public EntityListener(DragonShout instance) {
		plugin = instance;
	}

	/**
	 * LOWEST priority runs this before other listeners, so they already see the cancelled dragon
	 * explosion and the emptied block list.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityExplode(EntityExplodeEvent event) {
		if (event.getEntity() instanceof EnderDragon) {
			if (event.getLocation().getWorld().getEnvironment() == World.Environment.NORMAL) {
				event.setCancelled(true);
			}
		}
		// Matches only a Location equal to one recorded earlier, so the blast must be centred
		// exactly where it was registered.
		if (DragonShout.explosionLocation.contains(event.getLocation())) {
			for (Block b : event.blockList()) {
				Block twoUp = b.getRelative(BlockFace.UP).getRelative(BlockFace.UP);
				Block oneUp = b.getRelative(BlockFace.UP);
				// Only air is replaced, so fire appears one and two blocks above each blasted
				// block, and solid blocks there are left alone.
				if (twoUp.getType() == Material.AIR) {
					twoUp.setType(Material.FIRE);
				}
				if (oneUp.getType() == Material.AIR) {
					oneUp.setType(Material.FIRE);
				}
			}
			// Emptying the list stops the explosion from breaking any block; removing the location
			// makes each recorded entry apply to one explosion only.
			event.blockList().clear();
			DragonShout.explosionLocation.remove(event.getLocation());
		}
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			if (Shouts.cantattack.contains((Player) event.getEntity())) {
				event.setCancelled(true);
			}
		}
		// Followers with a reduction entry never take burn damage, and their fire is put out so
		// the ticks stop.
		if (DragonShout.followerReduction.containsKey(event.getEntity())
				&& event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
			event.setCancelled(true);
			event.getEntity().setFireTicks(0);
		}
		// Every hit on a follower is divided by its reduction level: level 4 turns 8 damage into
		// 2.
		if (DragonShout.followerReduction.containsKey(event.getEntity())) {
			event.setDamage(event.getDamage()
					/ DragonShout.followerReduction.get(event.getEntity()));
		}
		if (event.getEntity() instanceof Player) {
			if (Shouts.cantattack.contains((Player) event.getEntity())) {
				event.setCancelled(true);
				return;
			}
		}
		if (event instanceof EntityDamageByEntityEvent) {
			EntityDamageByEntityEvent entityEvent = (EntityDamageByEntityEvent) event;
			if (entityEvent.getDamager() instanceof Player) {
				if (DragonShout.damageMultiplier
						.containsKey((Player) entityEvent.getDamager())) {
					// Adds 1 before truncating to int: a multiplier of 1.5 turns 4 damage into
					// (int) 7.0 = 7.
					entityEvent
							.setDamage((int) (entityEvent.getDamage()
									* DragonShout.damageMultiplier.get((Player) entityEvent
											.getDamager()) + 1));
				}
			}
			if (entityEvent.getEntity() instanceof Player) {
				if (DragonShout.defenseMultiplier
						.containsKey((Player) entityEvent.getEntity())) {
					// Defense divides and truncates: 7 damage with a multiplier of 2 becomes (int)
					// 3.5 = 3.
					entityEvent
							.setDamage((int) (entityEvent.getDamage() / DragonShout.defenseMultiplier.get((Player) entityEvent
									.getEntity())));
				}
			}
			// dragonhash maps an attacker to one entity it may not hurt; a hit from a key on its
			// mapped value is cancelled.
			if (Shouts.dragonhash.containsKey(entityEvent.getDamager())) {
				if (event.getEntity() == Shouts.dragonhash.get(entityEvent
						.getDamager())) {
					event.setCancelled(true);
				}
			}
			if (entityEvent.getDamager() instanceof Player) {
				if (Shouts.cantattack.contains((Player) entityEvent
						.getDamager())) {
					event.setCancelled(true);
				}
			}
			if (entityEvent.getEntity() instanceof Player) {
				// Only living attackers and arrows get past this check, so the LivingEntity casts
				// below, reached only for non-arrows, always hold.
				if (entityEvent.getDamager() instanceof LivingEntity
						|| entityEvent.getDamager() instanceof Arrow) {
					Player player = (Player) event.getEntity();
					// A follower hitting a player deals damage divided by half its reduction
					// level: at level 4, 8 damage becomes 4.
					if (DragonShout.followerReduction.containsKey(entityEvent
							.getDamager())) {
						event.setDamage(entityEvent.getDamage()
								/ (DragonShout.followerReduction
										.get(entityEvent.getDamager()) / 2));
					}
					// A player's own followers can't hurt him; returning here also skips the
					// retargeting and attack-speed steps below.
					if (DragonShout.followersEnts.containsKey(player)
							&& DragonShout.followersEnts.get(player)
									.isFollower(entityEvent.getDamager())) {
						event.setCancelled(true);
						return;
					}
					if (DragonShout.followersEnts.containsKey(player)
							&& !(entityEvent.getDamager() instanceof Arrow)) {
						DragonShout.followersEnts.get(player).setTarget(
								(LivingEntity) entityEvent.getDamager());
					}
					if (DragonShout.followersEnts.containsKey(player)
							&& entityEvent.getDamager() instanceof Arrow) {
						DragonShout.followersEnts.get(player).setTarget(
								((Arrow) entityEvent.getDamager()).getShooter());
					}
					if (DragonShout.followersAnimal.containsKey(player)
							&& DragonShout.followersAnimal.get(player)
									.isFollower(entityEvent.getDamager())) {
						event.setCancelled(true);
						return;
					}
					if (DragonShout.followersAnimal.containsKey(player)
							&& !(entityEvent.getDamager() instanceof Arrow)) {
						DragonShout.followersAnimal.get(player).setTarget(
								(LivingEntity) entityEvent.getDamager());
					}
					if (DragonShout.followersAnimal.containsKey(player)
							&& entityEvent.getDamager() instanceof Arrow) {
						DragonShout.followersAnimal.get(player).setTarget(
								((Arrow) entityEvent.getDamager()).getShooter());
					}
				}
			}
			// Followers also go after whatever living thing their master hits, either in melee or
			// with an arrow.
			if (entityEvent.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {
				Player damager = (Player) entityEvent.getDamager();
				if (DragonShout.followersEnts.containsKey(damager)) {
					DragonShout.followersEnts.get(damager).setTarget(
							(LivingEntity) event.getEntity());
				}
				if (DragonShout.followersAnimal.containsKey(damager)) {
					DragonShout.followersAnimal.get(damager).setTarget(
							(LivingEntity) event.getEntity());
				}
			}
			// Same as the melee case above, for arrows the master shot; this block and the next
			// cover the two follower maps in turn.
			if (entityEvent.getDamager() instanceof Arrow && event.getEntity() instanceof LivingEntity) {
				if (((Arrow) entityEvent.getDamager()).getShooter() instanceof Player) {
					if (DragonShout.followersEnts
							.containsKey((Player) ((Arrow) entityEvent
									.getDamager()).getShooter())) {
						DragonShout.followersEnts
								.get((Player) ((Arrow) entityEvent.getDamager())
										.getShooter())
								.setTarget((LivingEntity) event.getEntity());
					}
				}
			}
			if (entityEvent.getDamager() instanceof Arrow && event.getEntity() instanceof LivingEntity) {
				if (((Arrow) entityEvent.getDamager()).getShooter() instanceof Player) {
					if (DragonShout.followersAnimal
							.containsKey((Player) ((Arrow) entityEvent
									.getDamager()).getShooter())) {
						DragonShout.followersAnimal
								.get((Player) ((Arrow) entityEvent.getDamager())
										.getShooter())
								.setTarget((LivingEntity) event.getEntity());
					}
				}
			}
			// Attack-speed levels 1, 2 and 3 each schedule one repeat of this hit after 7, 6 or 5
			// ticks; any other level adds nothing. The copied damage is the value left after the
			// multipliers and reductions above.
			if (entityEvent.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {
				if (DragonShout.attackSpeedMultiplier
						.containsKey((Player) entityEvent.getDamager())) {
					if (DragonShout.attackSpeedMultiplier
							.get((Player) entityEvent.getDamager()) == 1) {
						final double damage = entityEvent.getDamage();
						final LivingEntity entity = (LivingEntity) entityEvent
								.getEntity();
						Bukkit.getServer()
								.getScheduler()
								.scheduleSyncDelayedTask(plugin,
										new Runnable() {
											public void run() {
												// The target may have died during the delay; a dead
												// entity gets no repeat hit.
												if (!entity.isDead()) {
													entity.damage(damage);
												}
											}
										}, 7L);
					} else if (DragonShout.attackSpeedMultiplier
							.get((Player) entityEvent.getDamager()) == 2) {
						final double damage = entityEvent.getDamage();
						final LivingEntity entity = (LivingEntity) entityEvent
								.getEntity();
						Bukkit.getServer()
								.getScheduler()
								.scheduleSyncDelayedTask(plugin,
										new Runnable() {
											public void run() {
												if (!entity.isDead()) {
													entity.damage(damage);
												}
											}
										}, 6L);
					} else if (DragonShout.attackSpeedMultiplier
							.get((Player) entityEvent.getDamager()) == 3) {
						final double damage = entityEvent.getDamage();
						final LivingEntity entity = (LivingEntity) entityEvent
								.getEntity();
						Bukkit.getServer()
								.getScheduler()
								.scheduleSyncDelayedTask(plugin,
										new Runnable() {
											public void run() {
												if (!entity.isDead()) {
													entity.damage(damage);
												}
											}
										}, 5L);
					}
				}
			}
		}
	}

	@EventHandler
	public void onEntityTarget(EntityTargetEvent event) {
		// Mobs can't target a player in either canttouch set; any other targeting is left alone.
		if (event.getTarget() instanceof Player) {
			if (Shouts.canttouch.contains((Player) event.getTarget())
					|| Shouts.canttouch2.contains((Player) event.getTarget())) {
				event.setCancelled(true);
			}
		}
	}
}
