/*
 * Collects settings for a new world through chained setters, then creates it with Bukkit's
 * WorldCreator. build() creates it on the calling thread, while buildAsync and buildAndTeleport
 * run the work as server scheduler tasks. Each path checks the name and that no world of that name
 * is loaded, builds a WorldCreator from the stored fields, then applies spawn-keeping and hardcore
 * to the created world. The onSuccess, onFailure and onComplete callbacks are kept in fields and
 * invoked as the attempt resolves. The setters return the same instance, so every later build call
 * on one builder shares its state.
 */
package org.valmerio.lilworlds.api.world;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.entity.Player;
import org.valmerio.lilworlds.LilWorlds;
import org.valmerio.lilworlds.utils.SecurityUtils;

public class WorldBuilder {
    
    private final LilWorlds plugin;
    private final String worldName;
    /**
     * Defaults used when no setter is called: overworld environment, normal type, structures on,
     * spawn kept loaded and not hardcore.
     */
    private World.Environment environment = World.Environment.NORMAL;
    private String generator = null;
    private String generatorSettings = null;
    private WorldType worldType = WorldType.NORMAL;
    /**
     * Zero means unset, because createWorldCreator passes on only a nonzero seed; the creator then
     * keeps its own seed, so a seed of exactly 0 cannot be requested.
     */
    private long seed = 0;
    private boolean generateStructures = true;
    private boolean generateDecorations = true;
    private boolean keepSpawnLoaded = true;
    private boolean hardcore = false;
    /**
     * Optional callbacks, where null means nothing is invoked; onFailure receives a message string
     * rather than the exception.
     */
    private Consumer<World> onSuccess = null;
    private Consumer<String> onFailure = null;
    private Runnable onComplete = null;
    
    public WorldBuilder(LilWorlds plugin, String worldName) {
        this.plugin = plugin;
        this.worldName = worldName;
    }
    
