package b.v.a.a;

import androidx.sqlite.db.SupportSQLiteStatement;

import b.v.a.f_2;

/**
 * The framework statement: binds through, and runs through its field {@code b}.
 */
public class g_2 implements f_2 {
    public final SupportSQLiteStatement b;

    public g_2(SupportSQLiteStatement statement) {
        this.b = statement;
    }

    @Override
    public void a(int index, long value) {
        b.bindLong(index, value);
    }

    @Override
    public void a(int index, String value) {
        b.bindString(index, value);
    }

    @Override
    public void a(int index) {
        b.bindNull(index);
    }
}
