package me.synerio.dshout;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftMonster;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;

/**
 * The stand-in server with the plug-in loaded from plugin.yml and enabled, as the console start
 * does; one a test class, since the plug-in keeps static state (each class runs in a JVM of its
 * own). Each test gets the console's scene of its own, 1000 blocks along x from the last, and
 * plays through the console's typed lines.
 */
public abstract class Game {
    static CraftServer server;
    static JavaPlugin plugin;
    private static int scenes;

    protected Main game;
    protected CraftPlayer steve;
    protected CraftPlayer alex;
    protected CraftMonster zombie;
    protected CraftCreature cow;
    protected CraftWorld world;
    protected int x;

    /** Starts the server with Config.txt holding the given lines, or written by the plug-in when none. */
    static void start(String... config) throws Exception {
        File file = new File("plugins/DragonShouts/Config.txt");
        file.delete();
        new File("plugins").mkdirs();
        if (config.length > 0) {
            file.getParentFile().mkdirs();
            FileWriter out = new FileWriter(file);
            for (String line : config) {
                out.write(line + "\n");
            }
            out.close();
        }
        server = new CraftServer();
        plugin = server.loadPlugin(Game.class.getClassLoader());
    }

    @Before
    public void scene() throws Exception {
        if (server == null) {
            start();
        }
        x = 1000 * scenes++;
        game = new Main(server, x);
        steve = game.steve;
        alex = game.alex;
        zombie = game.zombie;
        cow = game.cow;
        world = server.getWorld();
    }

    /** Each line as typed into the console. */
    protected void type(String... lines) {
        for (String line : lines) {
            game.handle(line);
        }
    }

    protected void seconds(int seconds) {
        server.tick(20 * seconds);
    }

    protected static String last(CraftPlayer player) {
        List<String> messages = player.getMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Waits up to five seconds for what one of the plug-in's own threads has the main thread do, ticking. */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call();) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not done within five seconds");
            }
            Thread.sleep(10);
            server.tick(1);
        }
    }

    protected static boolean reported(String line) {
        return CraftServer.reports().contains(line);
    }
}
