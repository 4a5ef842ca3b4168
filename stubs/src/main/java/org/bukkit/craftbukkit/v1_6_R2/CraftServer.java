// Stand-in for the CraftBukkit server: one world, the plug-ins loaded from their plugin.yml, the
// scheduler, and the host's part of chat, commands and clicks. Player input, scheduler ticks and
// the plug-in's own threads take turns through LOCK. Every change the server makes is reported
// as one line (printed by the console start, kept for tests).
package org.bukkit.craftbukkit.v1_6_R2;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_6_R2.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
    public static final Object LOCK = new Object();
    private static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<String>());
    private static PrintStream out;

    private final PluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final CraftWorld world;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            report("[console] " + message);
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public CraftServer() {
        Bukkit.setServer(this);
        world = new CraftWorld(this, "world");
    }

    /** Prints every report from now on to the given stream too. */
    public static void printTo(PrintStream stream) {
        out = stream;
    }

    public static void report(String line) {
        report(line, true);
    }

    /** Keeps the line for tests; prints it too unless print is false. */
    public static void report(String line, boolean print) {
        String plain = ChatColor.stripColor(line);
        REPORTS.add(plain);
        if (out != null && print) {
            out.println(plain);
        }
    }

    /** Keeps an error line for tests and prints it to stderr, not to the console's stream. */
    public static void reportError(String line) {
        report(line, false);
        System.err.println(line);
    }

    /** Every line reported so far. */
    public static List<String> reports() {
        synchronized (REPORTS) {
            return new ArrayList<String>(REPORTS);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CraftScheduler getScheduler() {
        return scheduler;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public List<World> getWorlds() {
        return Collections.<World>singletonList(world);
    }

    public Player getPlayerExact(String name) {
        for (Player player : world.getPlayers()) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    /** The host does the main thread's work (ticks, commands, clicks, chat) holding LOCK. */
    public boolean isPrimaryThread() {
        return Thread.holdsLock(LOCK);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Reads plugin.yml through the loader, creates its main class, hands it the server, enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        InputStream yml = loader.getResourceAsStream("plugin.yml");
        if (yml == null) {
            throw new IllegalArgumentException("No plugin.yml");
        }
        PluginDescriptionFile description = new PluginDescriptionFile(yml);
        yml.close();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
        plugin.initialize(this, description);
        synchronized (LOCK) {
            plugins.add(plugin);
            plugin.onEnable();
        }
        return plugin;
    }

    public void disablePlugins() {
        synchronized (LOCK) {
            for (JavaPlugin plugin : plugins) {
                plugin.onDisable();
            }
        }
    }

    /** Runs "name args" for the sender; a false answer sends the command's usage. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        synchronized (LOCK) {
            for (JavaPlugin plugin : plugins) {
                Command command = plugin.getDescription().getCommand(words[0]);
                if (command == null) {
                    continue;
                }
                if (!plugin.onCommand(sender, command, words[0], args) && command.getUsage().length() > 0) {
                    for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) {
                        sender.sendMessage(usage);
                    }
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"help\" for help.");
        return false;
    }

    /** A player's chat line: the chat event, then the line to every recipient unless cancelled. */
    public void chat(CraftPlayer player, String message) {
        synchronized (LOCK) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, message,
                    new HashSet<Player>(world.getPlayers()));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                for (Player recipient : event.getRecipients()) {
                    recipient.sendMessage("<" + player.getName() + "> " + event.getMessage());
                }
            }
        }
    }

    /** A right click into the air with what the player holds. */
    public void rightClick(CraftPlayer player) {
        synchronized (LOCK) {
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand(),
                    null, null));
        }
    }

    /** Runs the given number of ticks: the world's own second, then the scheduler's tasks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            synchronized (LOCK) {
                world.tick(scheduler.getCurrentTick() + 1);
                scheduler.tick();
            }
        }
    }
}
