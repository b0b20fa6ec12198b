package app.obreza.servers;

import b.u.r;
import b.u.u;

public class TestedServerDeleteAllAdapter extends u {
    public TestedServerDeleteAllAdapter(TestedServerDaoImpl serverDao, r database) {
        super(database);
    }

    @Override
    public String c() {
        // Removes every row but keeps the table itself.
        return "DELETE FROM TestedServers";
    }
}
