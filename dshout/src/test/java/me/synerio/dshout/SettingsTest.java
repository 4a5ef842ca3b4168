/*
 * Starts the server with permissions off and RPG mode on, and checks that any tier passes the
 * permission check and that selecting a shout through /ds is refused.
 */
package me.synerio.dshout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Config.txt with UsePermissions=false and RPGMode=true. */
public class SettingsTest extends Game {
    @BeforeClass
    public static void startWithTheseSettings() throws Exception {
        // Runs before Game's per-test setup, which then sees the server already started and does
        // not start it again.
        start("UsePermissions=false", "RPGMode=true");
    }

    @Test
    public void everyTierPassesWithoutPermissions() {
        // Even tier 3 passes, though Steve was never made op.
        assertTrue(Util.hasPermission(steve, "dragonshouts.shout.fusrodah", 3));
        type("fus ro dah");
        assertEquals("FUS RO DAH!", last(steve));
    }

    @Test
    public void rpgModeRefusesSelectingAShout() {
        type("/ds fus");
        assertEquals("RPGMode is on, use a shout by typing it into the chat", steve.getMessages().get(0));
        assertEquals(null, DragonShout.active.get(steve));
        type("/ds shouts");
        // 16 counts the refusal above together with every line sent for /ds shouts.
        assertEquals(16, steve.getMessages().size());
    }
}
