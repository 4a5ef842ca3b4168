// Stand-in for the server's explosion packet: shows an explosion effect to one client.
package net.minecraft.server.v1_6_R2;

import java.util.List;

public class Packet60Explosion extends Packet {
    private final double x;
    private final double y;
    private final double z;
    private final float power;

    public Packet60Explosion(double x, double y, double z, float power, List<?> blocks, Vec3D knockback) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }

    @Override
    public String toString() {
        return String.format("explosion effect at (%.0f, %.0f, %.0f), power %.0f", x, y, z, power);
    }
}
