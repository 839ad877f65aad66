/*
 * Lets players find or return to the place where they last died, with the two feature switches
 * stored through GalviRelDb. onEnable opens the database and caches both switches in fields. On
 * connect, a player either gets a new row or has the stored death position copied into the
 * corpseLocation attribute. Each death then overwrites both the attribute and the row. /Corpse
 * Locate and /Corpse Teleport read that attribute and obey the cached switches. /Corpse! Locate or
 * Teleport is for admins only and flips a switch in memory and in the database together.
 */
package GalviRel;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.risingworld.api.Plugin;
import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerDeathEvent;
import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Vector3f;

public class GalviRel_2 extends Plugin implements Listener {
     // Varible to Call Db Files
    public GalviRelDb Db;
    /**
     * Cached copies of the settings, where 0 means off and 1 means on. They stay null if loading
     * fails in onEnable.
     */
    public Integer teleportenable;
    public Integer locateenable;
   public void onEnable()
    {      
        try{
            // Registers Event Listener
            registerEventListener(this);
            //load DB
            Db = new GalviRelDb(this);
            // Must come before the loads so the settings row exists. A fresh database therefore
            // starts with both features off.
            Db.createDb();
            //Loads Settings
            teleportenable = Db.loadSettingsTeleport();
            locateenable = Db.loadSettingsLocate();
                }
                catch(SQLException ex){
                    Logger.getLogger(GalviRel_2.class.getName()).log(Level.SEVERE, null, ex);
                }
    }
    public void onDisable(){}
       
    

    @EventMethod
    public void playerConnect(PlayerConnectEvent evt) throws SQLException
    {
        // The UID string is parsed as a long and used as the key for the players table.
        long playerid = Long.parseLong(evt.getPlayer().getUID());
        initPlayer(playerid,evt.getPlayer());
    }

    public void initPlayer(long playerid,Player player) throws SQLException
    {
        Db.Check(playerid);
        // true means the player has no row yet.
        boolean isNew = Db.Check(playerid);
        
        if (isNew == true)
        {
            // New players get no attribute until they die, so /Corpse answers "No Corpse Found"
            // until then.
            Db.addNewPlayer(playerid);
        }
        if (isNew == false)
        {
          Vector3f corpseLocation = Db.loadPlayer(playerid);
          // For a player who has a row but no stored death, this is a zero vector, which the
          // commands treat as no corpse.
          player.setAttribute("corpseLocation", corpseLocation);
        }
    }

     @EventMethod
    public void playerDeath(PlayerDeathEvent evt)
    {
         Player player = evt.getPlayer();
         long playerid = Long.parseLong(player.getUID());
         Vector3f corpseLocation = evt.getDeathPosition();
         player.setAttribute("corpseLocation", corpseLocation);
         // Storing the position lets initPlayer restore it after a reconnect. The UPDATE only
         // changes an existing row, which playerConnect creates on first join.
         Db.updatePlayer(playerid, corpseLocation);
    }

    //Finally! Our Main Commands
    @EventMethod
    public void onCommand(PlayerCommandEvent command){
        Player player = command.getPlayer();
        // Splitting on single spaces means exactly two tokens are needed. For example, "/Corpse
        // Locate" gives ["/Corpse", "Locate"].
        String[] cmd = command.getCommand().split(" ");

       if (cmd[0].equalsIgnoreCase("/Corpse")){
        if (cmd.length == 2){
            if (!player.hasAttribute("corpseLocation")) {
                player.sendTextMessage("No Corpse Found");
                return;
            } 
            Vector3f corpseLocation = (Vector3f) player.getAttribute("corpseLocation");
            if (cmd[1].equalsIgnoreCase("Locate")){
                if (locateenable == 0){
                            player.sendTextMessage("Locate Is Disabled");
                        return;
                        }
                    if (locateenable == 1){
                  // A location counts only if x, y and z are all non-zero, so (10, 0, 5) is
                  // reported as no corpse.
                  if ((corpseLocation.x != 0 && corpseLocation.y != 0 && corpseLocation.z != 0)) 
                  {
                        player.sendTextMessage("Location " + corpseLocation);
                    }
                    else {player.sendTextMessage("No Corpse Found");}
                    return;
                }  
              }
            
             // Any second word other than Teleport, ignoring case, that has not already returned
             // above ends in the else branch's "Invalid Command!" message.
             if (cmd[1].equalsIgnoreCase("Teleport"))
             {
                if (teleportenable == 0){
                            player.sendTextMessage("Teleport Is Disabled");
                        return;
                    }
                    if (teleportenable == 1){
                     if ((corpseLocation.x != 0 && corpseLocation.y != 0 && corpseLocation.z != 0)) 
                     {
                       // Moves the player straight to the stored death position, under the same
                       // non-zero rule used for Locate.
                       player.setPosition(corpseLocation);
                    }
                    else {player.sendTextMessage("No Corpse Found");}
                }    
             }else
             {
                player.sendTextMessage("Invalid Command!");
             }
             return; 
        }
        else {
            player.sendTextMessage("Invalid Command!");
        }
        return; 
    }
        //Admin Settings
        if (cmd[0].equalsIgnoreCase("/Corpse!") && player.isAdmin()){
            if (cmd.length == 2){
        
            if (cmd[1].equalsIgnoreCase("Locate"))
            {
                if (locateenable == 0){
                    // The field and the database change together so the toggle survives a restart.
                    // Each call flips 0 to 1 or 1 to 0.
                    locateenable = 1;
                    Db.Save(locateenable,"locate");
                    player.sendTextMessage("Corpse Locate Enabled");
                    return;
                }
                if (locateenable == 1){
                    locateenable = 0;
                    Db.Save(locateenable,"locate");
                    player.sendTextMessage("Corpse Locate Disabled");
                    return;
                }
            }
                if (cmd[1].equalsIgnoreCase("Teleport"))
            {
                if (teleportenable == 0){
                    teleportenable = 1;
                    // Save matches "Teleport" case-insensitively, so this call reaches the
                    // teleportenable column.
                    Db.Save(teleportenable,"Teleport");
                    player.sendTextMessage("Corpse Teleport Enabled");
                    return;
                }
                if (teleportenable == 1){
                    teleportenable = 0;
                    Db.Save(teleportenable,"Teleport");
                    player.sendTextMessage("Corpse Teleport Disabled");
                    return;
                }
                return;
        } else
        {
            player.sendTextMessage("Invalid Command!");
        }
        return;
       } else
        {
            // Sent when /Corpse! has fewer or more than two words.
            player.sendTextMessage("Invalid Command");
        }
       
         
        return;
    }
        return;

    }
}
