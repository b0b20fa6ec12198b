package b.u.b;

import android.database.Cursor;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * The two readers of Room's TableInfo that Room keeps private (readForeignKeyFieldMappings and
 * readIndex, with ForeignKeyWithSequence), which the project's schema check calls.
 */
public final class b_2 {
    private b_2() {
    }

    /** The rows of PRAGMA foreign_key_list, ordered by key id and position. */
    public static List<c_2> a(Cursor cursor) {
        int id = cursor.getColumnIndex("id");
        int seq = cursor.getColumnIndex("seq");
        int from = cursor.getColumnIndex("from");
        int to = cursor.getColumnIndex("to");
        List<c_2> rows = new ArrayList<>();
        for (int position = 0; position < cursor.getCount(); position++) {
            cursor.moveToPosition(position);
            rows.add(new c_2(cursor.getInt(id), cursor.getInt(seq), cursor.getString(from), cursor.getString(to)));
        }
        Collections.sort(rows);
        return rows;
    }

    /** Reads the named index, or null when its columns cannot be read. */
    public static TableInfo.Index a(SupportSQLiteDatabase database, String name, boolean unique) {
        Cursor cursor = database.query("SELECT seqno, cid, name FROM pragma_index_xinfo(?)", new Object[]{name});
        try {
            TreeMap<Integer, String> columns = new TreeMap<>();
            while (cursor.moveToNext()) {
                // cid -1 is the row id, which is no column of the index
                if (cursor.getInt(1) >= 0) {
                    columns.put(cursor.getInt(0), cursor.getString(2));
                }
            }
            return columns.isEmpty() ? null : new TableInfo.Index(name, unique, new ArrayList<>(columns.values()));
        } finally {
            cursor.close();
        }
    }

    /** One row of a foreign key: its id, position, and the column it maps from and to. */
    public static class c_2 implements Comparable<c_2> {
        public final int a;
        public final int b;
        public final String c;
        public final String d;

        public c_2(int id, int sequence, String from, String to) {
            this.a = id;
            this.b = sequence;
            this.c = from;
            this.d = to;
        }

        @Override
        public int compareTo(c_2 other) {
            return a != other.a ? Integer.compare(a, other.a) : Integer.compare(b, other.b);
        }
    }
}
