package b.v.a.a;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The framework database: {@code b} runs SQL, {@code b(String)} queries.
 */
public class b_2 implements b.v.a.b_2 {
    public final SupportSQLiteDatabase b;

    public b_2(SupportSQLiteDatabase database) {
        this.b = database;
    }

    public Cursor b(String sql) {
        return b.query(sql);
    }
}
