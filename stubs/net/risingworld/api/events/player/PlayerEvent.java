// Stand-in for the game server's plug-in API (which can't be had here): an event of one player.
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public abstract class PlayerEvent {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
