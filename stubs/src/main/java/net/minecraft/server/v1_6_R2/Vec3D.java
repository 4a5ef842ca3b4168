// Stand-in for the server's Vec3D.
package net.minecraft.server.v1_6_R2;

public class Vec3D {
}
