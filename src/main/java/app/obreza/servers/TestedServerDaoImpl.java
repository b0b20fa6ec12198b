/*
 * Room data access for the TestedServers table. insert writes one ServerInfo inside a transaction
 * through the shared insert adapter, getAll reads every row back as ServerInfo objects sorted by
 * name, and count returns the number of rows. Each method asserts it is off the main thread before
 * touching the database. The constructor builds insert, delete, update and delete-all statements
 * on the same RoomDatabase and keeps the insert and delete-all ones in fields.
 */
package app.obreza.servers;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class TestedServerDaoImpl implements TestedServerDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ServerInfo> insertionAdapter;
    public final SharedSQLiteStatement deleteAllAdapter;

    public TestedServerDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new TestedServerInsertAdapter(this, database);
        new TestedServerDeleteAdapter(this, database);
        new TestedServerUpdateAdapter(this, database);
        deleteAllAdapter = new TestedServerDeleteAllAdapter(this, database);
    }

    @Override
    public void insert(ServerInfo server) {
        // assertNotMainThread throws when called on the main thread, so callers must run this from
        // a background thread.
        database.assertNotMainThread();
        // A failed insert throws before setTransactionSuccessful, so endTransaction rolls the
        // transaction back instead of committing it.
        database.beginTransaction();
        try {
            // binds, runs and hands the shared statement back, also when the insert fails
            insertionAdapter.insert(server);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ServerInfo> getAll() {
        // Sorted by ts_name ascending; in SQLite, rows with a NULL name come first.
        final String _sql = "SELECT * FROM `TestedServers` ORDER BY `ts_name` ASC";
        // The query has no bound arguments, hence 0; the acquired statement is given back by
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Each lookup throws IllegalArgumentException if the column is absent, so a table
            // missing any of these ten columns fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_name");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_logo");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_url");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_dl_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_type");
            final int _cursorIndexOfAccessible = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_accessible");
            final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_dl_speed");
            final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_favourite");
            // getCount sizes the list up front; on an empty table the loop never runs and an empty
            // list is returned, not null.
            final List<ServerInfo> _result = new ArrayList<ServerInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ServerInfo _item;
                _item = new ServerInfo();
                // Columns map to fields by the pairs below, not by matching names: id to index,
                // ts_id to ping, ts_url to address, ts_dl_url to country and ts_favourite to
                // online, the same pairs the insert adapter binds.
                _item.index = _cursor.getInt(_cursorIndexOfId);
                _item.ping = _cursor.getInt(_cursorIndexOfTsId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.logoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                _item.address = _cursor.getString(_cursorIndexOfAddress);
                _item.country = _cursor.getString(_cursorIndexOfCountry);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                final Integer _tmp;
                // Nullable INTEGER columns become three-state Booleans: NULL stays null, 0 is
                // false and any other value, such as 1 or 2, is true.
                if (_cursor.isNull(_cursorIndexOfAccessible)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfAccessible);
                }
                _item.accessible = _tmp == null ? null : _tmp != 0;
                _item.downloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOnline)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
                }
                _item.online = _tmp_1 == null ? null : _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement run even when a lookup or read
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(id) FROM `TestedServers`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            int _result;
            // COUNT returns one row even on an empty table, giving 0; the else branch only covers
            // a cursor with no row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
