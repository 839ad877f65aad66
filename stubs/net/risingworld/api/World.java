// Stand-in for the game server's plug-in API (which can't be had here): the world that is loaded.
package net.risingworld.api;

public class World {
    private static String name = "World";

    public static String getName() {
        return name;
    }

    /** The host names the world it loads. */
    public static void setName(String worldName) {
        name = worldName;
    }
}
