/*
 * Checks that a shout can be cast by typing its words in chat or by clicking, that it is announced
 * only to nearby players, and that a cooldown blocks a recast until it runs out or a bypass
 * permission is held. The tests extend Game and drive steve and alex through typed steps.
 */
package me.synerio.dshout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Casting by chat and by click, the announcement and the cooldown. */
public class CastingTest extends Game {
    @Test
    public void aChatLineCastsTheTierHeldAndIsNotBroadcast() {
        type("perm dragonshouts.shout.fusrodah.1", "FUS");
        assertEquals("FUS!", last(steve));
        // The casting line itself must not reach alex as chat.
        assertFalse(alex.getMessages().contains("<Steve> FUS"));
        type("fus ro");
        // A partial phrase is not a cast, so it goes out as ordinary chat.
        assertEquals("<Steve> fus ro", last(alex));
        // alex never cast, so alex has no cooldown entry.
        assertNull(DragonShout.Fus.cooldowns.get(alex));
    }

    @Test
    public void aGhastTearClickCastsTheSelectedShoutAtFullStrength() {
        type("/ds fus", "click");
        assertEquals("You don't have permission to use that shout", last(steve));
        type("perm dragonshouts.shout.fusrodah.3", "click");
        assertEquals("FUS RO DAH!", last(steve));
        // The tier 3 cast stores a cooldown of 40 for steve.
        assertEquals(Integer.valueOf(40), DragonShout.Fus.cooldowns.get(steve));
    }

    @Test
    public void aClickWithAnotherItemDoesNothing() {
        steve.getInventory().setItem(0, new ItemStack(Material.DIRT, 1));
        type("op", "/ds fus", "click");
        // The selection reply is still the newest message, so the dirt click produced no reply.
        assertEquals("FUS RO DA selected!", last(steve));
    }

    @Test
    public void theShoutIsAnnouncedWithinFiftyBlocks() {
        // Placed at x + 60.5, this player is more than fifty blocks out.
        CraftPlayer far = world.addPlayer("Far", new Location(world, x + 60.5, 64, 0.5));
        type("op", "fus ro dah");
        assertEquals("FUS RO DAH!", last(steve));
        assertEquals("<Steve> FUS RO DAH!", last(alex));
        assertTrue(far.getMessages().isEmpty());
    }

    @Test
    public void aRecastBeforeTheCooldownEndsOnlySendsTheSecondsLeft() {
        type("perm dragonshouts.shout.tiidkloui.1", "tiid");
        seconds(2);
        type("tiid");
        // Two of the thirty seconds have passed, so only 28 is sent.
        assertEquals("28", last(steve));
        seconds(28);
        type("tiid");
        assertEquals("TIID!", last(steve));
        // With the bypass permission, the recast goes through at once.
        type("perm dragonshouts.cooldown.bypass", "tiid");
        assertEquals("TIID!", last(steve));
    }
}
