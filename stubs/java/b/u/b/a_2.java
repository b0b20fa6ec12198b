package b.u.b;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import b.u.r;
import b.u.t;

/**
 * Room's DBUtil.
 */
public final class a_2 {
    private a_2() {
    }

    /** Runs the query on the database. */
    public static Cursor a(r database, t query, boolean maybeCopy) {
        return DBUtil.query(database, query.a, maybeCopy);
    }
}
