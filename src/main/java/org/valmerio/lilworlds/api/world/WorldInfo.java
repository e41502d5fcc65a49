/*
 * Gives a read-only view of one world by name, combining an optional managed record from
 * WorldManager with live Bukkit state. Each getter looks the world up again through
 * Bukkit.getWorld, so results follow loading and unloading instead of holding a snapshot.
 * Environment, generator and structures prefer the managed record. Everything else reads the
 * loaded world and falls back to a fixed default such as null, 0, -1, false or an empty list when
 * the world is not loaded. getFormattedInfo and toString assemble these getters into text.
 */
package org.valmerio.lilworlds.api.world;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class WorldInfo {
    
    private final String worldName;
    /**
     * Null for a world the plugin does not manage; isManaged reports exactly this, and the
     * record-based getters fall back when it is null.
     */
    private final org.valmerio.lilworlds.managers.WorldManager.WorldInfo internalInfo;
    
    public WorldInfo(String worldName, org.valmerio.lilworlds.managers.WorldManager.WorldInfo internalInfo) {
        this.worldName = worldName;
        this.internalInfo = internalInfo;
    }
    
    public String getName() {
        return worldName;
    }
    
    public World getWorld() {
        return Bukkit.getWorld(worldName);
    }
    
    public boolean isLoaded() {
        return getWorld() != null;
    }
    
    public boolean isManaged() {
        return internalInfo != null;
    }
    
    /**
     * Fallback order is managed record, then loaded world, then NORMAL, so an unmanaged unloaded
     * world reports the overworld.
     */
    public World.Environment getEnvironment() {
        if (internalInfo != null) {
            return internalInfo.getEnvironment();
        }
        
        World world = getWorld();
        return world != null ? world.getEnvironment() : World.Environment.NORMAL;
    }
    
    public Difficulty getDifficulty() {
        World world = getWorld();
        return world != null ? world.getDifficulty() : null;
    }
    
    public String getGenerator() {
        return internalInfo != null ? internalInfo.getGenerator() : null;
    }
    
    public long getSeed() {
        World world = getWorld();
        return world != null ? world.getSeed() : 0;
    }
    
    /**
     * Unmanaged worlds report true, the same default WorldBuilder uses, because the loaded world's
     * own setting is not consulted here.
     */
    public boolean hasStructures() {
        return internalInfo != null ? internalInfo.isGenerateStructures() : true;
    }
    
    public Location getSpawnLocation() {
        World world = getWorld();
        return world != null ? world.getSpawnLocation() : null;
    }
    
    /**
     * -1 stands for not loaded, since a loaded world's time of day is not negative.
     */
    public long getTime() {
        World world = getWorld();
        return world != null ? world.getTime() : -1;
    }
    
    public boolean isRaining() {
        World world = getWorld();
        return world != null && world.hasStorm();
    }
    
    public boolean isThundering() {
        World world = getWorld();
        return world != null && world.isThundering();
    }
    
    public boolean isPvPEnabled() {
        World world = getWorld();
        return world != null && world.getPVP();
    }
    
    public boolean canAnimalsSpawn() {
        World world = getWorld();
        return world != null && world.getAllowAnimals();
    }
    
    public boolean canMonstersSpawn() {
        World world = getWorld();
        return world != null && world.getAllowMonsters();
    }
    
    public boolean isSpawnKeptLoaded() {
        World world = getWorld();
        return world != null && world.getKeepSpawnInMemory();
    }
    
    public boolean isHardcore() {
        World world = getWorld();
        return world != null && world.isHardcore();
    }
    
    public List<Player> getPlayers() {
        World world = getWorld();
        // List.of() is an empty immutable list, so callers must not add to the result for an
        // unloaded world.
        return world != null ? world.getPlayers() : List.of();
    }
    
    public int getPlayerCount() {
        return getPlayers().size();
    }
    
    public List<String> getPlayerNames() {
        return getPlayers().stream()
                .map(Player::getName)
                .collect(Collectors.toList());
    }
    
    /**
     * Builds newline-separated lines with no trailing newline. For an unloaded, unmanaged world
     * named foo the lines are World: foo, Loaded: No, Managed: No, Environment: NORMAL, Seed: 0
     * and Structures: Yes, with each value coming from its getter's default.
     */
    public String getFormattedInfo() {
        StringBuilder info = new StringBuilder();
        info.append("World: ").append(getName()).append("\n");
        info.append("Loaded: ").append(isLoaded() ? "Yes" : "No").append("\n");
        info.append("Managed: ").append(isManaged() ? "Yes" : "No").append("\n");
        info.append("Environment: ").append(getEnvironment().name()).append("\n");
        
        // Difficulty, PvP, players, time and weather exist only for a loaded world, so this block
        // is skipped otherwise.
        if (isLoaded()) {
            info.append("Difficulty: ").append(getDifficulty().name()).append("\n");
            info.append("PvP: ").append(isPvPEnabled() ? "Enabled" : "Disabled").append("\n");
            info.append("Players: ").append(getPlayerCount()).append("\n");
            info.append("Time: ").append(getTime()).append("\n");
            info.append("Weather: ");
            // Thunder is checked first, so when both flags are set the line shows Thundering
            // rather than Raining.
            if (isThundering()) {
                info.append("Thundering");
            } else if (isRaining()) {
                info.append("Raining");
            } else {
                info.append("Clear");
            }
            info.append("\n");
        }
        
        if (getGenerator() != null) {
            info.append("Generator: ").append(getGenerator()).append("\n");
        }
        
        info.append("Seed: ").append(getSeed()).append("\n");
        info.append("Structures: ").append(hasStructures() ? "Yes" : "No");
        
        return info.toString();
    }
    
    @Override
    public String toString() {
        // Each part does its own world lookup, so the text reflects the server at call time,
        // including a fresh player count.
        return "WorldInfo{" +
                "name='" + worldName + '\'' +
                ", loaded=" + isLoaded() +
                ", managed=" + isManaged() +
                ", environment=" + getEnvironment() +
                ", players=" + getPlayerCount() +
                '}';
    }
}
