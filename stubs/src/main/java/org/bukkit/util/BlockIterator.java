// Stand-in for Bukkit's BlockIterator: walks, in order, every block that a ray from start along
// direction passes through, up to maxDistance blocks from the start, inside the world's height.
package org.bukkit.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {
    private final World world;
    private final double maxDistance;
    private final int[] block = new int[3];
    private final int[] step = new int[3];
    private final double[] crossing = new double[3];
    private final double[] delta = new double[3];
    private Block next;

    public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
        this.world = world;
        this.maxDistance = maxDistance;
        double length = direction.length();
        double[] from = {start.getX(), start.getY() + yOffset, start.getZ()};
        double[] dir = {direction.getX() / length, direction.getY() / length, direction.getZ() / length};
        for (int axis = 0; axis < 3; axis++) {
            block[axis] = (int) Math.floor(from[axis]);
            step[axis] = dir[axis] > 0 ? 1 : dir[axis] < 0 ? -1 : 0;
            delta[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dir[axis]);
            double toEdge = step[axis] > 0 ? block[axis] + 1 - from[axis] : from[axis] - block[axis];
            crossing[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY : toEdge * delta[axis];
        }
        next = blockHere();
    }

    private Block blockHere() {
        return block[1] < 0 || block[1] > 255 ? null : world.getBlockAt(block[0], block[1], block[2]);
    }

    public boolean hasNext() {
        return next != null;
    }

    public Block next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        Block current = next;
        int axis = crossing[0] <= crossing[1] ? (crossing[0] <= crossing[2] ? 0 : 2) : (crossing[1] <= crossing[2] ? 1 : 2);
        // Iteration stops once the next boundary lies past maxDistance, so a maxDistance of 0
        // yields only the start block, whereas Bukkit reads 0 as no limit.
        if (crossing[axis] > maxDistance) {
            next = null;
        } else {
            block[axis] += step[axis];
            crossing[axis] += delta[axis];
            next = blockHere();
        }
        return current;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
