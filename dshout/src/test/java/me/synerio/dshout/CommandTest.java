/*
 * Checks the replies of the /ds command and its alias: the two pages of the shout list, cooldowns,
 * unlocked shouts, selecting a shout by name, the help for unknown or missing names, and refusing
 * the console.
 */
package me.synerio.dshout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.junit.Test;

/** The /ds command. */
public class CommandTest extends Game {
    /**
     * Every help reply ends with this usage line, and it is also the console's last report.
     */
    static final String USAGE = "/ds <dragonshout|shouts|shouts+|ul|ul+|cd|cd+>";

    @Test
    public void shoutsListBothHalvesOfFourteen() {
        type("/ds shouts");
        // Each list page adds fourteen lines, so both pages make 28.
        assertEquals(14, steve.getMessages().size());
        assertEquals("Animal Allegiance - Raan Mir Tah:  Control animals in the wild.", steve.getMessages().get(0));
        type("/dragonshout shouts+");
        assertEquals(28, steve.getMessages().size());
        assertEquals("Whirlwind Sprint - Wuld Nah Kest:  Dash forward and speed up.", last(steve));
    }

    @Test
    public void cooldownsShowTheSecondsLeftAndZeroWhenNone() {
        type("op", "tiid klo ui", "/ds cd+");
        List<String> lines = steve.getMessages();
        assertTrue(lines.contains("Slow Time - 60 seconds of cooldown"));
        // A shout that was never cast is still listed, with 0 seconds.
        assertTrue(lines.contains("Fire Breath - 0 seconds of cooldown"));
        seconds(1);
        type("/ds cooldown");
        assertEquals("Elemental Fury - 0 seconds of cooldown", last(steve));
        type("/ds cd+");
        // One second later, Slow Time shows 59 of its 60 seconds.
        assertTrue(steve.getMessages().contains("Slow Time - 59 seconds of cooldown"));
    }

    @Test
    public void unlockedShowsTheHighestLevelHeld() {
        type("perm dragonshouts.shout.fusrodah.1", "perm dragonshouts.shout.fusrodah.2", "/ds ul+");
        // With levels 1 and 2 both held, only the higher level is shown.
        assertTrue(steve.getMessages().contains("Unrelenting Force (Level 2)"));
        assertTrue(steve.getMessages().contains("Fire Breath"));
        type("/ds unlocked");
        // ul+ and unlocked each print fourteen lines, so together they make 28.
        assertEquals(28, steve.getMessages().size());
        assertEquals("Elemental Fury", last(steve));
    }

    @Test
    public void aNameSelectsItsShout() {
        type("/ds iiz");
        assertEquals("IIZ SLEN NUS selected!", last(steve));
        // The stored key is liz, though the shout was chosen as iiz.
        assertEquals("liz", DragonShout.active.get(steve));
        type("/ds MID");
        // Names match regardless of case.
        assertEquals("mid", DragonShout.active.get(steve));
    }

    @Test
    public void anUnknownNameOrNoneGivesTheHelpAndTheUsage() {
        type("/ds nope");
        assertEquals(8, steve.getMessages().size());
        assertEquals("/ds <dragonshout> to select a DragonShout", steve.getMessages().get(0));
        assertEquals(USAGE, last(steve));
        type("/ds");
        // Each help reply is eight lines, so two replies make 16.
        assertEquals(16, steve.getMessages().size());
        assertEquals(USAGE, last(steve));
    }

    @Test
    public void theConsoleIsRefused() {
        type("console ds shouts");
        List<String> reports = CraftServer.reports();
        // The console gets the refusal and then the usage line, as its last two reports.
        assertEquals("[console] " + USAGE, reports.get(reports.size() - 1));
        assertEquals("[console] DragonShout commands can only be accesed by players not the console",
                reports.get(reports.size() - 2));
    }
}
