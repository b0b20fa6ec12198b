package app.obreza.servers;

import androidx.room.RoomDatabase;

import b.u.b_2;

/**
 * Deletes the single row whose `id` equals the one bound value.
 */
public class TestedServerDeleteAdapter extends b_2<ServerInfo> {
    public TestedServerDeleteAdapter(TestedServerDaoImpl serverDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `TestedServers` WHERE `id` = ?";
    }
}
