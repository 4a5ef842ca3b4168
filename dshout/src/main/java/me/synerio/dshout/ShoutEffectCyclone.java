/*
 * Runs a cyclone shout: a background thread traces the caster's line of sight, and the cyclone
 * then runs on the server's main thread at the first solid block or, failing that, at the surface
 * below the end of the range. There a repeating task fires lightning effects around a circling
 * centre, throws dirt and gravel, and flings nearby entities around and up, while caught players
 * get flight and their old allowFlight is saved in DragonShout.pendingCyclone. A delayed task ends
 * it after the duration, restoring weather and players and cancelling the repeating task.
 */
package me.synerio.dshout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class ShoutEffectCyclone extends Thread {
	private Player player;
	private Vector start;
	private Vector direction;
	private int range;
	private final World world;
	private DragonShout plugin;
	private int duration;
	/**
	 * Angle counter for the circling centre, in ticks; starts at 100 and rises by one each tick.
	 */
	private float time;

	public ShoutEffectCyclone(Player player, int range, int duration,
			DragonShout plugin) {
		this.player = player;
		this.start = player.getEyeLocation().toVector();
		this.direction = player.getEyeLocation().getDirection();
		this.range = range;
		this.world = player.getWorld();
		this.plugin = plugin;
		this.duration = duration;

		time = 100;
	}

	@Override
	public void run() {
		BlockIterator bi = new BlockIterator(world,
				this.start, this.direction, 0, this.range);
		// The block holding the eye position comes first and is skipped.
		bi.next();
		Block b = null;
		while (bi.hasNext()) {
			b = bi.next();
			Material old = b.getType();
			if (old != Material.AIR) {
				beginCyclone(b);
				return;
			}
			final Block at = b;
			// Each air block on the path shows as a cobweb for about 20 ms and is set back to air,
			// giving a moving trail; block changes go through the main thread.
			Util.onMainThread(() -> at.setTypeIdAndData(Material.WEB.getId(), (byte) 0, false));
			try {
				super.sleep(20L);
			} catch (InterruptedException e) {
				System.out.println("fail!");
			}
			Util.onMainThread(() -> at.setType(Material.AIR));
		}
		try {
			// The range ran out in open air, so the cyclone starts at the highest block in the
			// column of the last block walked.
			b = this.world.getHighestBlockAt(b.getLocation());
			beginCyclone(b);
		} catch (Exception e) {

		}
	}

	void beginCyclone(Block b) {
		// Called from this thread, the cyclone starts on the main thread, which this one waits for.
		if (!Bukkit.getServer().isPrimaryThread()) {
			Util.onMainThread(() -> beginCyclone(b));
			return;
		}
		final List<Item> droppedStuff = new ArrayList<Item>();
		final Random rand = new Random();
		final Vector up = new Vector(0, 1, 0);
		final Vector middle = new Vector(b.getX(), b.getY(), b.getZ());
		final int taskId;

		DragonShout.cycloneList.put(middle, world);

		this.world.setThundering(true);
		// Thunder is set in ticks, 20 per second, matching the end task's delay; duration 10 gives
		// 200 ticks.
		this.world.setThunderDuration(20 * this.duration);

		this.world.setStorm(true);

		taskId = this.player
				.getServer()
				.getScheduler()
				.scheduleSyncRepeatingTask(this.plugin, new Runnable() {
					public void run() {
						// The ring radius is range / 2 in integer division, so range 7 gives 3;
						// the angle is time / 30 radians, a full circle about every 188 ticks.
						Vector rotation = new Vector(
								Math.sin(ShoutEffectCyclone.this.time / 30.0F) * (ShoutEffectCyclone.this.range / 2),
								0.0D, Math.cos(ShoutEffectCyclone.this.time / 30.0F)
										* (ShoutEffectCyclone.this.range / 2));

						ShoutEffectCyclone.this.world
								.strikeLightningEffect(new Location(
										ShoutEffectCyclone.this.world, middle
												.getX(), middle.getY(), middle
												.getZ()));
						// middle is moved out to the ring point and back, so lightning strikes the
						// surface on two opposite sides of the centre while middle ends where it
						// began.
						middle.add(rotation);
						Location highest = ShoutEffectCyclone.this.world
								.getHighestBlockAt(
										new Location(
												ShoutEffectCyclone.this.world,
												middle.getX(),
												middle.getY(),
												middle.getZ())).getLocation();
						ShoutEffectCyclone.this.world
								.strikeLightningEffect(highest);
						ShoutEffectCyclone.this.world
								.strikeLightningEffect(highest);
						middle.subtract(rotation);
						rotation.multiply(-1);
						middle.add(rotation);
						highest = ShoutEffectCyclone.this.world.getHighestBlockAt(
								new Location(ShoutEffectCyclone.this.world,
										middle.getX(), middle.getY(), middle
												.getZ())).getLocation();
						ShoutEffectCyclone.this.world
								.strikeLightningEffect(highest);
						ShoutEffectCyclone.this.world
								.strikeLightningEffect(highest);
						middle.subtract(rotation);
						// Every fifth tick, including the first since time starts at 100, the
						// centre snaps to the surface height and debris and pull are applied.
						if (ShoutEffectCyclone.this.time % 5.0F == 0.0F) {
							middle.setY(ShoutEffectCyclone.this.world
									.getHighestBlockYAt(middle
											.toLocation(ShoutEffectCyclone.this.world)));
							Location loc = null;
							for (int c = 0; c < 2; c++) {
								// Debris lands within ±(range - 3)/2 of the centre on x and z; the
								// falling block uses the second drop point.
								loc = middle
										.clone()
										.toLocation(ShoutEffectCyclone.this.world)
										.add((rand.nextDouble() - 0.5D)
												* (ShoutEffectCyclone.this.range - 3),
												0.0D, (rand.nextDouble() - 0.5D)
														* (ShoutEffectCyclone.this.range - 3));
								Item item = ShoutEffectCyclone.this.world.dropItemNaturally(
										loc,
										new ItemStack(rand.nextInt(2) == 0 ? Material.DIRT
												: Material.GRAVEL, 1));
								// The maximum pickup delay keeps these items from being picked up;
								// they are kept in droppedStuff so the end task can remove them.
								item.setPickupDelay(Integer.MAX_VALUE);
								droppedStuff.add(item);
							}
							ShoutEffectCyclone.this.world.spawnFallingBlock(
									loc,
									rand.nextInt(2) == 0 ? Material.DIRT
											: Material.GRAVEL, (byte) 0);
							List<Entity> list = Util
									.getNearbyEntitiesCyclone(
											ShoutEffectCyclone.this.world, middle, 10);
							List<String> caught = new ArrayList<String>();

							for (Entity ent : list) {
								if (ent == ShoutEffectCyclone.this.player)
									continue;
								if ((ent instanceof Player)) {
									// The first time a player is caught, their allowFlight is
									// saved by name before flight is granted. caught lists the
									// players caught on this pass.
									if (!DragonShout.pendingCyclone
											.containsKey(((Player) ent)
													.getName())) {
										DragonShout.pendingCyclone
												.put(((Player) ent).getName(),
														Boolean.valueOf(((Player) ent)
																.getAllowFlight()));
										((Player) ent).setAllowFlight(true);
										((Player) ent).setFlying(false);
									}
									caught.add(((Player) ent).getName());
									((Player) ent).setFlying(false);
								}
								Vector entCentre = new Vector(middle.getX(),
										0.0D, middle.getZ());

								Vector entEnt = new Vector(ent.getLocation()
										.getX(), 0.0D, ent.getLocation().getZ());

								Vector towardsCentre = new Vector(middle.getX(),
										middle.getY(), middle.getZ());
								towardsCentre.subtract(ent.getLocation()
										.toVector());
								towardsCentre.setY(0);
								towardsCentre.normalize();

								// Spin sideways around the centre while lifting and pulling inwards
								Vector dirToSend = towardsCentre.clone()
										.crossProduct(up);

								// For an entity due west of the centre, towardsCentre is (1,0,0)
								// and its cross product with up is (0,0,1); adding up and half of
								// towardsCentre gives (0.5,1,1), which normalised and scaled by
								// 0.75 is (0.25,0.5,0.5), and the y factor below leaves
								// (0.25,0.225,0.5).
								dirToSend = dirToSend.add(up);
								dirToSend = dirToSend.add(towardsCentre
										.multiply(0.5D));

								dirToSend.normalize();

								dirToSend = dirToSend.multiply(0.75D);

								dirToSend.setY(dirToSend.getY() * 0.45D);
								ent.setVelocity(dirToSend);
							}
							// Players no longer caught get their saved allowFlight back, and their
							// entry is dropped. One who is offline keeps it until he is back.
							for (String name : DragonShout.pendingCyclone
									.keySet()) {
								Player p = Bukkit.getServer().getPlayerExact(
										name);
								if (!caught.contains(name) && p != null) {
									p.setFlying(false);
									p.setAllowFlight(DragonShout.pendingCyclone
											.get(p.getName()).booleanValue());
									DragonShout.pendingCyclone.remove(name);
								}
							}
						}
						ShoutEffectCyclone.this.time += 1.0F;
					}
				}, 0L, 1L);

		// After 20 * duration ticks the end task removes the debris, restores every online player
		// in pendingCyclone, not only those this cyclone caught, unregisters the centre, clears
		// the weather and stops the repeating task.
		this.player.getServer().getScheduler()
				.scheduleSyncDelayedTask(this.plugin, new Runnable() {
					public void run() {
						for (Item i : droppedStuff) {
							i.remove();
						}
						droppedStuff.clear();

						for (String name : DragonShout.pendingCyclone.keySet()) {
							Player p = Bukkit.getServer().getPlayerExact(name);
							if (p == null) {
								// Offline: the entry stays until he is back and a cyclone lets him go.
								continue;
							}
							p.setFlying(false);
							p.setAllowFlight(DragonShout.pendingCyclone.get(p
									.getName()).booleanValue());
							DragonShout.pendingCyclone.remove(name);
						}
						DragonShout.cycloneList.remove(middle);

						ShoutEffectCyclone.this.world.setThundering(false);
						ShoutEffectCyclone.this.world.setStorm(false);

						ShoutEffectCyclone.this.player.getServer()
								.getScheduler().cancelTask(taskId);
					}
				}, 20 * this.duration);
	}
}
