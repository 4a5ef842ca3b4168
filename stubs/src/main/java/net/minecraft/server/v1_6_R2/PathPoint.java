// Stand-in for the server's PathPoint: one block position of a path.
package net.minecraft.server.v1_6_R2;

public class PathPoint {
    public final int a;
    public final int b;
    public final int c;

    public PathPoint(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ", " + c + ")";
    }
}
