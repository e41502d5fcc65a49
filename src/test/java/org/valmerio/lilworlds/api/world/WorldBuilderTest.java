package org.valmerio.lilworlds.api.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.junit.jupiter.api.Test;
import org.valmerio.lilworlds.LilWorlds;

class WorldBuilderTest {
    
    /**
     * Records the callbacks in the order they ran; the success and failure entries carry the world
     * name or the message, so one assertion checks which ran and in what order.
     */
    private final List<String> calls = new ArrayList<>();
    // Loads the stand-in on the test thread, so the test thread plays the server thread.
    private final BukkitScheduler scheduler = Bukkit.getScheduler();
    
    /**
     * Every builder gets all three callbacks, so a test sees both which outcome was reported and
     * that complete comes after it.
     */
    private WorldBuilder builder(String worldName) {
        return new WorldBuilder(new LilWorlds(), worldName)
                .onSuccess(world -> calls.add("success " + world.getName()))
                .onFailure(message -> calls.add("failure " + message))
                .onComplete(() -> calls.add("complete"));
    }
    
    /** Runs the server's ticks until the future is done, as the server would. */
    private <T> T tickUntilDone(CompletableFuture<T> future) {
        // Each tick runs only the tasks queued before it began, so a task queued by another task
        // waits for the next pass of this loop; a future that never completes keeps it looping.
        while (!future.isDone()) {
            scheduler.tick();
        }
        // Join would rethrow a failed future; the taken-name case completes with null instead, so
        // it returns normally.
        return future.join();
    }
    
    @Test
    void buildCreatesTheWorldWithItsSettings() {
        World world = builder("built").environment(World.Environment.NETHER).seed(42)
                .keepSpawnLoaded(false).hardcore(true).build();
        
        assertSame(world, Bukkit.getWorld("built"));
        assertEquals(World.Environment.NETHER, world.getEnvironment());
        assertEquals(42, world.getSeed());
        assertFalse(world.getKeepSpawnInMemory());
        assertTrue(world.isHardcore());
        // Build runs its callbacks before it returns: success, then complete.
        assertEquals(List.of("success built", "complete"), calls);
    }
    
    @Test
    void buildRefusesTakenAndInvalidNamesWithoutCallbacks() {
        builder("taken").build();
        // Clearing drops the first build's callbacks, so only the refused calls are checked.
        calls.clear();
        
        assertThrows(IllegalStateException.class, () -> builder("taken").build());
        assertThrows(IllegalArgumentException.class, () -> builder("../taken").build());
        // Neither refusal reaches onFailure or onComplete: the taken name throws
        // IllegalStateException, and "../taken" fails the name check with
        // IllegalArgumentException.
        assertEquals(List.of(), calls);
    }
    
    @Test
    void buildAsyncRunsCallbacksOnTheNextTick() {
        World world = tickUntilDone(builder("async").buildAsync());
        
        assertSame(world, Bukkit.getWorld("async"));
        // The future is already done, yet its callbacks are only queued; the next tick runs them.
        assertEquals(List.of(), calls);
        scheduler.tick();
        assertEquals(List.of("success async", "complete"), calls);
    }
    
    @Test
    void buildAsyncOnATakenNameCompletesWithNullAndReportsTheFailure() {
        builder("async_taken").build();
        calls.clear();
        
        // Unlike build, a taken name does not throw here: the future completes with null, and the
        // failure message wraps the exception's toString.
        assertNull(tickUntilDone(builder("async_taken").buildAsync()));
        scheduler.tick();
        assertEquals(List.of("failure Failed to create world: java.lang.IllegalStateException: "
                + "World already exists: async_taken", "complete"), calls);
    }
    
    @Test
    void buildAndTeleportMovesTheOnlinePlayerIntoTheNewWorld() {
        Player player = new Player("Alex", true);
        World world = tickUntilDone(builder("teleport").buildAndTeleport(player));
        
        // The teleport is queued too, so the world stays empty until one more tick.
        assertEquals(List.of(), world.getPlayers());
        scheduler.tick();
        assertEquals(List.of(player), world.getPlayers());
    }
}
