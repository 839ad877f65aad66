// Stand-in for the game server's plug-in API (which can't be had here): a player dies.
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Vector3f;

public class PlayerDeathEvent extends PlayerEvent {
    private final Vector3f deathPosition;

    public PlayerDeathEvent(Player player, Vector3f deathPosition) {
        super(player);
        this.deathPosition = deathPosition;
    }

    public Vector3f getDeathPosition() {
        return deathPosition;
    }
}
