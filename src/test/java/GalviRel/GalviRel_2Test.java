/*
 * Runs the corpse plug-in through the stub host and checks what each Player was told and where it
 * was moved. Each test enables a fresh plug-in on its own temporary folder, then feeds it connect,
 * death and command events. Calling enable again with the same folder and world name acts as a
 * server restart, so tests that re-enable check what was kept in the world's database file.
 */
package GalviRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.risingworld.api.World;
import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerDeathEvent;
import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Vector3f;

class GalviRel_2Test {
    /**
     * JUnit gives each test a new empty folder, so every test starts with no file and both
     * features off.
     */
    @TempDir
    File folder;

    /**
     * The path and the world name must be set before onEnable, because the first test expects the
     * file at <world>/corpse.db under that path.
     */
    private GalviRel_2 enable(String world) {
        GalviRel_2 plugin = new GalviRel_2();
        plugin.setPath(folder.getPath());
        World.setName(world);
        plugin.onEnable();
        return plugin;
    }

    /**
     * Each call makes a new Player object, so a player who reconnects after a restart carries no
     * attributes from before.
     */
    private static Player connect(GalviRel_2 plugin, String uid, boolean admin) throws Exception {
        Player player = new Player(uid, admin);
        plugin.triggerEvent(new PlayerConnectEvent(player));
        return player;
    }

    private static Player died(GalviRel_2 plugin, String uid, float x, float y, float z) throws Exception {
        Player player = connect(plugin, uid, false);
        plugin.triggerEvent(new PlayerDeathEvent(player, new Vector3f(x, y, z)));
        return player;
    }

    /** Sends each command and returns the replies it got, in order. */
    private static String told(GalviRel_2 plugin, Player player, String... commands) throws Exception {
        // The list is cleared first, so the result holds only these commands' replies. A command
        // that sends no reply adds nothing, which is why a teleport that works gives "".
        player.messages.clear();
        for (String command : commands) {
            plugin.triggerEvent(new PlayerCommandEvent(player, command));
        }
        return String.join("|", player.messages);
    }

    private static List<Integer> settings(GalviRel_2 plugin) {
        // The tests expect 1 for on and 0 for off.
        return Arrays.asList(plugin.locateenable, plugin.teleportenable);
    }

    private void turnOn(GalviRel_2 plugin) throws Exception {
        // Each /Corpse! command flips its setting, so calling turnOn twice on one plug-in would
        // switch both features off again.
        told(plugin, connect(plugin, "1", true), "/Corpse! Locate", "/Corpse! Teleport");
    }

    @Test
    void enableMakesTheWorldsFileWithBothFeaturesOff() throws Exception {
        GalviRel_2 plugin = enable("World");
        assertTrue(new File(folder, "World/corpse.db").isFile());
        Player player = died(plugin, "2", 1, 2, 3);
        assertEquals("Locate Is Disabled|Teleport Is Disabled", told(plugin, player, "/Corpse Locate", "/Corpse Teleport"));
        // A disabled teleport must not move the player, and the stub sets position only in
        // setPosition.
        assertNull(player.position);
    }

    @Test
    void locateRepliesWithTheDeathPosition() throws Exception {
        GalviRel_2 plugin = enable("World");
        turnOn(plugin);
        Player player = died(plugin, "2", 10.5f, 20, -30.25f);
        // The expected text comes from Vector3f.toString, giving "Location (10.5, 20.0, -30.25)".
        assertEquals("Location " + new Vector3f(10.5f, 20, -30.25f), told(plugin, player, "/Corpse Locate"));
    }

    @Test
    void teleportMovesThePlayerToTheDeathPosition() throws Exception {
        GalviRel_2 plugin = enable("World");
        turnOn(plugin);
        Player player = died(plugin, "2", 10.5f, 20, -30.25f);
        assertEquals("", told(plugin, player, "/Corpse Teleport"));
        assertEquals(new Vector3f(10.5f, 20, -30.25f).toString(), player.position.toString());
    }

    @Test
    void adminTogglesAreKeptAfterRestartAndNeedAnAdmin() throws Exception {
        GalviRel_2 plugin = enable("World");
        Player admin = connect(plugin, "1", true);
        assertEquals("Corpse Locate Enabled|Corpse Teleport Enabled", told(plugin, admin, "/Corpse! Locate", "/Corpse! Teleport"));
        plugin = enable("World");
        assertEquals(Arrays.asList(1, 1), settings(plugin));
        // Toggles sent by a non-admin must leave both settings unchanged; their replies are not
        // checked.
        told(plugin, connect(plugin, "2", false), "/Corpse! Locate", "/Corpse! Teleport");
        assertEquals(Arrays.asList(1, 1), settings(plugin));
        assertEquals("Corpse Locate Disabled|Corpse Teleport Disabled", told(plugin, admin, "/Corpse! Locate", "/Corpse! Teleport"));
        // After the admin turns both features off, one more restart must read 0, 0.
        assertEquals(Arrays.asList(0, 0), settings(enable("World")));
    }

    @Test
    void reconnectAfterRestartLoadsTheDeathPositionFromTheFile() throws Exception {
        GalviRel_2 plugin = enable("World");
        turnOn(plugin);
        died(plugin, "2", 10.5f, 20, -30.25f);
        plugin = enable("World");
        // Player "2" reconnects as a new object, so the location has to come from the file; player
        // "3" never died.
        assertEquals("Location " + new Vector3f(10.5f, 20, -30.25f), told(plugin, connect(plugin, "2", false), "/Corpse Locate"));
        assertEquals("No Corpse Found", told(plugin, connect(plugin, "3", false), "/Corpse Locate"));
    }

    @Test
    void invalidCommandsAreAnswered() throws Exception {
        GalviRel_2 plugin = enable("World");
        assertEquals("Invalid Command!|Invalid Command!", told(plugin, died(plugin, "2", 1, 2, 3), "/Corpse", "/Corpse Foo"));
        // The admin's bare "/Corpse!" gets a reply without the exclamation mark.
        assertEquals("Invalid Command!|Invalid Command", told(plugin, connect(plugin, "1", true), "/Corpse! Foo", "/Corpse!"));
    }

    @Test
    void aZeroCoordinateCountsAsNoCorpse() throws Exception {
        GalviRel_2 plugin = enable("World");
        turnOn(plugin);
        // With both features on, a death at (10, 0, 30) still gives no corpse, because its y is 0.
        Player player = died(plugin, "2", 10, 0, 30);
        assertEquals("No Corpse Found|No Corpse Found", told(plugin, player, "/Corpse Locate", "/Corpse Teleport"));
        assertNull(player.position);
    }

    @Test
    void eachWorldKeepsItsOwnSettings() throws Exception {
        turnOn(enable("World"));
        // A new world name starts with its own settings off, and going back to "World" finds its
        // earlier ones.
        assertEquals(Arrays.asList(0, 0), settings(enable("Other")));
        assertEquals(Arrays.asList(1, 1), settings(enable("World")));
    }
}
