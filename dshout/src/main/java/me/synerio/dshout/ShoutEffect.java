/*
 * Animates a shout as a short projectile. A worker thread walks a block line fixed when the object
 * is built and hands every block change to the main thread through Util.onMainThread, while it
 * sends the explosion packets to each player in the world itself.
 */
package me.synerio.dshout;

import java.util.ArrayList;

import net.minecraft.server.v1_6_R2.Packet60Explosion;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

/**
 * Moves a block of the given material along the player's gaze, pausing 20 ms on each. It shows an
 * explosion effect where it stops. The main thread changes the blocks, so each change waits for
 * its tick.
 */
public class ShoutEffect extends Thread {

	private Player player;
	private Vector start;
	private Vector direction;
	private int range;
	private World world;
	private Material mat;

	public ShoutEffect(Player player, Material mat, int range) {
		this.player = player;
		// Eye position and direction are copied now, so turning after the shout starts doesn't
		// bend its path.
		this.start = player.getEyeLocation().toVector();
		this.direction = player.getEyeLocation().getDirection();
		this.range = range;
		this.world = player.getWorld();
		this.mat = mat;
	}

	public void run() {
		Block b;
		BlockIterator bi = new BlockIterator(world, start, direction, 0, range);
		// Skips the first block, the one at the player's eyes.
		bi.next();
		while (bi.hasNext()) {
			b = bi.next();
			Material old = b.getType();
			if (!(old == Material.AIR)) {
				// The empty block list means clients remove no blocks for this explosion.
				Packet60Explosion packet = new Packet60Explosion(b.getX(),
						b.getY(), b.getZ(), 0, new ArrayList<Block>(), null);
				for (Player player : world.getPlayers().toArray(
						new Player[0])) {
					((CraftPlayer) player).getHandle().playerConnection
							.sendPacket(packet);
				}
				return;
			}
			// Final copy for the lambdas, since b changes on each pass.
			final Block at = b;
			Util.onMainThread(() -> at.setType(mat));

			try {
				sleep(20);
			} catch (InterruptedException e) {
				System.out.println("fail!");
			}
			// Setting air restores the block as it was, since only air blocks get past the check
			// above.
			Util.onMainThread(() -> at.setType(Material.AIR));

			if (!bi.hasNext()) {
				Packet60Explosion packet = new Packet60Explosion(b.getX(),
						b.getY(), b.getZ(), 0, new ArrayList<Block>(), null);
				for (Player player : world.getPlayers().toArray(
						new Player[0])) {
					((CraftPlayer) player).getHandle().playerConnection
							.sendPacket(packet);
				}
				return;
			}
		}
	}

}
