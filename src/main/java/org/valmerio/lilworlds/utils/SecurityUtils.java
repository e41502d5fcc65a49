package org.valmerio.lilworlds.utils;

import java.util.regex.Pattern;

public final class SecurityUtils {
    
    private static final Pattern WORLD_NAME = Pattern.compile("[A-Za-z0-9_-]+");
    
    private SecurityUtils() {
    }
    
    /**
     * A world's name becomes a folder of the server, so only letters, digits, '_' and '-' pass:
     * no name can reach outside the worlds' folder.
     */
    public static boolean isValidWorldName(String worldName) {
        return worldName != null && WORLD_NAME.matcher(worldName).matches();
    }
}
