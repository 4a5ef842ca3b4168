// Stand-in for the server's MobEffect: a potion effect id, its length in ticks and its amplifier.
package net.minecraft.server.v1_6_R2;

public class MobEffect {
    private final int effectId;
    private final int duration;
    private final int amplifier;

    public MobEffect(int effectId, int duration, int amplifier) {
        this.effectId = effectId;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int getEffectId() {
        return effectId;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    @Override
    public String toString() {
        return "effect " + effectId + " (amplifier " + amplifier + ") for " + duration + " ticks";
    }
}
