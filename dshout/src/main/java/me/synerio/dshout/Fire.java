/*
 * Runs as a separate thread, tracing the line of sight captured at construction: each air block is
 * briefly turned to wool and back, and an explosion goes off at the first solid block or at the
 * end of the range. All block and world changes are handed to Util.onMainThread instead of being
 * made on this thread.
 */
package me.synerio.dshout;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class Fire extends Thread {
	
	private Player player;
	private Vector start;
	private Vector direction;
	private int range;
	private World world;
	
	public Fire(Player player, int range) {
		this.player = player;
		// Captured once, so the path does not follow the player after construction.
		start = player.getEyeLocation().toVector();
		direction = player.getEyeLocation().getDirection();
		this.range = range;
		this.world = player.getWorld();
	}
	
	@Override
	public void run() {	
		BlockIterator bi = new BlockIterator(world, start, direction, 0.0D, range);
		
		// The block at the eye is skipped and never changed.
		Block b = bi.next();
		// Nothing beyond the starting block: no trail and no explosion
		if (!bi.hasNext()) {
			return;
		}
		while (bi.hasNext()) {
			b = bi.next();
			Material old = b.getType();
			// The first non-air block ends the walk with a power-2 explosion that also sets fire.
			if (old != Material.AIR) {
				final Block at = b;
				Util.onMainThread(() -> world.createExplosion(at.getLocation(), 2, true));
				return;
			} else {
				final Block at = b;
				// The false flag sets the block without applying physics.
				Util.onMainThread(() -> at.setTypeIdAndData(Material.WOOL.getId(), (byte) 14, false));
				try {
					// 20 ms per block, and a tick for each change the main thread makes, set the speed.
					Thread.sleep(20);
				} catch (InterruptedException e) {
					System.out.println("fail!");
				}
				Util.onMainThread(() -> at.setType(Material.AIR));
			}
		}
		try {
			// Reached only when the range runs out over air, so b is the last block visited; this
			// explosion has power 2 and no fire flag.
			final Block end = b;
			Util.onMainThread(() -> world.createExplosion(end.getLocation(), 2));
		} catch (Exception e) {
		}
	}

}
