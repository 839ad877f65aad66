// Stand-in for the game server's plug-in API (which can't be had here): marks an event listener.
package net.risingworld.api.events;

public interface Listener {
}
