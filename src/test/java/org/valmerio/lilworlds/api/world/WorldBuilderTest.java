package org.valmerio.lilworlds.api.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.valmerio.lilworlds.LilWorlds;

class WorldBuilderTest {
    
    private final List<String> calls = new ArrayList<>();
    
    private WorldBuilder builder(String worldName) {
        return new WorldBuilder(new LilWorlds(), worldName)
                .onSuccess(world -> calls.add("success " + world.getName()))
                .onFailure(message -> calls.add("failure " + message))
                .onComplete(() -> calls.add("complete"));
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
        assertEquals(List.of("success built", "complete"), calls);
    }
    
    @Test
    void buildRefusesTakenAndInvalidNamesWithoutCallbacks() {
        builder("taken").build();
        calls.clear();
        
        assertThrows(IllegalStateException.class, () -> builder("taken").build());
        assertThrows(IllegalArgumentException.class, () -> builder("../taken").build());
        assertEquals(List.of(), calls);
    }
    
    @Test
    void buildAsyncRunsCallbacksOnTheNextTick() {
        World world = builder("async").buildAsync().join();
        
        assertSame(world, Bukkit.getWorld("async"));
        assertEquals(List.of(), calls);
        Bukkit.getScheduler().tick();
        assertEquals(List.of("success async", "complete"), calls);
    }
    
    @Test
    void buildAsyncOnATakenNameCompletesWithNullAndReportsTheFailure() {
        builder("async_taken").build();
        calls.clear();
        
        assertNull(builder("async_taken").buildAsync().join());
        Bukkit.getScheduler().tick();
        assertEquals(List.of("failure Failed to create world: java.lang.IllegalStateException: "
                + "World already exists: async_taken", "complete"), calls);
    }
    
    @Test
    void buildAndTeleportMovesTheOnlinePlayerIntoTheNewWorld() {
        Player player = new Player("Alex", true);
        World world = builder("teleport").buildAndTeleport(player).join();
        
        assertEquals(List.of(), world.getPlayers());
        Bukkit.getScheduler().tick();
        assertEquals(List.of(player), world.getPlayers());
    }
}
