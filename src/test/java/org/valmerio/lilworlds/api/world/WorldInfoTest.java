/*
 * Checks WorldInfo's formatted report. For a loaded, managed world it mixes live values read from
 * the world (difficulty, PvP, player count, time, weather, seed) with the stored data. For a world
 * neither loaded nor managed it prints only the name, the two status lines and the defaults
 * NORMAL, seed 0 and Yes for structures.
 */
package org.valmerio.lilworlds.api.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.valmerio.lilworlds.LilWorlds;
import org.valmerio.lilworlds.managers.WorldManager;

class WorldInfoTest {
    
    @Test
    void loadedManagedWorldShowsStoredDataAndLiveLines() {
        World world = new WorldBuilder(new LilWorlds(), "shown").seed(7).build();
        world.setStorm(true);
        // With both storm and thunder set, the report shows Weather: Thundering.
        world.setThundering(true);
        new Player("Alex", true).teleport(world.getSpawnLocation());
        // The stored THE_END differs from the world's own NORMAL, and the report shows THE_END, so
        // stored data wins over the live world here.
        WorldManager.WorldInfo managed = new WorldManager.WorldInfo(World.Environment.THE_END, "VoidGen", false);
        
        assertEquals("World: shown\nLoaded: Yes\nManaged: Yes\nEnvironment: THE_END\nDifficulty: EASY\n"
                + "PvP: Enabled\nPlayers: 1\nTime: 0\nWeather: Thundering\nGenerator: VoidGen\nSeed: 7\n"
                + "Structures: No", new WorldInfo("shown", managed).getFormattedInfo());
    }
    
    @Test
    void unloadedUnmanagedWorldShowsDefaultsOnly() {
        assertEquals("World: missing\nLoaded: No\nManaged: No\nEnvironment: NORMAL\nSeed: 0\nStructures: Yes",
                new WorldInfo("missing", null).getFormattedInfo());
    }
}
