/*
 * Checks what enabling and disabling the plug-in do. A handler on the "Minecraft" logger captures
 * every logged message before the server starts, so the enable message can be checked afterwards.
 * The first test reads the config file the plug-in writes when none exists.
 */
package me.synerio.dshout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.entity.EnderDragon;
import org.junit.BeforeClass;
import org.junit.Test;

/** Enable, disable and the config file. */
public class PluginTest extends Game {
    /**
     * Static so the class-level setup can fill it before any test runs.
     */
    static final List<String> logged = new ArrayList<String>();

    @BeforeClass
    public static void enable() throws Exception {
        // Added before start so the message logged while enabling is not missed.
        Logger.getLogger("Minecraft").addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        // No lines given, so the old Config.txt is deleted and the plug-in writes its defaults.
        start();
    }

    @Test
    public void enableWritesTheDefaultConfigAndLogs() throws Exception {
        List<String> config = Files.readAllLines(new File("plugins/DragonShouts/Config.txt").toPath());
        assertTrue(config.contains("UsePermissions=true"));
        assertTrue(config.contains("RPGMode=false"));
        assertTrue(logged.contains("DragonShouts is enabled!"));
        // A key the file does not hold reads as false.
        assertFalse(Config.getSetting("NoSuchKey"));
    }

    @Test
    public void disableRemovesDragonsAndStopsTheTasks() {
        EnderDragon dragon = world.spawn(new Location(world, x, 80, 0), EnderDragon.class);
        type("op", "tiid");
        // Casting "tiid" leaves Steve with a cooldown of 30.
        assertEquals(Integer.valueOf(30), DragonShout.Tiid.cooldowns.get(steve));
        server.disablePlugins();
        // After disabling, three seconds of ticks remove the dragon and leave the cooldown at 30,
        // so no task counts it down any more.
        seconds(3);
        assertTrue(dragon.isDead());
        assertEquals(Integer.valueOf(30), DragonShout.Tiid.cooldowns.get(steve));
    }
}
