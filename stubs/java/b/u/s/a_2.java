package b.u.s;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open helper delegate for a schema version: each of Room's calls reaches the
 * project's a (create tables), b (drop tables), c (created), d (before migration) and
 * e (validate, throws on a mismatch).
 */
public abstract class a_2 extends RoomOpenHelper.Delegate {
    public a_2(int version) {
        super(version);
    }

    public abstract void a(b.v.a.b_2 db);

    public abstract void b(b.v.a.b_2 db);

    public abstract void c(b.v.a.b_2 db);

    public abstract void d(b.v.a.b_2 db);

    public abstract void e(b.v.a.b_2 db);

    @Override
    protected void createAllTables(SupportSQLiteDatabase database) {
        a(new b.v.a.a.b_2(database));
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase database) {
        b(new b.v.a.a.b_2(database));
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase database) {
        c(new b.v.a.a.b_2(database));
    }

    @Override
    protected void onPreMigrate(SupportSQLiteDatabase database) {
        d(new b.v.a.a.b_2(database));
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase database) {
        e(new b.v.a.a.b_2(database));
    }

    /**
     * Nothing observes the tables and no open callback is registered, so opening needs no work.
     */
    @Override
    protected void onOpen(SupportSQLiteDatabase database) {
    }
}
