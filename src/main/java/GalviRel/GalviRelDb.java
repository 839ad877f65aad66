/*
 * Keeps the plugin's data in a per-world SQLite file. The file holds one settings row with the
 * teleport and locate switches, and one row per player with the last stored corpse position.
 * createDb must run before the other methods, because it creates both tables and seeds the
 * settings row named "one" with both switches at 0. addNewPlayer gives a player a row with no
 * position, updatePlayer later fills it, and loadPlayer reads it back.
 */
package GalviRel;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.risingworld.api.Plugin;
import net.risingworld.api.World;
import net.risingworld.api.database.Database;
import net.risingworld.api.utils.Vector3f;

public class GalviRelDb {
    private Plugin plugin;
    public String WorldName = World.getName();
    /**
     * Connection opened in the constructor to corpse.db under the plugin path and the world name,
     * and shared by every method.
     */
    private final Database corpse;

    public GalviRelDb(Plugin plugin){
        this.plugin = plugin;
        this.corpse = plugin.getSQLiteConnection(plugin.getPath() + "/" + WorldName +"/" + "corpse.db");
    }

    public void createDb() throws SQLException{
        corpse.execute("CREATE TABLE IF NOT EXISTS `settings` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` VARCHAR(255), `teleportenable` INTEGER, `locateenable` INTEGER)");
        corpse.execute("CREATE TABLE IF NOT EXISTS `players` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playerid` BIGINT, `px` REAL, `py` REAL, `pz` REAL)");
        // Inserts the default settings row if it does not exist yet
        String name = "one";
        // Looks for the seeded row first, so repeated startups insert it at most once.
        try (ResultSet preparedQuery = corpse.executeQuery("SELECT * FROM `settings` WHERE `name` = '" + name + "'")){
            if (!preparedQuery.next()) {corpse.execute("INSERT INTO `settings`(name, teleportenable, locateenable) Values ('"+ name + "','0','0')");
            }
        }
    }

    /**
     * Writes bool into the column picked by setting, which is matched case-insensitively against
     * "teleport" or "locate". Any other setting string changes nothing.
     */
    public void Save(Integer bool, String setting)
    {
        String name = "one";

        if(setting.equalsIgnoreCase("teleport")){
            corpse.executeUpdate("UPDATE settings SET teleportenable = '"+ bool +"' Where  name = '"+ name +"'");
        }
        if(setting.equalsIgnoreCase("locate")){
            corpse.executeUpdate("UPDATE settings SET locateenable = '"+ bool +"' Where  name = '"+ name +"'");
        }
    }

    public Integer loadSettingsTeleport() throws SQLException{
        int teleportenable = 0;
        // Reads the first settings row returned. With no row the method returns 0.
        try (ResultSet preparedQuery = corpse.executeQuery("SELECT `teleportenable` FROM `settings` ")){
            if (preparedQuery.next()) {
                teleportenable =  preparedQuery.getInt("teleportenable");
             }
        }
        return (teleportenable);
    }

    public Integer loadSettingsLocate() throws SQLException{
        int locateenable = 0;
        try (ResultSet preparedQuery = corpse.executeQuery("SELECT `locateenable` FROM `settings` ")){
            if (preparedQuery.next()) {
                locateenable =  preparedQuery.getInt("locateenable");
             }
        }
        return (locateenable);
    }

    public void addNewPlayer(long playerid) {
        // Only playerid is set, so px, py and pz stay NULL until updatePlayer runs for this
        // player.
        corpse.execute("INSERT INTO `players`(playerid) Values ('" + playerid + "')");
       
    }

    public Vector3f loadPlayer(long playerid) throws SQLException
    {

        // Stays all zeros if the player has no row. A row whose coordinates are still NULL also
        // gives zeros, since getFloat returns 0 for SQL NULL.
        Vector3f corpseLocation = new Vector3f();
        try (ResultSet preparedQuery = corpse.executeQuery("SELECT * FROM `players` WHERE `playerid` = '" + playerid + "'")) {
                //loads px py and pz from Db
                if (preparedQuery.next()) {
                    corpseLocation = new Vector3f (preparedQuery.getFloat("px"),preparedQuery.getFloat("py"),preparedQuery.getFloat("pz"));
                }
        }
        return corpseLocation;
    }

    public void updatePlayer(long playerid,Vector3f corpseLocation)
    {
        float px = corpseLocation.x;
        float py = corpseLocation.y;
        float pz = corpseLocation.z;
        corpse.executeUpdate("UPDATE players SET px = '"+ px +"', py = '" + py + "', pz = '" + pz + "'Where  playerid = '" + playerid + "'");
    }

    /**
     * Returns true when no row exists for playerid, meaning the player is new, and false
     * otherwise.
     */
    public Boolean Check(long playerid) throws SQLException{
        boolean result;
         try (ResultSet preparedQuery = corpse.executeQuery("SELECT * FROM `players` WHERE `playerid` = '" + playerid + "'")) {
            if (preparedQuery.next()) {result = false;}
             else {result = true;}  
        }
        return result;
    }
 }
