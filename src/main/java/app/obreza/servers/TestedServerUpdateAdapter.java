/*
 * Holds a reusable UPDATE for one TestedServers row: ten placeholders set every column, and an
 * eleventh in the WHERE clause picks the row by its current id.
 */
package app.obreza.servers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class TestedServerUpdateAdapter extends SharedSQLiteStatement {
    public TestedServerUpdateAdapter(TestedServerDaoImpl serverDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Changing id to one another row already holds breaks the primary key, and OR ABORT then
        // stops the statement with an error.
        return "UPDATE OR ABORT `TestedServers` SET `id` = ?,`ts_id` = ?,`ts_name` = ?,`ts_logo` = ?,`ts_url` = ?,`ts_dl_url` = ?,`ts_type` = ?,`ts_accessible` = ?,`ts_dl_speed` = ?,`ts_favourite` = ? WHERE `id` = ?";
    }
}
