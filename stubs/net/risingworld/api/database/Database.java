// Stand-in for the game server's plug-in API (which can't be had here): a SQLite database, run on
// a real sqlite-jdbc connection.
package net.risingworld.api.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Database {
    private final Connection connection;

    public Database(Connection connection) {
        this.connection = connection;
    }

    public void execute(String sql) {
        try (Statement statement = connection.createStatement()) {
            statement.execute(sql);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void executeUpdate(String sql) {
        execute(sql);
    }

    /** The statement closes with the result set that the caller closes. */
    public ResultSet executeQuery(String sql) throws SQLException {
        Statement statement = connection.createStatement();
        statement.closeOnCompletion();
        return statement.executeQuery(sql);
    }
}
