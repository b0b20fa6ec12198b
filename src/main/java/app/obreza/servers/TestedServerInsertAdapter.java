package app.obreza.servers;

import b.u.c_2;
import b.u.r;
import b.v.a.f_2;

/**
 * Binds a ServerInfo to the ten placeholders of the insert in c(). Positions start at 1 and follow
 * the column list there, which getAll reads back into the same fields.
 */
public class TestedServerInsertAdapter extends c_2 {
    @Override
    public void a(f_2 statement, Object item) {
        ServerInfo server = (ServerInfo) item;
        // index goes to `id`, which the SQL wraps in nullif(?, 0). An index of 0 therefore lets
        // SQLite assign a new id.
        statement.a(1, server.index);
        statement.a(2, server.ping);

        if (server.name == null) {
            statement.a(3);
        } else {
            statement.a(3, server.name);
        }

        if (server.logoUrl == null) {
            statement.a(4);
        } else {
            statement.a(4, server.logoUrl);
        }

        if (server.address == null) {
            statement.a(5);
        } else {
            statement.a(5, server.address);
        }

        if (server.country == null) {
            statement.a(6);
        } else {
            statement.a(6, server.country);
        }

        statement.a(7, server.type);

        // SQLite has no boolean type: true is stored as 1, false as 0, and null stays NULL.
        final Integer _tmp;
        if (server.accessible == null) {
            _tmp = null;
        } else {
            _tmp = server.accessible ? 1 : 0;
        }
        if (_tmp == null) {
            statement.a(8);
        } else {
            statement.a(8, _tmp);
        }

        if (server.downloadSpeed == null) {
            statement.a(9);
        } else {
            statement.a(9, server.downloadSpeed);
        }

        final Integer _tmp_1;
        if ((server.online == null)) {
            _tmp_1 = null;
        } else {
            _tmp_1 = server.online ? 1 : 0;
        }
        if (_tmp_1 == null) {
            statement.a(10);
        } else {
            statement.a(10, _tmp_1);
        }
    }

    public TestedServerInsertAdapter(TestedServerDaoImpl serverDao, r database) {
        super(database);
    }

    @Override
    public String c() {
        // OR ABORT makes a clash on `id` fail this insert instead of replacing the row.
        return "INSERT OR ABORT INTO `TestedServers`(`id`,`ts_id`,`ts_name`,`ts_logo`,`ts_url`,`ts_dl_url`,`ts_type`,`ts_accessible`,`ts_dl_speed`,`ts_favourite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }
}
