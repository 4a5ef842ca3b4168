package me.synerio.dshout;

import java.util.ArrayList;

import net.minecraft.server.v1_5_R3.Packet60Explosion;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_5_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

/**
 * Traces a line from the player's eye along the look direction, up to range blocks. Each air block
 * shows mat for 20 ms and is then set back to air. Tracing stops at the first solid block.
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
		this.start = player.getEyeLocation().toVector();
		this.direction = player.getEyeLocation().getDirection();
		this.range = range;
		this.world = player.getWorld();
		this.mat = mat;
	}

	public void run() {
		BlockIterator bi = new BlockIterator(this.world, this.start, this.direction, 0, this.range);
		// Skips the first block, the one at the eye.
		bi.next();
		Block b = null;
		while (bi.hasNext()) {
			b = bi.next();
			Material old = b.getType();
			if (old != Material.AIR) {
				// A zero-power explosion packet with no affected blocks gives only the visual and
				// sound. It goes to every player in the world.
				Packet60Explosion packet = new Packet60Explosion(b.getX(), b.getY(), b.getZ(), 0.0F, new ArrayList(), null);

				Player[] arrayOfPlayer;
				int j = (arrayOfPlayer = (Player[]) this.world.getPlayers()
						.toArray(new Player[0])).length;
				for (int i = 0; i < j; i++) {
					Player player = arrayOfPlayer[i];
					((CraftPlayer) player).getHandle().playerConnection
							.sendPacket(packet);
				}
				return;
			}
			b.setType(this.mat);
			try {
				super.sleep(20L);
			} catch (InterruptedException e) {
				System.out.println("fail!");
			}
			b.setType(Material.AIR);
		}
		// Nothing was traced, so there is no end point to show
		if (b == null) {
			return;
		}
		// When the trace runs out without hitting anything, the effect shows at the last traced
		// block.
		Packet60Explosion packet = new Packet60Explosion(b.getX(), b.getY(), b.getZ(), 0.0F, new ArrayList(), null);

		Player[] arrayOfPlayer;
		int j = (arrayOfPlayer = (Player[]) this.world.getPlayers()
				.toArray(new Player[0])).length;
		for (int i = 0; i < j; i++) {
			Player player = arrayOfPlayer[i];
			((CraftPlayer) player).getHandle().playerConnection
					.sendPacket(packet);
		}
	}
}
