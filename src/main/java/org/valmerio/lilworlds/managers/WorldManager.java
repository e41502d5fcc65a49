/*
 * Holds the stored data of one managed world: its environment, generator name and structure flag,
 * set once by the constructor and only read back. WorldInfoTest shows these values reaching the
 * report as its Environment, Generator and Structures lines.
 */
package org.valmerio.lilworlds.managers;

import org.bukkit.World;

public class WorldManager {
    
    /**
     * Stored data of a world the plug-in manages.
     */
    public static class WorldInfo {
        
        private final World.Environment environment;
        /**
         * The generator's name as plain text, such as "VoidGen" in WorldInfoTest.
         */
        private final String generator;
        private final boolean generateStructures;
        
        public WorldInfo(World.Environment environment, String generator, boolean generateStructures) {
            this.environment = environment;
            this.generator = generator;
            this.generateStructures = generateStructures;
        }
        
        public World.Environment getEnvironment() {
            return environment;
        }
        
        public String getGenerator() {
            return generator;
        }
        
        public boolean isGenerateStructures() {
            return generateStructures;
        }
    }
}
