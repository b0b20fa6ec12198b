/*
 * Holds a reusable statement that removes every row of TestedServers.
 */
package app.obreza.servers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class TestedServerDeleteAllAdapter extends SharedSQLiteStatement {
    public TestedServerDeleteAllAdapter(TestedServerDaoImpl serverDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Deleting rows does not reset the AUTOINCREMENT counter, so later inserts keep getting
        // higher ids.
        return "DELETE FROM TestedServers";
    }
}
