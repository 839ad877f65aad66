// Stand-in for the game server's plug-in API (which can't be had here): the base class of a plug-in.
package net.risingworld.api;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.risingworld.api.database.Database;
import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;

public abstract class Plugin {
    private final List<Listener> listeners = new ArrayList<>();
    private String path;

    public abstract void onEnable();

    public abstract void onDisable();

    /** The host gives the plug-in its folder. */
    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void registerEventListener(Listener listener) {
        listeners.add(listener);
    }

    /** Opens (and creates, with its folders) the SQLite file at this path. */
    public Database getSQLiteConnection(String file) {
        new File(file).getAbsoluteFile().getParentFile().mkdirs();
        try {
            return new Database(org.sqlite.JDBC.createConnection("jdbc:sqlite:" + file, new Properties()));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host's part: hands the event to each registered @EventMethod method that takes it. */
    public void triggerEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventMethod.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        throw (Exception) e.getCause();
                    }
                }
            }
        }
    }
}
