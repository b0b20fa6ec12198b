/*
 * Implements the Room database. It builds the SQLite open helper with a migration callback and
 * schema hashes, tracks changes to TestedServers, can empty that table and hands out one DAO,
 * created on first use.
 */
package com.gardera.bdixtools;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.obreza.servers.TestedServerDao;
import app.obreza.servers.TestedServerDaoImpl;
import app.obreza.servers.TestedServersMigration;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TestedServersDatabase_Impl extends TestedServersDatabase {
  public volatile TestedServerDao _testedServerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares these two hash strings with the identity stored in the database when
    // it opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new TestedServersMigration(this, 1), "857b097d3442fcdf033aed09bad58be7", "160cfeec3fb31224ee4dc34021f2dd27");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TestedServers");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TestedServers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes pending pages back. VACUUM follows only when no transaction
      // is open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TestedServerDao getDao() {
    // The volatile field lets callers skip the lock once the DAO exists; the second check inside
    // synchronized stops two threads from each creating one.
    if (_testedServerDao != null) {
      return _testedServerDao;
    } else {
      synchronized(this) {
        if(_testedServerDao == null) {
          _testedServerDao = new TestedServerDaoImpl(this);
        }
        return _testedServerDao;
      }
    }
  }
}
