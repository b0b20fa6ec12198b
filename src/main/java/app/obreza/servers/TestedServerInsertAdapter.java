/*
 * Supplies Room's insertion adapter for TestedServers: createQuery gives the SQL, and bind fills
 * its ten placeholders from one ServerInfo before each run.
 */
package app.obreza.servers;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a ServerInfo to the ten placeholders of the insert in createQuery(). Positions start at 1
 * and follow the column list there, which getAll reads back into the same fields.
 */
public class TestedServerInsertAdapter extends EntityInsertionAdapter<ServerInfo> {
    @Override
    public void bind(SupportSQLiteStatement statement, ServerInfo server) {
        // index goes to id, and nullif(?, 0) turns 0 into NULL so SQLite assigns the next
        // AUTOINCREMENT id; an index of 7 instead inserts id 7, and if that id already exists the
        // insert aborts.
        statement.bindLong(1, server.index);
        statement.bindLong(2, server.ping);

        // Null strings go through bindNull rather than bindString, so the nullable TEXT columns
        // store NULL.
        if (server.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, server.name);
        }

        if (server.logoUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, server.logoUrl);
        }

        if (server.address == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, server.address);
        }

        if (server.country == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, server.country);
        }

        statement.bindLong(7, server.type);

        // Boolean to INTEGER: null binds NULL, true binds 1 and false binds 0, the encoding getAll
        // reads back.
        final Integer _tmp;
        if (server.accessible == null) {
            _tmp = null;
        } else {
            _tmp = server.accessible ? 1 : 0;
        }
        if (_tmp == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, _tmp);
        }

        if (server.downloadSpeed == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, server.downloadSpeed);
        }

        final Integer _tmp_1;
        if ((server.online == null)) {
            _tmp_1 = null;
        } else {
            _tmp_1 = server.online ? 1 : 0;
        }
        if (_tmp_1 == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, _tmp_1);
        }
    }

    public TestedServerInsertAdapter(TestedServerDaoImpl serverDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint failure, such as a duplicate id, undo this statement and
        // throw, which leaves the DAO's transaction uncommitted.
        return "INSERT OR ABORT INTO `TestedServers`(`id`,`ts_id`,`ts_name`,`ts_logo`,`ts_url`,`ts_dl_url`,`ts_type`,`ts_accessible`,`ts_dl_speed`,`ts_favourite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }
}