    public WorldBuilder environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }
    
    public WorldBuilder generator(String generator) {
        this.generator = generator;
        return this;
    }
    
    public WorldBuilder generatorSettings(String generatorSettings) {
        this.generatorSettings = generatorSettings;
        return this;
    }
    
    public WorldBuilder type(WorldType worldType) {
        this.worldType = worldType;
        return this;
    }
    
    public WorldBuilder seed(long seed) {
        this.seed = seed;
        return this;
    }
    
    public WorldBuilder structures(boolean generateStructures) {
        this.generateStructures = generateStructures;
        return this;
    }
    
    public WorldBuilder decorations(boolean generateDecorations) {
        this.generateDecorations = generateDecorations;
        return this;
    }
    
    public WorldBuilder keepSpawnLoaded(boolean keepSpawnLoaded) {
        this.keepSpawnLoaded = keepSpawnLoaded;
        return this;
    }
    
    public WorldBuilder hardcore(boolean hardcore) {
        this.hardcore = hardcore;
        return this;
    }
    
    public WorldBuilder onSuccess(Consumer<World> onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }
    
    public WorldBuilder onFailure(Consumer<String> onFailure) {
        this.onFailure = onFailure;
        return this;
    }
    
    public WorldBuilder onComplete(Runnable onComplete) {
        this.onComplete = onComplete;
        return this;
    }
    
    /**
     * Returns the created world, or null if creation returned null, in which case onFailure and
     * onComplete have already run.
     */
    public World build() {
        // These checks sit outside the try, so an invalid or already loaded name throws straight
        // to the caller without running onFailure or onComplete.
        validateWorldName();
        checkWorldExists();
        
        try {
            WorldCreator creator = createWorldCreator();
            World world = creator.createWorld();
            
            if (world != null) {
                configureWorld(world);
                
                if (onSuccess != null) {
                    onSuccess.accept(world);
                }
            } else if (onFailure != null) {
                onFailure.accept("Failed to create world: Unknown error");
            }
            
            if (onComplete != null) {
                onComplete.run();
            }
            
            return world;
            
        } catch (Exception e) {
            // The callbacks run before the rethrow, so listeners see the failure even though the
            // caller then gets a RuntimeException wrapping the original cause.
            if (onFailure != null) {
                onFailure.accept("Failed to create world: " + e.getMessage());
            }
            
            if (onComplete != null) {
                onComplete.run();
            }
            
            throw new RuntimeException("Failed to create world: " + e.getMessage(), e);
        }
    }
    
    /**
     * Validation runs inside supplyAsync, so a bad name or an existing world also goes through the
     * exceptionally handler. The returned future then completes with null rather than failing.
     * Creation and setup run as scheduler tasks on the server thread, so the future completes only
     * as the server ticks.
     */
    public CompletableFuture<World> buildAsync() {
        return CompletableFuture.supplyAsync(() -> {
            validateWorldName();
            checkWorldExists();
            
            WorldCreator creator = createWorldCreator();
            return creator.createWorld();
            
        }, task -> Bukkit.getScheduler().runTask(plugin, task)).thenApplyAsync(world -> {
            // This stage also runs as a scheduler task, so configureWorld changes the world on the
            // server thread; the callbacks are queued as further tasks and so run after this stage
            // has returned the world.
            if (world != null) {
                configureWorld(world);
                
                if (onSuccess != null) {
                    Bukkit.getScheduler().runTask(plugin, () -> onSuccess.accept(world));
                }
            } else if (onFailure != null) {
                Bukkit.getScheduler().runTask(plugin, () -> onFailure.accept("Failed to create world: Unknown error"));
            }
            
            if (onComplete != null) {
                Bukkit.getScheduler().runTask(plugin, onComplete);
            }
            
            return world;
        }, task -> Bukkit.getScheduler().runTask(plugin, task)).exceptionally(throwable -> {
            // The throwable here is normally a CompletionException wrapping the original error, so
            // the message can begin with the wrapped exception's class name.
            if (onFailure != null) {
                Bukkit.getScheduler().runTask(plugin, () -> onFailure.accept("Failed to create world: " + throwable.getMessage()));
            }
            
            if (onComplete != null) {
                Bukkit.getScheduler().runTask(plugin, onComplete);
            }
            
            return null;
        });
    }
    
    /**
     * Queues a teleport to the new world's spawn as a separate server task, and the returned
     * future completes without waiting for that teleport.
     */
    public CompletableFuture<World> buildAndTeleport(Player player) {
        return buildAsync().thenApply(world -> {
            // The null check covers both a null from creation and the null that buildAsync
            // substitutes for any failure.
            if (world != null && player != null && player.isOnline()) {
                Bukkit.getScheduler().runTask(plugin, () -> {
                    player.teleport(world.getSpawnLocation());
                });
            }
            return world;
        });
    }
    
    private void validateWorldName() {
        if (!SecurityUtils.isValidWorldName(worldName)) {
            throw new IllegalArgumentException("Invalid world name: " + worldName);
        }
    }
    
    /**
     * Bukkit.getWorld finds only loaded worlds, so a world folder that is on disk but not loaded
     * passes this check.
     */
    private void checkWorldExists() {
        if (Bukkit.getWorld(worldName) != null) {
            throw new IllegalStateException("World already exists: " + worldName);
        }
    }
    
    private WorldCreator createWorldCreator() {
        WorldCreator creator = new WorldCreator(worldName);
        
        creator.environment(environment);
        creator.type(worldType);
        creator.generateStructures(generateStructures);
        
        if (seed != 0) {
            creator.seed(seed);
        }
        
        if (generator != null) {
            creator.generator(generator);
        }
        
        if (generatorSettings != null) {
            creator.generatorSettings(generatorSettings);
        }
        
        return creator;
    }
    
    /**
     * Applied after creation because these settings are set on the World, not on WorldCreator.
     */
    private void configureWorld(World world) {
        if (world != null) {
            // Configure world settings
            world.setKeepSpawnInMemory(keepSpawnLoaded);
            world.setHardcore(hardcore);
        }
    }
    
}
