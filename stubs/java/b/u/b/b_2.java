package b.u.b;

import android.database.Cursor;

import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Room's TableInfo: a table's name, columns, foreign keys and indices, compared by Room's rules.
 */
public class b_2 extends TableInfo {
    public final String a;
    public final Map<String, a_2> b;
    public final Set<b_3> c_4;
    public final Set<d_2> d;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public b_2(String name, Map<String, a_2> columns, Set<b_3> foreignKeys, Set<d_2> indices) {
        super(name, (Map) columns, (Set) foreignKeys, (Set) indices);
        this.a = name;
        this.b = columns;
        this.c_4 = foreignKeys;
        this.d = indices;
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
    public static d_2 a(b.v.a.a.b_2 database, String name, boolean unique) {
        Cursor cursor = database.b.query("SELECT seqno, cid, name FROM pragma_index_xinfo(?)", new Object[]{name});
        try {
            TreeMap<Integer, String> columns = new TreeMap<>();
            while (cursor.moveToNext()) {
                // cid -1 is the row id, which is no column of the index
                if (cursor.getInt(1) >= 0) {
                    columns.put(cursor.getInt(0), cursor.getString(2));
                }
            }
            return columns.isEmpty() ? null : new d_2(name, unique, new ArrayList<>(columns.values()));
        } finally {
            cursor.close();
        }
    }

    /** A column: name, type, NOT NULL, position in the primary key (0 outside it). */
    public static class a_2 extends TableInfo.Column {
        @SuppressWarnings("deprecation")
        public a_2(String name, String type, boolean notNull, int primaryKeyPosition) {
            super(name, type, notNull, primaryKeyPosition);
        }
    }

    public static class b_3 extends TableInfo.ForeignKey {
        public b_3(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            super(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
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

    public static class d_2 extends TableInfo.Index {
        public d_2(String name, boolean unique, List<String> columns) {
            super(name, unique, columns);
        }
    }
}
