// Stand-in for the server's PathEntity: the points a creature walks along.
package net.minecraft.server.v1_6_R2;

import java.util.Arrays;

public class PathEntity {
    private final PathPoint[] points;

    public PathEntity(PathPoint[] points) {
        this.points = points;
    }

    public PathPoint[] getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return Arrays.toString(points);
    }
}
