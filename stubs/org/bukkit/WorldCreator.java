// Stand-in for the Bukkit server API: the settings of a world to create.
package org.bukkit;

import java.util.concurrent.ThreadLocalRandom;

public class WorldCreator {
    
    private final String name;
    private World.Environment environment = World.Environment.NORMAL;
    private long seed = ThreadLocalRandom.current().nextLong();
    
    public WorldCreator(String name) {
        this.name = name;
    }
    
    public String name() {
        return name;
    }
    
    public World.Environment environment() {
        return environment;
    }
    
    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }
    
    public long seed() {
        return seed;
    }
    
    public WorldCreator seed(long seed) {
        this.seed = seed;
        return this;
    }
    
    // The stand-in generates no terrain, so the settings below are taken and not used.
    
    public WorldCreator type(WorldType type) {
        return this;
    }
    
    public WorldCreator generateStructures(boolean generate) {
        return this;
    }
    
    public WorldCreator generator(String generator) {
        return this;
    }
    
    public WorldCreator generatorSettings(String generatorSettings) {
        return this;
    }
    
    public World createWorld() {
        return Bukkit.createWorld(this);
    }
}
