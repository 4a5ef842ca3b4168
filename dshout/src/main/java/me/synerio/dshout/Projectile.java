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
 * Walks a straight line of blocks from the player's eyes, briefly turning each air block into mat.
 * Then it sends an explosion effect to every player in the world at the point where the line
 * stopped.
 */
public class Projectile extends Thread  
{

	private Player player;
	private Vector start;
	private Vector direction;
	private int range;
	private World world;
	private Material mat;
	
	public Projectile(Player player, Material mat, int range)
	{
		this.player = player;
		// The start point and direction are fixed at construction, so the player moving afterwards
		// does not bend the path.
		this.start = player.getEyeLocation().toVector();
		direction = player.getEyeLocation().getDirection();
		this.range = range;
		this.world = player.getWorld();		
		this.mat = mat;
	}

	public void run()
	{
		// range is the maximum distance the iterator walks, so it caps how far the trail can
		// travel.
		BlockIterator bi=new BlockIterator(world, start, direction, 0, range);
		// The first block, at the eye position, is consumed without being changed.
		Block b = bi.next();
		// nothing beyond the first block: no effect at all
		if(!bi.hasNext())
		{
			return;
		}
		while(bi.hasNext())
		{
			b=bi.next();
			Material old = b.getType();
			// The first non-air block ends the walk early, and the effect plays at that block
			// instead of at the end of the range.
			if(old != Material.AIR)
			{
				// Radius 0 with an empty block list, so clients show the explosion effect without
				// any block listed as destroyed.
				Packet60Explosion packet = new Packet60Explosion(b.getX(), b.getY(), b.getZ(), 0.0f, new ArrayList<>(), null);
				for(Player player:world.getPlayers().toArray(new Player[0]))
					((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
				return;
			}
			// Each air block shows mat for at least 20 ms and then reverts to air, so the trail moves
			// along the line. The main thread makes each change, on its next tick.
			final Block at = b;
			Util.onMainThread(() -> at.setType(mat));
			try
			{
				sleep(20);  
			}
			catch(InterruptedException e)
			{
				// After an interrupt the block is still reset to air on the next line.
				System.out.println("fail!");
			}
			Util.onMainThread(() -> at.setType(Material.AIR));
		}
		// Reached only when every block along the range was air. b is the last block visited.
		Packet60Explosion packet = new Packet60Explosion(b.getX(), b.getY(), b.getZ(), 0.0f, new ArrayList<>(), null);
		for(Player player:world.getPlayers().toArray(new Player[0]))
			((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}
}
