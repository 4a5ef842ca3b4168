// Stand-in for the server's EntityPlayer: a player's handle, with its connection.
package net.minecraft.server.v1_6_R2;

public class EntityPlayer extends EntityLiving {
    public final PlayerConnection playerConnection = new PlayerConnection(this);
}
