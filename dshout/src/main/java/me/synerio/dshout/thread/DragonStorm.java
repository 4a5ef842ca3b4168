/*
 * Runs a timed fireball storm around the location where a player stood when the storm was created.
 * run turns on thunder and schedules three server-thread tasks: one spawns fireballs at random
 * points above the area, one drops dead fireballs from the list, and one calls stop after the set
 * time. stop cancels the tasks, removes the remaining fireballs and unregisters the storm from the
 * static meteorStorms map. stopLok uses that map to end the storms whose area contains a given
 * player.
 */
package me.synerio.dshout.thread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.synerio.dshout.DragonShout;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class DragonStorm {
    /**
     * Registry of live storms used as a set: keys are storms, and the constructor always stores
     * null as the value.
     */
    public static HashMap<DragonStorm, Byte> meteorStorms = new HashMap<DragonStorm, Byte>();
    /**
     * This storm's own fireballs.
     */
    private List<Fireball> fireballs = new ArrayList<Fireball>();
    private Player player;
    private final int time;
    private final int frequency;
    private final int range;
    private final Location centerloc;
    private BukkitScheduler sched;
    private World world;
    private Runnable spawner;
    private Runnable stop;
    private Runnable firecheck;
    private List<Integer> taskIds;
    private DragonShout plugin;

    public DragonStorm(Player player, int time, int frequency, int range, DragonShout plugin) {
        this.player = player;
        this.centerloc = player.getLocation();
        this.sched = player.getServer().getScheduler();
        this.time = time;
        this.frequency = frequency;
        this.plugin = plugin;
        this.world = player.getWorld();
        this.range = range;
        // The storm is listed here in the constructor, before run schedules anything.
        meteorStorms.put(this, null);
    }

    public void run() {
        taskIds = new ArrayList<Integer>();
        setUpRunnables();
        world.setThundering(true);
        // Bukkit counts 20 ticks per second, so time is in seconds; for example, time 30 gives 600
        // ticks of weather.
        world.setWeatherDuration(20 * time);
        taskIds.add(sched.scheduleSyncRepeatingTask(plugin, spawner, 0, frequency));
        // The cleanup task starts 10 ticks after the spawner and then repeats at the same
        // frequency.
        taskIds.add(sched.scheduleSyncRepeatingTask(plugin, firecheck, 10, frequency));
        // This one-shot task ends the storm after the same number of ticks as the weather
        // duration.
        taskIds.add(sched.scheduleSyncDelayedTask(plugin, stop, 20 * time));
    }

    public void stop() {
        for (Integer taskId : taskIds)
            sched.cancelTask(taskId);
        for (Fireball fire : fireballs)
            fire.remove();
        meteorStorms.remove(this);
    }

    public boolean isWithin(Player player) {
        Location loc = player.getLocation();
        // The test is a square of half-width range around the center, checked on X and Z only;
        // height is ignored.
        if (loc.getX() <= this.centerloc.getX() + range && loc.getX() >= this.centerloc.getBlockX() - range
                && loc.getZ() <= this.centerloc.getZ() + range && loc.getZ() >= this.centerloc.getBlockZ() - range) {
            return true;
        }
        return false;
    }

    private void setUpRunnables() {
        this.spawner = new Runnable() {
            @Override
            public void run() {
                Location temploc = centerloc.clone();
                // The pitch falls in [45, 91) and the yaw in [0, 361), because random adds 1 to
                // the span.
                temploc.setPitch(random(45, 90));
                temploc.setYaw(random(0, 360));
                temploc.setY(140);
                // The offset falls in [-range, range + 1); for example, range 10 gives a value
                // from -10 up to, but not including, 11.
                temploc.setX(temploc.getX() + random(0 - range, range));
                temploc.setZ(temploc.getZ() + random(0 - range, range));
                Fireball fire = world.spawn(temploc, Fireball.class);
                fire.setShooter(player);
                fireballs.add(fire);
                isWithin(player);
            }
        };
        this.stop = new Runnable() {
            @Override
            public void run() {
                stop();
            }
        };
        this.firecheck = new Runnable() {
            @Override
            public void run() {
                // The loop walks an array copy because removing from fireballs while iterating it
                // directly would throw ConcurrentModificationException.
                for (Fireball fire : fireballs.toArray(new Fireball[0])) {
                    if (fire.isDead()) {
                        fireballs.remove(fire);
                    }
                }
            }
        };
    }

    /**
     * Gives min plus a value in [0, max - min + 1), so random(0, 360) yields values from 0 up to,
     * but not including, 361.
     */
    private float random(float min, float max) {
        return min + (float) (Math.random() * ((max - min) + 1));
    }

    /**
     * Stops every registered storm whose square area contains the player's current position.
     */
    public static void stopLok(Player player) {
        // stop() removes the storm from meteorStorms, so iterate over a copy
        for (DragonStorm storm : new ArrayList<DragonStorm>(meteorStorms.keySet())) {
            if (storm.isWithin(player)) {
                storm.stop();
            }
        }
    }

}
