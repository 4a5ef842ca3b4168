// Stand-in for the CraftBukkit console start. Run in a server folder: it loads the plug-in jars
// in ./plugins by their plugin.yml, enables them, sets the scene, ticks 20 times a second and
// turns each typed line into what player Steve does:
//   /<command> [args]          a command of Steve's
//   console <command> [args]   a command from the console
//   click                      a right click into the air
//   hit                        Steve hits the nearest living entity in front of him (4 damage)
//   hurt                       the zombie hits Steve (4 damage)
//   perm <node>                grants Steve a permission node
//   op                         makes Steve op (every node)
//   stop                       disables the plug-ins and ends (so does the end of input)
//   anything else              Steve's chat line
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftMonster;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Main {
    public final CraftServer server;
    public final CraftPlayer steve;
    public final CraftPlayer alex;
    public final CraftMonster zombie;
    public final CraftCreature cow;

    /**
     * The scene, along the line x = originX: Steve at (originX + 0.5, 64, 0.5) facing +Z with a
     * ghast tear in hand; Alex 4 blocks in front of him in iron armour with a sword; a zombie 6
     * blocks in front; a cow 2 blocks to his side; a wooden door (facing west) 8 blocks in front.
     */
    public Main(CraftServer server, int originX) {
        this.server = server;
        CraftWorld world = server.getWorld();
        double x = originX + 0.5;
        steve = world.addPlayer("Steve", new Location(world, x, 64, 0.5, 0, 0));
        steve.getInventory().setItem(0, new ItemStack(Material.GHAST_TEAR, 1));
        alex = world.addPlayer("Alex", new Location(world, x, 64, 4.5, 180, 0));
        alex.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET, 1));
        alex.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
        alex.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS, 1));
        alex.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS, 1));
        alex.getInventory().setItem(0, new ItemStack(Material.IRON_SWORD, 1));
        zombie = (CraftMonster) world.spawnEntity(new Location(world, x, 64, 6.5), EntityType.ZOMBIE);
        cow = (CraftCreature) world.spawnEntity(new Location(world, x + 2, 64, 0.5), EntityType.COW);
        world.getBlockAt(originX, 64, 8).setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 0, false);
        world.getBlockAt(originX, 65, 8).setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 8, false);
    }

    /** Does what one typed line says; false once it says stop. */
    public boolean handle(String line) {
        String text = line.trim();
        if (text.equals("stop")) {
            return false;
        } else if (text.startsWith("/")) {
            server.dispatchCommand(steve, text.substring(1));
        } else if (text.startsWith("console ")) {
            server.dispatchCommand(server.getConsoleSender(), text.substring(8));
        } else if (text.equals("click")) {
            server.rightClick(steve);
        } else if (text.equals("hit")) {
            synchronized (CraftServer.LOCK) {
                LivingEntity target = inFront(steve);
                if (target == null) {
                    CraftServer.report("Steve hits nothing");
                } else {
                    target.damage(4, steve);
                }
            }
        } else if (text.equals("hurt")) {
            synchronized (CraftServer.LOCK) {
                if (zombie.isDead()) {
                    CraftServer.report("the zombie is gone");
                } else {
                    steve.damage(4, zombie);
                }
            }
        } else if (text.startsWith("perm ")) {
            steve.grant(text.substring(5).trim());
        } else if (text.equals("op")) {
            steve.setOp(true);
        } else if (text.length() > 0) {
            server.chat(steve, text);
        }
        return true;
    }

    /** The nearest living entity within 1.5 blocks of the player's line of sight, ahead of him. */
    static LivingEntity inFront(LivingEntity player) {
        Vector eye = player.getEyeLocation().toVector();
        Vector look = player.getEyeLocation().getDirection();
        LivingEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity e : player.getNearbyEntities(30, 30, 30)) {
            Vector to = e.getLocation().toVector().add(new Vector(0, 1, 0)).subtract(eye);
            double along = to.getX() * look.getX() + to.getY() * look.getY() + to.getZ() * look.getZ();
            double aside = Math.sqrt(Math.max(0, to.length() * to.length() - along * along));
            if (e instanceof LivingEntity && along > 0 && aside <= 1.5 && along < best) {
                best = along;
                nearest = (LivingEntity) e;
            }
        }
        return nearest;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        CraftServer.printTo(System.out);
        final CraftServer server = new CraftServer();
        File[] jars = new File("plugins").listFiles();
        if (jars != null) {
            for (File jar : jars) {
                if (jar.getName().endsWith(".jar")) {
                    server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader()));
                }
            }
        }
        Main console = new Main(server, 0);
        Thread ticker = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    server.tick(1);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "ticks");
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && console.handle(line)) {
            continue;
        }
        server.disablePlugins();
        System.exit(0);
    }
}
