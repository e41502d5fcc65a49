// Stand-in for the Bukkit server API: tasks queued for the server thread, run by tick().
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    
    public void runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
    }
    
    /**
     * The server's next tick: runs, in order, the tasks queued before it began.
     */
    public void tick() {
        for (int queued = tasks.size(); queued > 0; queued--) {
            tasks.poll().run();
        }
    }
}
