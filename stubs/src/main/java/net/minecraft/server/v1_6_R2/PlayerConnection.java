// Stand-in for the server's PlayerConnection: a packet sent to a player is shown to him alone.
package net.minecraft.server.v1_6_R2;

import org.bukkit.craftbukkit.v1_6_R2.CraftServer;

public class PlayerConnection {
    private final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        CraftServer.report("[" + player.getBukkitEntity() + " sees] " + packet);
    }
}
