/*
 * Holds a reusable statement that deletes the TestedServers row whose id matches its single
 * placeholder; the DAO argument is not kept.
 */
package app.obreza.servers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class TestedServerDeleteAdapter extends SharedSQLiteStatement {
    public TestedServerDeleteAdapter(TestedServerDaoImpl serverDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `TestedServers` WHERE `id` = ?";
    }
}
