// Stand-in for the server's mob effect packet: shows an effect on an entity to one client.
package net.minecraft.server.v1_6_R2;

public class Packet41MobEffect extends Packet {
    private final int entityId;
    private final MobEffect effect;

    public Packet41MobEffect(int entityId, MobEffect effect) {
        this.entityId = entityId;
        this.effect = effect;
    }

    @Override
    public String toString() {
        return "entity " + entityId + " with " + effect;
    }
}
