// Stand-in for the Bukkit server API: the server's loaded worlds and its scheduler, nothing more.
package org.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    
    private static final Map<String, World> worlds = new ConcurrentHashMap<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    // The server thread: the one that started the server, and runs its ticks.
    private static final Thread serverThread = Thread.currentThread();
    
    private Bukkit() {
    }
    
    public static World getWorld(String name) {
        return worlds.get(name);
    }
    
    public static BukkitScheduler getScheduler() {
        return scheduler;
    }
    
    /**
     * Loads the creator's world, or returns the one already loaded under its name. Like the
     * server, refuses to do so off the server thread.
     */
    public static World createWorld(WorldCreator creator) {
        if (Thread.currentThread() != serverThread) {
            throw new IllegalStateException("Cannot create world asynchronously");
        }
        return worlds.computeIfAbsent(creator.name(),
                name -> new World(name, creator.environment(), creator.seed()));
    }
}
