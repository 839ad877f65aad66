// Stand-in for the game server's plug-in API (which can't be had here): a player joins.
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public class PlayerConnectEvent extends PlayerEvent {
    public PlayerConnectEvent(Player player) {
        super(player);
    }
}
