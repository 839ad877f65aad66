// Stand-in for the game server's plug-in API (which can't be had here): a connected player. What
// it is told and where it is moved are printed, and kept for the tests.
package net.risingworld.api.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.risingworld.api.utils.Vector3f;

public class Player {
    public final List<String> messages = new ArrayList<>();
    public Vector3f position;
    private final Map<String, Object> attributes = new HashMap<>();
    private final String uid;
    private final boolean admin;

    public Player(String uid, boolean admin) {
        this.uid = uid;
        this.admin = admin;
    }

    public String getUID() {
        return uid;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public boolean hasAttribute(String key) {
        return attributes.containsKey(key);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public void sendTextMessage(String text) {
        messages.add(text);
        System.out.println(uid + " is told: " + text);
    }

    public void setPosition(Vector3f position) {
        this.position = position;
        System.out.println(uid + " is moved to " + position);
    }
}
