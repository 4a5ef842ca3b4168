/*
 * Runs a fire shout on its own thread: it walks the caster's line of sight up to range blocks,
 * briefly showing each air block as wool with data 14, and at the first solid block sets off a
 * power-2 explosion that also starts fire. If the range runs out first, the explosion happens at
 * the last block walked. Each explosion point is added to DragonShout.explosionLocation just
 * before the blast.
 */
package me.synerio.dshout;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class ShoutEffectFire extends Thread {

	private Player player;
	private Vector start;
	private Vector direction;
	private int range;
	private World world;

	public ShoutEffectFire(Player player, int range) {
		this.player = player;
		this.start = player.getEyeLocation().toVector();
		this.direction = player.getEyeLocation().getDirection();
		this.range = range;
		this.world = player.getWorld();
	}

	public void run() {
		BlockIterator bi = new BlockIterator(this.world, this.start, this.direction, 0, this.range);
		bi.next();
		Block b = null;
		while (bi.hasNext()) {
			b = bi.next();
			Material old = b.getType();
			if (old != Material.AIR) {
				final Block at = b;
				Util.onMainThread(() -> {
					DragonShout.explosionLocation.add(at.getLocation());
					this.world.createExplosion(at.getLocation(), 2.0F, true);
				});

				return;
			}
			final Block at = b;
			Util.onMainThread(() -> at.setTypeIdAndData(Material.WOOL.getId(), (byte) 14, false));
			try {
				super.sleep(20L);
			} catch (InterruptedException e) {
				System.out.println("fail!");
			}
			Util.onMainThread(() -> at.setType(Material.AIR));
		}
		try {
			final Block end = b;
			Util.onMainThread(() -> {
				DragonShout.explosionLocation.add(end.getLocation());
				// The two-argument form is used here, so unlike the hit above this blast sets no
				// fire.
				this.world.createExplosion(end.getLocation(), 2.0F);
			});
		} catch (Exception e) {
		}
	}
}
