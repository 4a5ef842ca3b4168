/*
 * Implements each shout as a static method that first checks its own per-player cooldown map on
 * DragonShout and stops, echoing the stored value, unless that value is absent or zero or the
 * player holds the bypass permission. After any further checks, most shouts store the new
 * cooldown, act on the caster, on entities picked through Util or on blocks, and fire a ShoutEvent
 * through DragonShout.pm. Timed parts are undone by Bukkit scheduler tasks registered against the
 * static plugin field, which only the constructor sets, so an instance must be built before any
 * shout runs. Caster lists and the dragon map are static, so they outlive the call that filled
 * them.
 */
package me.synerio.dshout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import me.synerio.dshout.event.ShoutEvent;
import me.synerio.dshout.thread.DragonStorm;
import me.synerio.dshout.thread.FollowerControlled;
import me.synerio.dshout.thread.FollowerSpawnedIn;

import net.minecraft.server.v1_6_R2.MobEffect;
import net.minecraft.server.v1_6_R2.Packet41MobEffect;
import net.minecraft.server.v1_6_R2.PathEntity;
import net.minecraft.server.v1_6_R2.PathPoint;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Door;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class Shouts
{
	
	
	/**
	 * Shared by every scheduler call and metadata value below; it stays null until the constructor
	 * runs.
	 */
	static DragonShout plugin;

	public Shouts(DragonShout dragonShout)
	{
		plugin = dragonShout;
	}
	
	/**
	 * Casters are appended when a cast starts and one entry is taken from the front when its
	 * delayed task fires; canttouch and canttouch2 follow the same pattern for their own shouts.
	 */
	protected static List<Player> cantattack = new ArrayList<Player>();
	protected static List<Player> canttouch = new ArrayList<Player>();
	protected static List<Player> canttouch2 = new ArrayList<Player>();
	/**
	 * Maps each summoned dragon to the player whose shout spawned it.
	 */
	protected static HashMap<EnderDragon, Player> dragonhash = new HashMap<EnderDragon, Player>();
	protected static List<EnderDragon> landeddragon = new ArrayList<EnderDragon>();
	protected static HashMap<EnderDragon, Location> landedloc = new HashMap<EnderDragon, Location>();
	protected static List<Integer> schedulers = new ArrayList<Integer>();
	protected static List<Block> blocklist = new ArrayList<Block>();
	static final HashMap<Block, Boolean> isGlowstone = new HashMap<Block, Boolean>();
	
	

	/**
	 * The same guard opens every shout: a stored cooldown that is non-null and non-zero blocks the
	 * cast, unless the player can bypass, and the player is sent that stored number in yellow.
	 */
	protected static void fusRoDah(final Player player, int power, int cooldown, String text) {
		if((DragonShout.Fus.cooldowns).get(player) != null && DragonShout.Fus.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Fus.cooldowns.get(player)));
				return;
			}
		}
		// The cooldown is written before anything is checked, so a cast that hits nothing still
		// costs the full cooldown.
		DragonShout.Fus.cooldowns.put(player, cooldown);
		List<LivingEntity> list = Util.getEntitiesInFront(player, 10, 2.0D);
		// power / 3 is integer division, so power 4 gives a horizontal scale of 4.8 and a lift of
		// exactly 1, while power 2 gives no lift at all.
		Vector v = player.getLocation().getDirection().multiply(power * 1.2D).setY(power / 3);
		if (list.size() > 0) {

			for(LivingEntity l : list.toArray(new LivingEntity[0])) {
				l.setVelocity(v);
				// Preloading the fall distance makes the landing count as a long fall, so knocked
				// entities take fall damage on top of the push.
				l.setFallDistance(15.0F);
			}
		}
		// The block type and the 10 are handed to ShoutEffect, whose start() runs the visual
		// independently of the knockback above.
		ShoutEffect effect = new ShoutEffect(player, Material.LAPIS_BLOCK, 10);
		effect.start();		
		// Event names are derived from the spoken text, for example "Fus Ro Dah!" becomes
		// "Fus_Ro_Dah"; most shouts below build the name the same way.
		DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));
	}

	protected static void StrunBahQo(Player player, int time, int range, int cooldown, String text) {
		if((DragonShout.Strun.cooldowns).get(player) != null && DragonShout.Strun.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Strun.cooldowns.get(player)));
				return;
			}
		}	
		// Both thunder and storm are switched on, and the duration set at the end keeps the
		// weather for time seconds, converted at 20 ticks per second.
		player.getWorld().setThundering(true);
		player.getWorld().setStorm(true);
		List<Entity> nearby = player.getNearbyEntities(range, range, range);
		DragonShout.Strun.cooldowns.put(player, Integer.valueOf(cooldown));
		for (Entity e : nearby.toArray(new Entity[0])) {
			if ((e instanceof LivingEntity)) {
				LivingEntity le = (LivingEntity)e;
				// strikeLightningEffect is only the visual strike, so the 10 points of damage on
				// the next line are the only harm done.
				player.getWorld().strikeLightningEffect(le.getLocation());
				le.damage(10.0D);
			}
		}
		DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));

		// For example, time 30 gives a weather duration of 600 ticks.
		player.getWorld().setWeatherDuration(20 * time);
	}

	protected static void LokVahKoor(Player player) {
		if((DragonShout.Lok.cooldowns).get(player) != null && DragonShout.Lok.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Lok.cooldowns.get(player)));
				return;
			}
		}	
		// This shout has a fixed cooldown of 15 rather than a configured one, and it takes no
		// text, so its event name is a constant.
		DragonShout.Lok.cooldowns.put(player, Integer.valueOf(15));
		player.getWorld().setStorm(false);
		// Clearing the storm also stops any DragonStorm the same player started, so a running
		// storm shout ends here.
		DragonStorm.stopLok(player);
		List<LivingEntity> list = Util.getEntitiesInFront(player, 6, 3.0D);
		for(LivingEntity e : list.toArray(new LivingEntity[0])) {
			e.setVelocity(player.getLocation().getDirection().multiply(1.01D).setY(0.3D));
			// The effect packet is sent only on the caster's own connection, so only the caster's
			// client sees it on the pushed entities; the server applies nothing.
			Packet41MobEffect effect = new Packet41MobEffect(e.getEntityId(), new MobEffect(9, 0, 12));
			((CraftPlayer) player).getHandle().playerConnection.sendPacket(effect);
		}
		DragonShout.pm.callEvent(new ShoutEvent("LOK_VAH_KOOR", player));
	}	

	protected static void WuldNahKest(Player player, int power, int boost, int cooldown, String text) {
		if((DragonShout.Wuld.cooldowns).get(player) != null && DragonShout.Wuld.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Wuld.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Wuld.cooldowns.put(player, Integer.valueOf(cooldown));
		
		try {
			Location loc;
			// Block ids in this set are treated as see-through by getTargetBlock, so the jump
			// lands on the first block past them, within power blocks.
			HashSet<Byte> blocks = new HashSet<Byte>();
			blocks.add((byte) 0);
			blocks.add((byte) 8);
			blocks.add((byte) 9);
			Block b1 = player.getTargetBlock(blocks, power);
			loc = b1.getLocation();
			loc.setYaw(player.getLocation().getYaw());
			loc.setPitch(player.getLocation().getPitch());
			// The caster is placed one block above the target block and keeps their current
			// facing.
			loc.setY(loc.getY() + 1.0D);
			
			player.teleport(loc);
		}
		catch (Exception e)
		{
			
			// A failed teleport only reports the problem; the speed effect and the event below
			// still happen.
			player.sendMessage(ChatColor.RED + "Can't make that jump");
		}
			
		((CraftPlayer)player).getHandle().addEffect(new MobEffect(1, 20 * boost, 5));
		DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));
	}
	
	protected static void TiidKloUi(Player player, int time, int cooldown, String text) {
		if((DragonShout.Tiid.cooldowns).get(player) != null && DragonShout.Tiid.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Tiid.cooldowns.get(player)));
				return;
			}
		}	
		
		DragonShout.Tiid.cooldowns.put(player, Integer.valueOf(cooldown));
		// Every living entity within 50 blocks on each axis gets the effect for 20 * time ticks,
		// e.g. time 8 gives 160 ticks.
		List<LivingEntity> list = Util.getNearbyLiving(player.getNearbyEntities(50.0D, 50.0D, 50.0D));
		for(LivingEntity l : list.toArray(new LivingEntity[0])) {
			((CraftLivingEntity)l).getHandle().addEffect(new MobEffect(2, 20 * time, 5));
		}
		DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));
		
	}
	
	protected static void ZulMeyGut(Player player) {
		if((DragonShout.Zul.cooldowns).get(player) != null && DragonShout.Zul.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Zul.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Zul.cooldowns.put(player, 15);
		
		List<LivingEntity> list = Util.getNearbyLiving(player.getNearbyEntities(15.0D, 15.0D, 15.0D));
		// A null set uses the default see-through blocks, and the distance is capped at 50; the
		// resulting block is the shared destination for every pathed creature.
		Block b = player.getTargetBlock(null, 50);
		Location loc = b.getLocation();
		
		for(LivingEntity l: list.toArray(new LivingEntity[0])) {

			// Players only get an effect. Every other creature also gets a one-point path to
			// the target block. The Monster and non-Monster branches do the same thing.
			if ((l instanceof Player)) {
				((CraftLivingEntity)l).getHandle().addEffect(new MobEffect(15, 200, 9));
			}

			else if (!(l instanceof Monster)) {
				((CraftLivingEntity)l).getHandle().addEffect(new MobEffect(9, 200, 9));
				// The Creature check guards the CraftCreature cast, because non-monster living
				// entities need not be creatures.
				if (l instanceof Creature)
					((CraftCreature)l).getHandle().setPathEntity(new PathEntity(new PathPoint[] { new PathPoint(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()) }));
			} 
			else {
				
				((CraftLivingEntity)l).getHandle().addEffect(new MobEffect(9, 200, 9));
				((CraftCreature)l).getHandle().setPathEntity(new PathEntity(new PathPoint[] { new PathPoint(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()) }));
			}

		}
		DragonShout.pm.callEvent(new ShoutEvent("ZUL_MEY_GUT", player));
	}

	protected static void IizSlenNus(Player player, int duration, int cooldown, String text) {
		if((DragonShout.Iiz.cooldowns).get(player) != null && DragonShout.Iiz.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Iiz.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Iiz.cooldowns.put(player, Integer.valueOf(cooldown));
		// Targets are those Util finds in front of the caster, up to 15 blocks out with a spread
		// of 2.0.
		List<LivingEntity> list = Util.getEntitiesInFront(player, 15, 2.0);
		ShoutEffect effect = new ShoutEffect(player, Material.ICE, 15);
		effect.start();	
		for (LivingEntity e : list)
		{
			// Creepers are also made powered; every branch applies the same effect and 5 damage.
			if (e instanceof Creeper)
			{
				((CraftLivingEntity)e).getHandle().addEffect(new MobEffect(2, 20 * duration, 6));
				((Creeper) e).setPowered(true);
				e.damage(5D);
			}
			else if (e instanceof Player)
			{
				((CraftLivingEntity)e).getHandle().addEffect(new MobEffect(2, 20 * duration, 6));
				e.damage(5D);
			}
			else
			{
				((CraftLivingEntity)e).getHandle().addEffect(new MobEffect(2, 20 * duration, 6));
				e.damage(5D);
			}
		}
		DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));
	}
	
	protected static void YolToorShul(Player player, int damage, int ticks, int cooldown, String text) {
		if((DragonShout.Yol.cooldowns).get(player) != null && DragonShout.Yol.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Yol.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Yol.cooldowns.put(player, Integer.valueOf(cooldown));
		List<LivingEntity> list = Util.getEntitiesInFront(player, 15, 2.0);
		// The fire visual is started before damage, independently of whether any entity was found.
		ShoutEffectFire effect = new ShoutEffectFire(player, 15);
		effect.start();
		for(LivingEntity e : list) {
			// ticks is in seconds, so ticks 3 sets 60 fire ticks; damage is applied right after.
			e.setFireTicks(20 * ticks);
			e.damage(damage);
		}
		DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));
	}
	
	
	protected static void OdAhViing(final Player player, int duration, int cooldown, String text) {
		if((DragonShout.Od.cooldowns).get(player) != null && DragonShout.Od.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Od.cooldowns.get(player)));
				return;
			}
		}
		// A non-positive duration fires the event and returns without storing a cooldown or
		// spawning a dragon.
		if (duration <= 0)
		{
			DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));
			return;
		}
		DragonShout.Od.cooldowns.put(player, Integer.valueOf(cooldown));
		Location loc = player.getLocation();
		// The dragon spawns 5 blocks above the caster's feet.
		loc.setY(loc.getY() + 5.0D);

		final EnderDragon ender = player.getWorld().spawn(loc, EnderDragon.class);
		dragonhash.put(ender, player);

		// The dragon is removed after duration seconds, e.g. duration 20 removes it at 400 ticks.
		player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
		{
			public void run() {
				ender.remove();
				player.sendMessage(ChatColor.YELLOW + "Your dragon has gone");
			}
		}
		, 20 * duration);
		DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));
	}

	protected static void FeimZiiGron(Player player, int duration, int cooldown, String text) {
		if((DragonShout.Feim.cooldowns).get(player) != null && DragonShout.Feim.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Feim.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Feim.cooldowns.put(player, Integer.valueOf(cooldown));
		// The caster stays in cantattack for 20 * duration ticks.
		cantattack.add(player);
		player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
		{
			public void run() {
				// Removal is by position: the front entry is dropped, not a lookup of this caster.
				cantattack.remove(0);
			}
		}
		, 20 * duration);
		DragonShout.pm.callEvent(new ShoutEvent(text.replace("!", "").replace(" ", "_"), player));
	}

	protected static void ZunHaalViik(Player player, int range, int prob, int cooldown, String msg) {
		if((DragonShout.Zun.cooldowns).get(player) != null && DragonShout.Zun.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Zun.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Zun.cooldowns.put(player, cooldown);
		List<LivingEntity> ents = Util.getNearbyLiving(player.getNearbyEntities(range, range, range));
		
		for (LivingEntity target : ents)
		{
			if (target instanceof Player)
			{
				Player p = (Player) target;
				// nextInt(10) yields 0 to 9 and the check is inclusive, so prob 3 disarms 4 rolls
				// out of 10, and any prob of 9 or more always succeeds.
				Random rand = new Random();
				int roll = rand.nextInt(10);
				
				if (roll <= prob)
				{
					ItemStack stack = p.getItemInHand();
					
					// Empty hands are skipped so no air stack is dropped.
					if (stack.getType() != Material.AIR)
					{
						int slot = p.getInventory().getHeldItemSlot();
						// The slot is cleared first and the stack is then dropped at the caster's
						// location, so the item leaves the target and lands by the shouter.
						p.getInventory().clear(slot);
						p.sendMessage(ChatColor.RED + "You have been disarmed!");
						p.getWorld().dropItemNaturally(player.getLocation(), stack);
					}
				}
			}
			
		}
		
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
	}
	
	protected static void KriiLunAus(Player player, int power, int range, int damage, int cooldown, String msg) {
		if((DragonShout.Krii.cooldowns).get(player) != null && DragonShout.Krii.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Krii.cooldowns.get(player)));
				return;
			}
		}
		// Here the event fires before the cooldown is stored and before any target is found.
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
		DragonShout.Krii.cooldowns.put(player, Integer.valueOf(cooldown));
		List<Player> list = Util.getPlayersInFront(player, range, 3);
		List<Player> listCheck = new ArrayList<Player>();

		for (Player p : list) {
			// listCheck makes sure a player returned more than once is downgraded and damaged only
			// once.
			if (!listCheck.contains(p)) {
				listCheck.add(p);
				Util.lowerArmour(p, power, 2);
				p.sendMessage(ChatColor.RED + "Your armour has been downgraded");
				// A configured damage of exactly 10 means half the target's maximum health
				// instead, so a 20-health player takes 10 and a 40-health player takes 20.
				if (damage == 10) p.damage(p.getMaxHealth() / 2D);
				else
					p.damage(damage);
			}
		}
	}
	
	protected static void RaanMirTah(final Player player, int range, int level, final int time, int cooldown, String msg) {
		if((DragonShout.Raan.cooldowns).get(player) != null && DragonShout.Raan.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Raan.cooldowns.get(player)));
				return;
			}
		}
		// The search radius here is a fixed 5, not range; the cooldown and event happen only when
		// at least one creature is found.
		if (Util.getNearbyCreatures(player, 5, level).size() > 0){
			DragonShout.Raan.cooldowns.put(player, Integer.valueOf(cooldown));
			FollowerControlled follow = new FollowerControlled(plugin, player, Util.getNearbyCreatures(player, 5, level), time, level);
			// The reported count comes from a new search, made after the one handed to
			// FollowerControlled.
			player.sendMessage(ChatColor.YELLOW + "You are controlling " + Util.getNearbyCreatures(player, 5, level).size() + " creature(s)!");
			DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
		}
		else
		{
			player.sendMessage(ChatColor.RED + "No controllable animals nearby!");
		}
	}
	
	protected static void HunKaalZoor(Player player, int level, EntityType type, int cooldown, String msg) {
		if((DragonShout.Hun.cooldowns).get(player) != null && DragonShout.Hun.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Hun.cooldowns.get(player)));
				return;
			}
		}
		// One follower per player: an existing entry in followersEnts refuses the cast before any
		// cooldown is stored.
		if (DragonShout.followersEnts.containsKey(player))
		{
			player.sendMessage(ChatColor.RED + "You cannot have two heroes!");
			return;
		}
		DragonShout.Hun.cooldowns.put(player, Integer.valueOf(cooldown));
		// The entity is spawned at the caster's feet and its handle is wrapped in a
		// FollowerSpawnedIn, which is registered under the player.
		LivingEntity spawn = (LivingEntity)player.getWorld().spawnEntity(player.getLocation(), type);
		FollowerSpawnedIn follow = new FollowerSpawnedIn(player, ((CraftLivingEntity)spawn).getHandle(), level);
		DragonShout.followersEnts.put(player, follow);
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
	}

	protected static void KaanDremOv(final Player player, int range, int level, final int time, int cooldown, String msg) {
		if((DragonShout.Kaan.cooldowns).get(player) != null && DragonShout.Kaan.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Kaan.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Kaan.cooldowns.put(player, Integer.valueOf(cooldown));
		// The caster stays in canttouch for 20 * time ticks, and every nearby creature matching
		// level drops its current target.
		canttouch.add(player);
		for (Entity c : Util.getNearbyCreatures(player, range, level))
		{
			((Creature)c).setTarget(null);
		}
		player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				canttouch.remove(0);
			}
		}
		, 20 * time);
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
	}
	
	protected static void FaasRuMaar(final Player player, int power, int range, final int time, int cooldown, String msg) {
		if((DragonShout.Faas.cooldowns).get(player) != null && DragonShout.Faas.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Faas.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Faas.cooldowns.put(player, Integer.valueOf(cooldown));
		canttouch2.add(player);
		Block b = player.getLocation().getBlock();

		// The ray starts at eye level with its vertical part removed, so it runs flat along the
		// look direction for up to 60 blocks with a y offset of 1.0.
		BlockIterator bi = new BlockIterator(player.getWorld(), player.getEyeLocation().toVector(), player.getEyeLocation().getDirection().setY(0), 1.0D, 60);

		// Only the last block the ray reaches is kept; if the ray yields nothing, b stays the
		// block at the caster's feet.
		while (bi.hasNext()) {
			b = bi.next();
		}

		// The highest block in that column becomes the destination, so creatures flee to the
		// surface there.
		Location loc = player.getWorld().getHighestBlockAt(b.getLocation()).getLocation();

		// Each matching creature loses its target, gets a one-point path to that spot and is set
		// sprinting.
		for (Entity c : Util.getNearbyCreatures(player, range, power)) {
			((Creature)c).setTarget(null);
			((CraftCreature)c).getHandle().setPathEntity(new PathEntity(new PathPoint[] { new PathPoint(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()) }));
			((CraftCreature)c).getHandle().setSprinting(true);
		}
		player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				canttouch2.remove(0);
			}
		}
		, 20 * time);
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
	}
	
	protected static void JoorZahFrul(final Player player, int range, int time, int cooldown, String msg) {
		if((DragonShout.Joor.cooldowns).get(player) != null && DragonShout.Joor.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Joor.cooldowns.get(player)));
				return;
			}
		}
		// Util picks the dragon the caster is facing within range; null means none, and nothing is
		// charged.
		final EnderDragon dragon = Util.getFacingDragon(player, range);
		
		if (dragon == null) {
			player.sendMessage(ChatColor.RED + "No dragons nearby");
			return;
		}
		// The metadata key marks a dragon already held on the ground, so a second landing is
		// refused.
		if (dragon.hasMetadata("DSMETADATA_ISLANDED"))
		{
			player.sendMessage(ChatColor.RED + "You can't land a dragon that's on the ground!");
			return;
		}
		DragonShout.Joor.cooldowns.put(player, Integer.valueOf(cooldown));
		
		Block b = player.getLocation().getBlock();
		// Unlike FaasRuMaar, this ray has no y offset and is capped at 15 blocks.
		BlockIterator bi = new BlockIterator(player.getWorld(), player.getEyeLocation().toVector(), player.getEyeLocation().getDirection().setY(0), 0.0D, 15);
		
		while (bi.hasNext()) {
			b = bi.next();
		}
		
		Location loc = player.getWorld().getHighestBlockAt(b.getLocation()).getLocation();
		loc.setYaw(player.getLocation().getYaw());
		
		// The landing spot is stored as the metadata value, set before the teleport is attempted.
		dragon.setMetadata("DSMETADATA_ISLANDED", new FixedMetadataValue(plugin, loc));
		
		try
		{
			dragon.teleport(loc);
		}
		catch (Exception e)
		{
			player.sendMessage(ChatColor.RED + "Can't force the dragon to land");
			return;
		}
		// Teleporting the dragon back every tick holds it on the spot; errors inside the repeat
		// are ignored so the task keeps running.
		final int taskId = player.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){
			public void run() {
				try
				{
					dragon.teleport(loc);
				}
				catch(Exception e)
				{
					
				}
			}
		}
		, 1L, 1L);
		
		// After 20 * time ticks the hold is cancelled and the ground mark is cleared, so the
		// dragon can be landed again.
		player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				plugin.getServer().getScheduler().cancelTask(taskId);
				dragon.removeMetadata("DSMETADATA_ISLANDED", plugin);
			}
		}
		, 20 * time);
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
	}
	
	protected static void LaasYahNir(final Player player, int range, int power, int time, int cooldown, String msg) {
		if((DragonShout.Laas.cooldowns).get(player) != null && DragonShout.Laas.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Laas.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Laas.cooldowns.put(player, Integer.valueOf(cooldown));
		
		final BukkitScheduler sched = player.getServer().getScheduler();
		
		// The count decides the message; with nothing in range the shout returns after the
		// cooldown is stored but before the event.
		int size = Util.getNearbyLiving(player, range, power).size();
		switch (size)
		{
		case 0:
			player.sendMessage(ChatColor.YELLOW + "No enemies nearby!");
			return;
		case 1:
			player.sendMessage(ChatColor.GREEN + String.valueOf(size) + ChatColor.YELLOW + " enemy nearby");
			break;
		default:
			player.sendMessage(ChatColor.GREEN + String.valueOf(size) + ChatColor.YELLOW + " enemies nearby");
		}
		
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
		
		// The repeating task starts at once and runs every 20 ticks, so each entity flashes once
		// per second.
		final int glowTask = sched.scheduleSyncRepeatingTask(plugin,  new Runnable() {
			public void run() {
				// Each entity in range is shown to the caster alone as a glowstone block, and the
				// real block is sent back 10 ticks later, so the world itself never changes.
				for (LivingEntity l : Util.getNearbyLiving(player, range, power)) {
					final Location loc = l.getLocation();
					final Block real = loc.getBlock();
					player.sendBlockChange(loc, Material.GLOWSTONE, (byte) 0);
					sched.scheduleSyncDelayedTask(plugin, new Runnable() {
						public void run() {
							// The block is read again when the restore runs, so the caster sees
							// what is there 10 ticks later.
							player.sendBlockChange(loc, real.getType(), real.getData());
						}
					}, 10L);
				}
			}
		}, 0L, 20L);
		
		// Cancelling after 20 * time ticks ends the flashing; restore tasks already queued still
		// run.
		sched.scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				sched.cancelTask(glowTask);
			}
		}
		, 20 * time);
		
		
	}
	
	protected static void BexNey(final Player player, int range, int cooldown, String msg) {
		if((DragonShout.Bex.cooldowns).get(player) != null && DragonShout.Bex.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Bex.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Bex.cooldowns.put(player, Integer.valueOf(cooldown));
		// This shout passes msg to the event as it is, without the replacements the others apply.
		DragonShout.pm.callEvent(new ShoutEvent(msg, player));
		
		// A null set uses the default see-through blocks, and range caps the search.
		Block block = player.getTargetBlock(null, range);
		
		if ((block.getType() == Material.IRON_DOOR_BLOCK) || (block.getType() == Material.WOODEN_DOOR)) {
			BlockState state = block.getState();
			Door door = (Door)state.getData();
			
			// Whichever half was targeted, its open state decides, and both halves are set to the
			// opposite so the door stays consistent.
			if (door.isTopHalf()) {
				Door top = door;
				BlockState state2 = block.getRelative(BlockFace.DOWN).getState();
				Door bottom = (Door)state2.getData();
				
				if (!top.isOpen()) {
					top.setOpen(true);
					bottom.setOpen(true);
				}
				else
				{
					top.setOpen(false);
					bottom.setOpen(false);
				}
				// Both block states are updated so the change to each half is written back to the
				// world.
				state.update();
				state2.update();
			}
			else
			{
				Door bottom = door;
				BlockState state2 = block.getRelative(BlockFace.UP).getState();
				Door top = (Door)state2.getData();
				
				if (!bottom.isOpen()) {
					bottom.setOpen(true);
					top.setOpen(true);
				}
				else
				{
					bottom.setOpen(false);
					top.setOpen(false);
				}
				state.update();
				state2.update();
			}
			// The facing's name is cut at the first underscore, e.g. NORTH_EAST gives NORTH, and
			// the block on the opposite side is checked for a second door.
			Block opposite = block.getRelative(BlockFace.valueOf(door.getFacing().toString().split("_")[0]).getOppositeFace());
			System.out.println(door.getHingeCorner().toString());
			
			// A door found there is toggled by its own state, so a double door whose leaves differ
			// stays different.
			if ((opposite.getType() == Material.IRON_DOOR_BLOCK) || (opposite.getType() == Material.WOODEN_DOOR)) {
			
				BlockState state2 = opposite.getState();
				Door door2 = (Door)state2.getData();
				
				if (door2.isTopHalf()) {
					Door top = door2;
					BlockState state21 = opposite.getRelative(BlockFace.DOWN).getState();
					Door bottom = (Door)state21.getData();
					
					if(!top.isOpen()) {
						top.setOpen(true);
						bottom.setOpen(true);
					}
					else {
						top.setOpen(false);
						bottom.setOpen(false);
					}
					
					state2.update();
					state21.update();
					
				}
				else
				{
					Door bottom = door2;
					BlockState state21 = opposite.getRelative(BlockFace.UP).getState();
					Door top = (Door)state21.getData();

					if (!bottom.isOpen()) {
						bottom.setOpen(true);
						top.setOpen(true);
					}
					else
					{
						bottom.setOpen(false);
						top.setOpen(false);
					}
					
					state2.update();
					state21.update();
				}
			}
		}
		else
		{
			player.sendMessage(ChatColor.RED + "There is no door there!");
		}
	}
	
	protected static void SuGrahDun(final Player player, double multiplier, int time, int cooldown, String msg) {
		if((DragonShout.Su.cooldowns).get(player) != null && DragonShout.Su.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Su.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Su.cooldowns.put(player, Integer.valueOf(cooldown));
		
		// The multiplier lasts until the delayed task removes it after 20 * time ticks. A recast
		// puts a Double of its own, which the earlier task leaves to the recast's task.
		final Double boost = new Double(multiplier);
		// The multiplier is kept in damageMultiplier for this player until the task below removes
		// it.
		DragonShout.damageMultiplier.put(player, boost);
		
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace(" ", "_").replace("!", ""), player));
		player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				// != compares references, so a recast with the same number still counts as a
				// different Double.
				if (DragonShout.damageMultiplier.get(player) != boost) {
					return;
				}
				DragonShout.damageMultiplier.remove(player);
				player.sendMessage(ChatColor.RED + "Your Elemental Fury has worn off.");
			}
		}
		, 20 * time);
	}
	
	protected static void FoKrahDiin(final Player player, final int range, int damage, final int time, int cooldown, String msg) {
		if((DragonShout.Fo.cooldowns).get(player) != null && DragonShout.Fo.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Fo.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Fo.cooldowns.put(player, Integer.valueOf(cooldown));
		
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace(" ", "_").replace("!", ""), player));
		// Each target takes 4 damage at once and gets the effect for 20 * time ticks.
		for (final LivingEntity e : Util.getEntitiesInFront(player, range, 2.0D)) {
			e.damage(4D);
			
			((CraftLivingEntity)e).getHandle().addEffect(new MobEffect(2, 20 * time, 3));
			
			// After a 20 tick delay the target takes 1 point each second.
			final int damageTask = player.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				public void run() {
					e.damage(1D);
				}
			}
			, 20L, 20L);
			
			// The death check stops the damage task early once the target is dead.
			final int deathCheck = player.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				public void run() {
					if (e.isDead()) {
						player.getServer().getScheduler().cancelTask(damageTask);
					}
				}
			}, 20L, 20L);
			
			// After 20 * time ticks both repeating tasks are cancelled.
			player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					player.getServer().getScheduler().cancelTask(damageTask);
					player.getServer().getScheduler().cancelTask(deathCheck);
				}
			}
			, 20 * time);
		}
	}
	
	protected static void NahlDaalVus(final Player player, int level, int cooldown, String msg) {
		if((DragonShout.Nahl.cooldowns).get(player) != null && DragonShout.Nahl.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Nahl.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Nahl.cooldowns.put(player, Integer.valueOf(cooldown));
		
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace(" ", "_").replace("!", ""), player));
		
		// Level 1 sends the caster to world spawn, level 2 sends the first player in front, and
		// level 3 up to two; any other level only costs the cooldown and fires the event.
		switch (level) {
		case 1:
			player.teleport(player.getWorld().getSpawnLocation());
			break;
		case 2:
			// The search reaches 10 blocks out with a spread of 5.
			List<Player> p = Util.getPlayersInFront(player, 10, 5);
			if (p.size() > 0) {
				p.get(0).teleport(p.get(0).getWorld().getSpawnLocation());
			}
			else
			{
				player.sendMessage(ChatColor.RED + "No players found!");
			}
			break;
		case 3:
			// Repeats are dropped, so the second player is another one, as in Krii, Gaan and Rii.
			List<Player> players = new ArrayList<Player>(new LinkedHashSet<Player>(Util.getPlayersInFront(player, 10, 5)));
			
			if (players.size() == 0) {
				player.sendMessage(ChatColor.RED + "No players found!");
			}
			else {
				if (players.size() >= 1) {
					Player p1 = players.get(0);
					p1.teleport(p1.getWorld().getSpawnLocation());
				}
				if (players.size() >= 2) {
					Player p2 = players.get(1);
					p2.teleport(p2.getWorld().getSpawnLocation());
				}
			}
			break;
		}
	}
	
	protected static void YolStrunBah(Player player, int frequency, int time, int range, int cooldown, String msg) {
		if((DragonShout.YolStrun.cooldowns).get(player) != null && DragonShout.YolStrun.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.YolStrun.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.YolStrun.cooldowns.put(player, Integer.valueOf(cooldown));
		
		// The storm uses the frequency, time and range given, and is run right away.
		DragonStorm storm = new DragonStorm(player, time, frequency, range, plugin);
		storm.run();
			
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace(" ", "_").replace("!", ""), player));
	}
	
	
	protected static void MulQahDiiv(final Player player, double multiplier, int time, int cooldown, String msg) {
		if((DragonShout.Mul.cooldowns).get(player) != null && DragonShout.Mul.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Mul.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Mul.cooldowns.put(player, Integer.valueOf(cooldown));
		
		// Removed after 20 * time ticks. A recast puts a Double of its own, which the earlier
		// removal task leaves to the recast's task.
		final Double guard = new Double(multiplier);
		DragonShout.defenseMultiplier.put(player, guard);
		
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace(" ", "_").replace("!", ""), player));
		player.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				if (DragonShout.defenseMultiplier.get(player) != guard) {
					return;
				}
				DragonShout.defenseMultiplier.remove(player);
				player.sendMessage(ChatColor.RED + "Your Dragon Aspect has worn off.");
			}
		}
		, 20 * time);
	}
	
	protected static void GaanLahHaas(Player player, int damage, int range, int cooldown, String msg) {
		if((DragonShout.Gaan.cooldowns).get(player) != null && DragonShout.Gaan.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Gaan.cooldowns.get(player)));
				return;
			}
		}
		
		DragonShout.Gaan.cooldowns.put(player, Integer.valueOf(cooldown));
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
		
		// listCheck makes sure each player found is drained only once; the caster is passed to
		// Util with the target.
		List<Player> list = Util.getPlayersInFront(player, range, 3);
		List<Player> listCheck = new ArrayList<Player>();

		for (Player p : list) {
			if (!listCheck.contains(p)) {
				Util.drainFoodHealth(player, p, damage);
				p.sendMessage(ChatColor.RED + "Your life energy has been drained!");
				listCheck.add(p);
			}
		}	
	}
	
	protected static void RiiVaazZol(Player player, int damage, int range, int cooldown, String msg) {
		if((DragonShout.Rii.cooldowns).get(player) != null && DragonShout.Rii.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Rii.cooldowns.get(player)));
				return;
			}
		}
		
		DragonShout.Rii.cooldowns.put(player, Integer.valueOf(cooldown));
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
		
		// As in Gaan, listCheck limits each player to one hit.
		List<Player> list = Util.getPlayersInFront(player, range, 3);
		List<Player> listCheck = new ArrayList<Player>();

		for (Player p : list) {
			if (!listCheck.contains(p)) {
				Util.seriouslyMaim(player, p, damage);
				p.sendMessage(ChatColor.RED + "Your soul was torn from your body!");
				listCheck.add(p);
			}
		}
		
	}
	
	protected static void VenGarNos(Player player, int strength, int range, int cooldown, String msg) {
		
		if((DragonShout.Ven.cooldowns).get(player) != null && DragonShout.Ven.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Ven.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Ven.cooldowns.put(player, Integer.valueOf(cooldown));
		
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));

		// The cyclone is given range and strength and started after the event fires.
		ShoutEffectCyclone cyclone = new ShoutEffectCyclone(player, range, strength, plugin);
		
		cyclone.start();
		
	}

	protected static void MidVurShaan(final Player player, int strength, int cooldown, String msg) {
		
		if((DragonShout.Mid.cooldowns).get(player) != null && DragonShout.Mid.cooldowns.get(player) != 0) {
			if(!player.hasPermission("dragonshouts.cooldown.bypass")) {
				player.sendMessage(ChatColor.YELLOW + String.valueOf(DragonShout.Mid.cooldowns.get(player)));
				return;
			}
		}
		DragonShout.Mid.cooldowns.put(player, Integer.valueOf(cooldown));
		
		DragonShout.pm.callEvent(new ShoutEvent(msg.replace("!", "").replace(" ", "_"), player));
		
		// strength is stored in attackSpeedMultiplier for this player.
		DragonShout.attackSpeedMultiplier.put(player, Integer.valueOf(strength));
		// Removal is fixed at 200 ticks, i.e. 10 seconds, and is unconditional, so an earlier task
		// also removes the value set by a recast.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
		{
			public void run()
			{
				DragonShout.attackSpeedMultiplier.remove(player);
				player.sendMessage(ChatColor.RED + "Your Battle Fury has worn off.");
			}
		}, (20 * 10));
		
	}
	
}
