package org.valmerio.lilworlds;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named in plugin.yml. WorldBuilder hands it to the scheduler.
 */
public class LilWorlds extends JavaPlugin {
    
}
