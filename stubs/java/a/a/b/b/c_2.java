package a.a.b.b;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Room's CursorUtil.
 */
public final class c_2 {
    private c_2() {
    }

    /** The index of the named column, or an exception when the cursor lacks it. */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
