// Stand-in for the server's Packet.
package net.minecraft.server.v1_6_R2;

public abstract class Packet {
}
