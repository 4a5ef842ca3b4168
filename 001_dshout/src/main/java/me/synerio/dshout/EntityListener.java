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

/**
 * Listener that applies shout state from DragonShout and Shouts to damage, explosions and mob
 * targeting.
 */
public class EntityListener implements Listener {
	
	public static DragonShout plugin;

	/**
	 * LOWEST priority runs before other plugins. Dragon explosions in NORMAL worlds are cancelled,
	 * so they break no blocks there.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityExplode(EntityExplodeEvent event) {
		if ((event.getEntity() instanceof EnderDragon) && event.getLocation().getWorld().getEnvironment() == World.Environment.NORMAL) {
			event.setCancelled(true);
		}
		// Only explosions whose exact location ShoutEffectFire recorded are handled here. They set
		// fire in the air one and two blocks above each hit block and then clear the block list,
		// so nothing is destroyed. The location is removed so each record matches only one
		// explosion.
		if (DragonShout.explosionLocation.contains(event.getLocation())) {
			for (Block b : event.blockList()) {
				Block s = b.getRelative(BlockFace.UP).getRelative(BlockFace.UP);
				Block t = b.getRelative(BlockFace.UP);
				if (s.getType() == Material.AIR) {
					s.setType(Material.FIRE);
				}
				if (t.getType() == Material.AIR) {
					t.setType(Material.FIRE);
				}
			}
			event.blockList().clear();
			DragonShout.explosionLocation.remove(event.getLocation());
		}
	}
	
	/**
	 * Every construction overwrites the static plugin, which owns the delayed bonus-hit tasks
	 * below.
	 */
	public EntityListener(DragonShout instance) {
		EntityListener.plugin = instance;
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if ((event.getEntity() instanceof Player)
				&& (Shouts.cantattack.contains((Player) event.getEntity()))) {
			event.setCancelled(true);;
		}
		// Entities in followersENTS are immune to burning, and their fire is put out at once.
		if (DragonShout.followersENTS.containsKey(event.getEntity())) {
			if (event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
				event.setCancelled(true);
				event.getEntity().setFireTicks(0);
			}
		}
		if (DragonShout.followersENTS.containsKey(event.getEntity())) {
			// Incoming damage is divided by the mapped value, which must be nonzero. With int
			// damage this truncates, so damage 9 with a value of 2 becomes 4.
			event.setDamage(event.getDamage() / DragonShout.followersENTS.get(event.getEntity()).intValue());
		}
		if ((event.getEntity() instanceof Player)
				&& (Shouts.cantattack.contains((Player) event.getEntity()))) {
			event.setCancelled(true);
			return;
		}
		if ((event instanceof EntityDamageByEntityEvent)) {
			EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) (Object) event;
			if ((damageEvent.getDamager() instanceof Player)
					&& (DragonShout.damageMultiplier.containsKey(((Player) damageEvent.getDamager())))) {
				// Attacker bonus is damage times the multiplier plus one, then truncated. For
				// example, 6 * 2 + 1 = 13.
				damageEvent.setDamage((int)(damageEvent.getDamage() * DragonShout.damageMultiplier.get((Player) damageEvent.getDamager()) + 1));
			}
			if ((damageEvent.getEntity() instanceof Player)
					&& (DragonShout.defenseMultiplier.containsKey(((Player) damageEvent.getEntity())))) {
				// Defender reduction divides and truncates. For example, 10 / 3 = 3.
				damageEvent.setDamage((int)(damageEvent.getDamage() / DragonShout.defenseMultiplier.get((Player) damageEvent.getEntity())));
			}
			// An entity never damages the one it is paired with in dragonhash.
			if ((Shouts.dragonhash.containsKey(damageEvent.getDamager()))
					&& (event.getEntity() == Shouts.dragonhash.get(damageEvent.getDamager())))
				event.setCancelled(true);
			if (((damageEvent.getDamager() instanceof Player))
					&& (Shouts.cantattack.contains((Player) damageEvent
							.getDamager()))) {
				event.setCancelled(true);
			}
			if ((damageEvent.getEntity() instanceof Player)
					&& ((damageEvent.getDamager() instanceof LivingEntity) || (damageEvent.getDamager() instanceof Arrow))) {
				Player player = (Player) event.getEntity();
				if (DragonShout.followersENTS.containsKey(damageEvent.getDamager())) {
					// A followersENTS attacker deals damage divided by half its value. A value of
					// 4 halves the damage.
					event.setDamage(damageEvent.getDamage() / (DragonShout.followersENTS.get(damageEvent.getDamager()) / 2));
				}
				// A leader's own followers cannot hurt him. The return also skips retargeting them
				// at him.
				if ((DragonShout.followersEnts.containsKey(player))
						&& (DragonShout.followersEnts.get(player).isFollower(damageEvent.getDamager()))) {
					event.setCancelled(true);
					return;
				}
				// The damager here is a LivingEntity or an Arrow, so the cast holds. For arrows,
				// followers turn on the shooter instead.
				if ((DragonShout.followersEnts.containsKey(player))
						&& (!(damageEvent.getDamager() instanceof Arrow))) {
					DragonShout.followersEnts.get(player).setTarget((LivingEntity) damageEvent.getDamager());
				}
				if ((DragonShout.followersEnts.containsKey(player))
						&& ((damageEvent.getDamager() instanceof Arrow))) {
					DragonShout.followersEnts.get(player).setTarget(((Arrow) damageEvent.getDamager()).getShooter());
				}
				if ((DragonShout.followersAnimal.containsKey(player))
						&& (DragonShout.followersAnimal.get(player).isFollower(damageEvent.getDamager()))) {
					event.setCancelled(true);
					return;
				}
				if ((DragonShout.followersAnimal.containsKey(player))
						&& (!(damageEvent.getDamager() instanceof Arrow))) {
					DragonShout.followersAnimal.get(player).setTarget((LivingEntity) damageEvent.getDamager());
				}
				if ((DragonShout.followersAnimal.containsKey(player))
						&& ((damageEvent.getDamager() instanceof Arrow))) {
					DragonShout.followersAnimal.get(player).setTarget(((Arrow) damageEvent.getDamager()).getShooter());
				}
			}
			// When a leader hits something, directly or by arrow, his followers target the victim.
			if (damageEvent.getDamager() instanceof Player) {
				Player damager = (Player) damageEvent.getDamager();
				if (DragonShout.followersEnts.containsKey(damager)) {
					DragonShout.followersEnts.get(damager).setTarget((LivingEntity) event.getEntity());
				}
				if (DragonShout.followersAnimal.containsKey(damager)) {
					DragonShout.followersAnimal.get(damager).setTarget((LivingEntity) event.getEntity());
				}
			}
			if ((damageEvent.getDamager() instanceof Arrow)
					&& ((((Arrow) damageEvent.getDamager()).getShooter() instanceof Player))
					&& (DragonShout.followersEnts.containsKey(((Player) ((Arrow) damageEvent.getDamager()).getShooter())))) {
				DragonShout.followersEnts.get(((Player) ((Arrow) damageEvent.getDamager()).getShooter())).setTarget((LivingEntity) event.getEntity());
			}
			if ((damageEvent.getDamager() instanceof Arrow)
					&& ((((Arrow) damageEvent.getDamager()).getShooter() instanceof Player))
					&& (DragonShout.followersAnimal.containsKey(((Player) ((Arrow) damageEvent.getDamager()).getShooter())))) {
				DragonShout.followersAnimal.get(((Player) ((Arrow) damageEvent.getDamager()).getShooter())).setTarget((LivingEntity) event.getEntity());
			}
			// Attack speed levels 1 to 3 repeat the already-modified hit once, after 7, 6 or 5
			// ticks, unless the target has died. Other values add nothing. The repeat hit has no
			// damager, so it does not reach this branch again.
			if (((damageEvent.getDamager() instanceof Player))
					&& (DragonShout.attackSpeedMultiplier.containsKey((Player) damageEvent.getDamager()))) {
				if (DragonShout.attackSpeedMultiplier.get((Player) damageEvent.getDamager()) == 1) {
					final int damage = damageEvent.getDamage();
					final LivingEntity entity = ((LivingEntity) damageEvent.getEntity());
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() { public void run() { if(!entity.isDead()){ entity.damage(damage); }}}, 7);
				} else if (DragonShout.attackSpeedMultiplier.get((Player) damageEvent.getDamager()) == 2) {
					final int damage = damageEvent.getDamage();
					final LivingEntity entity = ((LivingEntity) damageEvent.getEntity());
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() { public void run() { if(!entity.isDead()){ entity.damage(damage); }}}, 6);
				} else if (DragonShout.attackSpeedMultiplier.get((Player) damageEvent.getDamager()) == 3) {
					final int damage = damageEvent.getDamage();
					final LivingEntity entity = ((LivingEntity) damageEvent.getEntity());
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() { public void run() { if(!entity.isDead()){ entity.damage(damage); }}}, 5);
				}
			}
		}
	}

	@EventHandler
	public void onEntityTarget(EntityTargetEvent event) {
		// Players in canttouch or canttouch2 cannot be chosen as a target.
		if ((event.getTarget() instanceof Player)
				&& ((Shouts.canttouch.contains((Player) event.getTarget())) || (Shouts.canttouch2.contains((Player) event.getTarget())))) {
			event.setCancelled(true);;
		}
	}
}
