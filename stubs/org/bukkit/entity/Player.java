// Stand-in for the Bukkit server API: a player, with its name and the world it stands in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player {
    
    private final String name;
    private final boolean online;
    private Location location = null;
    
    public Player(String name, boolean online) {
        this.name = name;
        this.online = online;
    }
    
    public String getName() {
        return name;
    }
    
    public boolean isOnline() {
        return online;
    }
    
    public boolean teleport(Location location) {
        if (this.location != null) {
            this.location.getWorld().getPlayers().remove(this);
        }
        this.location = location;
        location.getWorld().getPlayers().add(this);
        return true;
    }
}
