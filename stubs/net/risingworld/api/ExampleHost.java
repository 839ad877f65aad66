// Part of the stand-in for the game server (which can't be had here): an example host that loads
// the plug-in named by plugin.yml and turns standard input, one event a line, into its events.
package net.risingworld.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerDeathEvent;
import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Vector3f;

public class ExampleHost {
    public static void main(String[] args) throws Exception {
        String mainClass = null;
        try (BufferedReader descriptor = new BufferedReader(new InputStreamReader(
                ExampleHost.class.getClassLoader().getResourceAsStream("plugin.yml"), "UTF-8"))) {
            for (String line; (line = descriptor.readLine()) != null; ) {
                if (line.startsWith("main:")) {
                    mainClass = line.substring(5).trim();
                }
            }
        }
        Plugin plugin = (Plugin) Class.forName(mainClass).getDeclaredConstructor().newInstance();
        plugin.setPath("plugins/GalviRel");
        World.setName(System.getProperty("world", "World"));
        plugin.onEnable();

        Map<String, Player> players = new HashMap<>();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = input.readLine()) != null; ) {
            String[] word = line.trim().split(" ", 3);
            try {
                if (word[0].equals("connect") && word.length >= 2) {
                    Player player = new Player(word[1], word.length == 3 && word[2].equals("admin"));
                    players.put(word[1], player);
                    plugin.triggerEvent(new PlayerConnectEvent(player));
                } else if (word[0].equals("death") && word.length == 3 && players.containsKey(word[1])) {
                    String[] xyz = word[2].split(" ");
                    plugin.triggerEvent(new PlayerDeathEvent(players.get(word[1]), new Vector3f(
                            Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]))));
                } else if (word[0].equals("command") && word.length == 3 && players.containsKey(word[1])) {
                    plugin.triggerEvent(new PlayerCommandEvent(players.get(word[1]), word[2]));
                } else {
                    System.out.println("Cannot read: " + line);
                }
            } catch (Exception e) {
                System.out.println("Cannot read: " + line + " (" + e + ")");
            }
        }
        plugin.onDisable();
    }
}
