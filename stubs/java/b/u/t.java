package b.u;

import androidx.room.RoomSQLiteQuery;

/**
 * Room's pooled query (RoomSQLiteQuery) under the name the project calls it by.
 */
public final class t {
    public final RoomSQLiteQuery a;

    private t(RoomSQLiteQuery query) {
        this.a = query;
    }

    /** Acquires a query from Room's pool. */
    public static t a(String sql, int argCount) {
        return new t(RoomSQLiteQuery.acquire(sql, argCount));
    }

    /** Gives the query back to the pool. */
    public void b() {
        a.release();
    }
}
