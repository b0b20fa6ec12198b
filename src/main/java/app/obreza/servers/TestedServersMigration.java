package app.obreza.servers;

import android.database.Cursor;

import com.gardera.bdixtools.TestedServersDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates, drops and validates the TestedServers table.
 */
public class TestedServersMigration extends b.u.s.a_2 {
    public TestedServersMigration(TestedServersDatabase_Impl testedServersDatabase_Impl, int i) {
        super(i);
        this.database = testedServersDatabase_Impl;
    }

    public final TestedServersDatabase_Impl database;

    @Override
    public void a(b.v.a.b_2 db) {
        ((b.v.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `TestedServers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ts_id` INTEGER NOT NULL, `ts_name` TEXT, `ts_logo` TEXT, `ts_url` TEXT, `ts_dl_url` TEXT, `ts_type` INTEGER NOT NULL, `ts_accessible` INTEGER, `ts_dl_speed` TEXT, `ts_favourite` INTEGER)");
        b.v.a.a.b_2 sqliteDb = (b.v.a.a.b_2) db;
        sqliteDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity-hash row, however often
        // this runs.
        sqliteDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '857b097d3442fcdf033aed09bad58be7')");
    }

    @Override
    public void b(b.v.a.b_2 db) {
        ((b.v.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `TestedServers`");
    }

    @Override
    public void d(b.v.a.b_2 db) {
        List triggerNames = new ArrayList<>();
        final b.v.a.a.b_2 sqliteDb = (b.v.a.a.b_2) db;
        Cursor cursor = sqliteDb.b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        while (true) {
            // If reading throws, the cursor is closed before the exception is rethrown.
            try {
                if (!cursor.moveToNext()) {
                    break;
                }
                triggerNames.add(cursor.getString(0));
            } catch (Throwable th) {
                cursor.close();
                throw th;
            }
        }
        cursor.close();
        Iterator it = triggerNames.iterator();
        while (it.hasNext()) {
            String triggerName = (String) it.next();
            if (triggerName.startsWith("room_fts_content_sync_")) {
                sqliteDb.b.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    @Override
    public void c(b.v.a.b_2 db) {
    }

    @Override
    public void e(b.v.a.b_2 db) {
        HashMap<String, b.u.b.b_2.a_2> columns = new HashMap<>(10);
        // The last argument is the primary key position: 1 for id and 0 for every column outside
        // the key.
        columns.put("id", new b.u.b.b_2.a_2("id", "INTEGER", true, 1));
        columns.put("ts_id", new b.u.b.b_2.a_2("ts_id", "INTEGER", true, 0));
        columns.put("ts_name", new b.u.b.b_2.a_2("ts_name", "TEXT", false, 0));
        columns.put("ts_logo", new b.u.b.b_2.a_2("ts_logo", "TEXT", false, 0));
        columns.put("ts_url", new b.u.b.b_2.a_2("ts_url", "TEXT", false, 0));
        columns.put("ts_dl_url", new b.u.b.b_2.a_2("ts_dl_url", "TEXT", false, 0));
        columns.put("ts_type", new b.u.b.b_2.a_2("ts_type", "INTEGER", true, 0));
        columns.put("ts_accessible", new b.u.b.b_2.a_2("ts_accessible", "INTEGER", false, 0));
        columns.put("ts_dl_speed", new b.u.b.b_2.a_2("ts_dl_speed", "TEXT", false, 0));
        columns.put("ts_favourite", new b.u.b.b_2.a_2("ts_favourite", "INTEGER", false, 0));
        HashSet<b.u.b.b_2.b_3> foreignKeys = new HashSet<>(0);
        HashSet<b.u.b.b_2.d_2> indices = new HashSet<>(0);
        b.u.b.b_2 expected = new b.u.b.b_2("TestedServers", columns, foreignKeys, indices);

        // read the table as it exists in the database
        b.v.a.a.b_2 sqliteDb = (b.v.a.a.b_2) db;
        Cursor columnCursor = sqliteDb.b("PRAGMA table_info(`TestedServers`)");
        Map<String, b.u.b.b_2.a_2> foundColumns = new HashMap<>();
        try {
            if (columnCursor.getColumnCount() > 0) {
                int nameIndex = columnCursor.getColumnIndex("name");
                int typeIndex = columnCursor.getColumnIndex("type");
                int notNullIndex = columnCursor.getColumnIndex("notnull");
                int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                while (columnCursor.moveToNext()) {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    // notnull is 0 or 1. pk is 0 for columns outside the key, otherwise the
                    // 1-based position within the key.
                    boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                    foundColumns.put(name, new b.u.b.b_2.a_2(name, type, notNull, primaryKeyPosition));
                }
            }
        } finally {
            columnCursor.close();
        }

        Set<b.u.b.b_2.b_3> foundForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = sqliteDb.b("PRAGMA foreign_key_list(`TestedServers`)");
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            List<b.u.b.b_2.c_2> mappings = b.u.b.b_2.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int position = 0; position < count; position++) {
                foreignKeyCursor.moveToPosition(position);
                // A foreign key over several columns spans several rows with the same id. Only its
                // seq 0 row creates an entry, and that entry collects the columns from every
                // mapping with that id.
                if (foreignKeyCursor.getInt(seqIndex) == 0) {
                    int id = foreignKeyCursor.getInt(idIndex);
                    List<String> columnNames = new ArrayList<>();
                    List<String> referenceColumnNames = new ArrayList<>();
                    for (b.u.b.b_2.c_2 mapping : mappings) {
                        if (mapping.a == id) {
                            columnNames.add(mapping.c);
                            referenceColumnNames.add(mapping.d);
                        }
                    }
                    foundForeignKeys.add(new b.u.b.b_2.b_3(foreignKeyCursor.getString(tableIndex),
                            foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                            columnNames, referenceColumnNames));
                }
            }
        } finally {
            foreignKeyCursor.close();
        }

        Cursor indexCursor = sqliteDb.b("PRAGMA index_list(`TestedServers`)");
        // stays null when the indices cannot be read
        Set<b.u.b.b_2.d_2> foundIndices = null;
        try {
            int nameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                Set<b.u.b.b_2.d_2> readIndices = new HashSet<>();
                boolean complete = true;
                while (indexCursor.moveToNext()) {
                    // Only indices with origin "c", made by CREATE INDEX, are read. Those made for
                    // UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    b.u.b.b_2.d_2 index = b.u.b.b_2.a(sqliteDb, indexCursor.getString(nameIndex),
                            indexCursor.getInt(uniqueIndex) == 1);
                    // One unreadable index leaves the whole set null rather than partial.
                    if (index == null) {
                        complete = false;
                        break;
                    }
                    readIndices.add(index);
                }
                if (complete) {
                    foundIndices = readIndices;
                }
            }
        } finally {
            indexCursor.close();
        }
        b.u.b.b_2 found = new b.u.b.b_2("TestedServers", foundColumns, foundForeignKeys, foundIndices);

        boolean matches;
        // Name, columns and foreign keys must match. The expected index set is empty, so any
        // CREATE INDEX index on the table fails the check unless the index list could not be read.
        if (expected == found) {
            matches = true;
        } else if (expected.a != null ? !expected.a.equals(found.a) : found.a != null) {
            matches = false;
        } else if (expected.b != null ? !expected.b.equals(found.b) : found.b != null) {
            matches = false;
        } else if (expected.c_4 != null ? !expected.c_4.equals(found.c_4) : found.c_4 != null) {
            matches = false;
        } else if (expected.d == null || found.d == null) {
            // indices are only compared when both sides have them
            matches = true;
        } else {
            matches = expected.d.equals(found.d);
        }
        if (!matches) {
            throw new IllegalStateException("Migration didn't properly handle TestedServers(com.gardera.bdixtools.TestedServers).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
    }

}
