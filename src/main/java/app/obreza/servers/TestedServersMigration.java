/*
 * Room open-helper delegate for the TestedServers schema. It creates the table and Room's master
 * table on a fresh database, drops the table when asked, and clears FTS sync triggers before
 * migrating. After a migration it checks that the table's columns, foreign keys and indices match
 * the expected schema, and throws if they do not. The version given to the constructor is passed
 * straight to the base class.
 */
package app.obreza.servers;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardera.bdixtools.TestedServersDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class TestedServersMigration extends RoomOpenHelper.Delegate {
    public TestedServersMigration(TestedServersDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    public final TestedServersDatabase_Impl database;

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table untouched; id is an AUTOINCREMENT primary key,
        // ts_id and ts_type are NOT NULL, and the other seven columns allow NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestedServers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ts_id` INTEGER NOT NULL, `ts_name` TEXT, `ts_logo` TEXT, `ts_url` TEXT, `ts_dl_url` TEXT, `ts_type` INTEGER NOT NULL, `ts_accessible` INTEGER, `ts_dl_speed` TEXT, `ts_favourite` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 holding the schema's identity hash and
        // overwrites any earlier value.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '857b097d3442fcdf033aed09bad58be7')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only TestedServers is dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `TestedServers`");
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migrations run, although createAllTables defines
        // no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // Each entry gives the name, the declared type, whether NOT NULL is required and the
        // primary-key position, where 1 marks id as the sole key column and 0 means the column is
        // not part of the key.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(10);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        columns.put("ts_id", new TableInfo.Column("ts_id", "INTEGER", true, 0));
        columns.put("ts_name", new TableInfo.Column("ts_name", "TEXT", false, 0));
        columns.put("ts_logo", new TableInfo.Column("ts_logo", "TEXT", false, 0));
        columns.put("ts_url", new TableInfo.Column("ts_url", "TEXT", false, 0));
        columns.put("ts_dl_url", new TableInfo.Column("ts_dl_url", "TEXT", false, 0));
        columns.put("ts_type", new TableInfo.Column("ts_type", "INTEGER", true, 0));
        columns.put("ts_accessible", new TableInfo.Column("ts_accessible", "INTEGER", false, 0));
        columns.put("ts_dl_speed", new TableInfo.Column("ts_dl_speed", "TEXT", false, 0));
        columns.put("ts_favourite", new TableInfo.Column("ts_favourite", "INTEGER", false, 0));
        // No foreign keys or indices are expected, so both sets start empty.
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("TestedServers", columns, foreignKeys, indices);

        // read the table as it exists in the database
        TableInfo found = TableInfo.read(db, "TestedServers");

        boolean matches;
        if (expected == found) {
            matches = true;
        } else if (expected.name != null ? !expected.name.equals(found.name) : found.name != null) {
            matches = false;
        } else if (expected.columns != null ? !expected.columns.equals(found.columns) : found.columns != null) {
            matches = false;
        } else if (expected.foreignKeys != null ? !expected.foreignKeys.equals(found.foreignKeys) : found.foreignKeys != null) {
            matches = false;
        } else if (expected.indices == null || found.indices == null) {
            // indices are only compared when both sides have them
            matches = true;
        } else {
            matches = expected.indices.equals(found.indices);
        }
        if (!matches) {
            // The message prints both table descriptions so the differing column or key can be
            // seen.
            throw new IllegalStateException("Migration didn't properly handle TestedServers(com.gardera.bdixtools.TestedServers).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
    }

    /**
     * Nothing observes the tables and no open callback is registered, so opening needs no work.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }

}
