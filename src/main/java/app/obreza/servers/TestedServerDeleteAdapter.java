package app.obreza.servers;

import b.u.b_2;
import b.u.r;

/**
 * Deletes the single row whose `id` equals the one bound value.
 */
public class TestedServerDeleteAdapter extends b_2<ServerInfo> {
    public TestedServerDeleteAdapter(TestedServerDaoImpl serverDao, r database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM `TestedServers` WHERE `id` = ?";
    }
}
