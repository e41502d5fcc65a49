package org.valmerio.lilworlds.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.valmerio.lilworlds.LilWorlds;
import org.valmerio.lilworlds.api.world.WorldBuilder;
import org.valmerio.lilworlds.api.world.WorldInfo;

/**
 * Plays the server on the Bukkit stand-in: starts with its main world "world", loads the class
 * that plugin.yml names as main, builds the world {@code <world> [environment] [seed]} for a player
 * and runs the server's ticks until it is built, then one more for its callbacks.
 */
public class ExampleServer {
    
    public static void main(String[] args) throws Exception {
        new WorldCreator("world").createWorld();
        LilWorlds plugin = (LilWorlds) Class.forName(readMain()).getDeclaredConstructor().newInstance();
        
        WorldBuilder builder = new WorldBuilder(plugin, args[0])
                .onSuccess(world -> System.out.println("onSuccess: " + world.getName()))
                .onFailure(message -> System.out.println("onFailure: " + message));
        if (args.length > 1) {
            builder.environment(World.Environment.valueOf(args[1]));
        }
        if (args.length > 2) {
            builder.seed(Long.parseLong(args[2]));
        }
        
        CompletableFuture<World> built = builder.buildAndTeleport(new Player("Steve", true));
        while (!built.isDone()) {
            Bukkit.getScheduler().tick();
        }
        Bukkit.getScheduler().tick();
        System.out.println(new WorldInfo(args[0], null).getFormattedInfo());
    }
    
    private static String readMain() throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ExampleServer.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8))) {
            return reader.lines()
                    .filter(line -> line.startsWith("main:"))
                    .map(line -> line.substring("main:".length()).trim())
                    .findFirst()
                    .orElseThrow();
        }
    }
}
