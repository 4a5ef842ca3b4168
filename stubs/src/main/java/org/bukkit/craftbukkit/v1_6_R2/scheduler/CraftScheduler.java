// Stand-in for the CraftBukkit scheduler: tasks run on the tick that their delay and period,
// counted in ticks, bring them to, in the order they were scheduled.
package org.bukkit.craftbukkit.v1_6_R2.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
    private int nextId = 1;
    private long currentTick;
    private static volatile boolean calling;

    private static final class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    private int schedule(Plugin plugin, Runnable task, long delay, long period) {
        synchronized (CraftServer.LOCK) {
            int id = nextId++;
            tasks.put(id, new Task(plugin, task, currentTick + Math.max(1, delay), period));
            return id;
        }
    }

    /** Runs the task on the next tick; a disabled plug-in's futures are cancelled, so no waiter hangs. */
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        FutureTask<T> future = new FutureTask<T>(task) {
            public void run() {
                calling = true;
                try {
                    super.run();
                } finally {
                    calling = false;
                }
            }
        };
        schedule(plugin, future, 0, -1);
        return future;
    }

    /** Whether a task handed over by callSyncMethod, from one of the plug-in's own threads, is running. */
    public static boolean isCalling() {
        return calling;
    }

    public void cancelTask(int taskId) {
        synchronized (CraftServer.LOCK) {
            tasks.remove(taskId);
        }
    }

    public void cancelTasks(Plugin plugin) {
        synchronized (CraftServer.LOCK) {
            for (Iterator<Task> it = tasks.values().iterator(); it.hasNext();) {
                Task task = it.next();
                if (task.plugin == plugin) {
                    if (task.runnable instanceof Future) {
                        ((Future<?>) task.runnable).cancel(false);
                    }
                    it.remove();
                }
            }
        }
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /** Advances one tick and runs every task due; one that throws is reported and the rest still run. */
    public void tick() {
        synchronized (CraftServer.LOCK) {
            currentTick++;
            List<Integer> due = new ArrayList<Integer>();
            for (Map.Entry<Integer, Task> e : tasks.entrySet()) {
                if (e.getValue().nextRun <= currentTick) {
                    due.add(e.getKey());
                }
            }
            for (Integer id : due) {
                Task task = tasks.get(id);
                if (task == null) {
                    continue;
                }
                if (task.period > 0) {
                    task.nextRun += task.period;
                } else {
                    tasks.remove(id);
                }
                try {
                    task.runnable.run();
                } catch (Throwable e) {
                    CraftServer.reportError("Task #" + id + " generated an exception");
                    e.printStackTrace();
                }
            }
        }
    }
}
