// Stand-in for the Bukkit server API: a loaded world, holding a new world's defaults.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class World {
    
    public enum Environment {
        NORMAL, NETHER, THE_END
    }
    
    private final String name;
    private final Environment environment;
    private final long seed;
    /**
     * Spawn is fixed at 0, 64, 0, and the same object is returned on every call, while Bukkit
     * finds the spawn during generation and returns a new Location each time.
     */
    private final Location spawnLocation = new Location(this, 0, 64, 0);
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private Difficulty difficulty = Difficulty.EASY;
    /**
     * Time stays at 0 as ticks pass, while on the server it advances each tick.
     */
    private long time = 0;
    private boolean storm = false;
    private boolean thundering = false;
    private boolean pvp = true;
    private boolean allowAnimals = true;
    private boolean allowMonsters = true;
    private boolean keepSpawnInMemory = true;
    private boolean hardcore = false;
    
    World(String name, Environment environment, long seed) {
        this.name = name;
        this.environment = environment;
        this.seed = seed;
    }
    
    public String getName() {
        return name;
    }
    
    public Environment getEnvironment() {
        return environment;
    }
    
    public Difficulty getDifficulty() {
        return difficulty;
    }
    
    public long getSeed() {
        return seed;
    }
    
    public Location getSpawnLocation() {
        return spawnLocation;
    }
    
    public long getTime() {
        return time;
    }
    
    public boolean hasStorm() {
        return storm;
    }
    
    public void setStorm(boolean storm) {
        this.storm = storm;
    }
    
    public boolean isThundering() {
        return thundering;
    }
    
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }
    
    public boolean getPVP() {
        return pvp;
    }
    
    public boolean getAllowAnimals() {
        return allowAnimals;
    }
    
    public boolean getAllowMonsters() {
        return allowMonsters;
    }
    
    public boolean getKeepSpawnInMemory() {
        return keepSpawnInMemory;
    }
    
    public void setKeepSpawnInMemory(boolean keepSpawnInMemory) {
        this.keepSpawnInMemory = keepSpawnInMemory;
    }
    
    public boolean isHardcore() {
        return hardcore;
    }
    
    public void setHardcore(boolean hardcore) {
        this.hardcore = hardcore;
    }
    
    /**
     * The live list of players in this world; Player.teleport moves players in and out of it.
     */
    public List<Player> getPlayers() {
        return players;
    }
}
