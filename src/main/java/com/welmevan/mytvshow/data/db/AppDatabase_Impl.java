/*
 * Implements AppDatabase for Room: it defines the schema of the user and notification tables,
 * opens SQLite through the configured open-helper factory, and hands out one lazily created DAO of
 * each kind. On open, RoomOpenHelper compares the identity hash stored in room_master_table with
 * the one passed here and then creates, validates or drops tables as needed. The SQL in
 * createAllTables, the expected columns in validateMigration and the table list in
 * createInvalidationTracker must therefore describe the same schema. clearAllTables empties both
 * tables in one transaction and then compacts the database.
 */
package com.welmevan.mytvshow.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.welmevan.mytvshow.data.db.model.NotifDao;
import com.welmevan.mytvshow.data.db.model.NotifDao_Impl;
import com.welmevan.mytvshow.data.db.model.UserDao;
import com.welmevan.mytvshow.data.db.model.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so a DAO published inside the synchronized block is seen fully built by threads that
   * read it without the lock.
   */
  private volatile UserDao _userDao;

  private volatile NotifDao _notifDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 8. The first hash passed to RoomOpenHelper must equal the one inserted into
    // room_master_table in createAllTables, or Room rejects the database as a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes rerunning this harmless on a database that already has the table; id
        // is a plain INTEGER primary key without AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_user` (`id` INTEGER NOT NULL, `user_id` TEXT, `phone_number` TEXT, `token` TEXT, `first_name` TEXT, `last_name` TEXT, `gender` TEXT, `email` TEXT, `username` TEXT, `push_token` TEXT, `image_base64` BLOB, `image_path` TEXT, `city` TEXT, `score` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `ticket_count` INTEGER NOT NULL, `active_question` INTEGER NOT NULL, `age` INTEGER NOT NULL, `credit` INTEGER NOT NULL, `isNewUser` INTEGER NOT NULL, `nationalCode` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_notif` (`id` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `push_type` TEXT, `package_title` TEXT, `expire_time` TEXT, `paid` TEXT, `price` TEXT, `off_percentage` TEXT, `badge` TEXT, `last_seen` TEXT, `one_per_hours` TEXT, `link` TEXT, `campaign_id` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; its single row holds the identity hash that later opens
        // compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"339542965a0146e58c4a37fa2ddb31a0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tbl_user`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_notif`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the database builder; otherwise they
        // run in the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and sets up change tracking before user onOpen callbacks run,
        // so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of tbl_user after a migration: each Column gives name, SQL type, whether
        // it is NOT NULL, and its position in the primary key, where 0 means not part of it; the
        // size hint of 21 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsTblUser = new HashMap<String, TableInfo.Column>(21);
        _columnsTblUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTblUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsTblUser.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsTblUser.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsTblUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsTblUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsTblUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsTblUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsTblUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsTblUser.put("push_token", new TableInfo.Column("push_token", "TEXT", false, 0));
        _columnsTblUser.put("image_base64", new TableInfo.Column("image_base64", "BLOB", false, 0));
        _columnsTblUser.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsTblUser.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsTblUser.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        _columnsTblUser.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0));
        _columnsTblUser.put("ticket_count", new TableInfo.Column("ticket_count", "INTEGER", true, 0));
        _columnsTblUser.put("active_question", new TableInfo.Column("active_question", "INTEGER", true, 0));
        _columnsTblUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0));
        _columnsTblUser.put("credit", new TableInfo.Column("credit", "INTEGER", true, 0));
        _columnsTblUser.put("isNewUser", new TableInfo.Column("isNewUser", "INTEGER", true, 0));
        _columnsTblUser.put("nationalCode", new TableInfo.Column("nationalCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblUser = new TableInfo("tbl_user", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        // Reads the real table from SQLite; any difference in columns, types, nullability, keys or
        // indices from the expected shape fails the migration.
        final TableInfo _existingTblUser = TableInfo.read(_db, "tbl_user");
        if (! _infoTblUser.equals(_existingTblUser)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_user(com.welmevan.mytvshow.data.db.model.User).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        // Same check for tbl_notif, whose 14 columns are all nullable TEXT except the integer
        // primary key id.
        final HashMap<String, TableInfo.Column> _columnsTblNotif = new HashMap<String, TableInfo.Column>(14);
        _columnsTblNotif.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTblNotif.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTblNotif.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsTblNotif.put("push_type", new TableInfo.Column("push_type", "TEXT", false, 0));
        _columnsTblNotif.put("package_title", new TableInfo.Column("package_title", "TEXT", false, 0));
        _columnsTblNotif.put("expire_time", new TableInfo.Column("expire_time", "TEXT", false, 0));
        _columnsTblNotif.put("paid", new TableInfo.Column("paid", "TEXT", false, 0));
        _columnsTblNotif.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsTblNotif.put("off_percentage", new TableInfo.Column("off_percentage", "TEXT", false, 0));
        _columnsTblNotif.put("badge", new TableInfo.Column("badge", "TEXT", false, 0));
        _columnsTblNotif.put("last_seen", new TableInfo.Column("last_seen", "TEXT", false, 0));
        _columnsTblNotif.put("one_per_hours", new TableInfo.Column("one_per_hours", "TEXT", false, 0));
        _columnsTblNotif.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsTblNotif.put("campaign_id", new TableInfo.Column("campaign_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblNotif = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblNotif = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblNotif = new TableInfo("tbl_notif", _columnsTblNotif, _foreignKeysTblNotif, _indicesTblNotif);
        final TableInfo _existingTblNotif = TableInfo.read(_db, "tbl_notif");
        if (! _infoTblNotif.equals(_existingTblNotif)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_notif(com.welmevan.mytvshow.data.db.model.PushNotification).\n"
                  + " Expected:\n" + _infoTblNotif + "\n"
                  + " Found:\n" + _existingTblNotif);
        }
      }
    }, "339542965a0146e58c4a37fa2ddb31a0", "712f453f0c74d9dab9653b6b0afe4ca1");
    // The database name comes from the builder configuration, and the factory it names decides
    // which SQLite open helper is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_user`");
      _db.execSQL("DELETE FROM `tbl_notif`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so a failed delete rolls back because setTransactionSuccessful was never
      // reached.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so deleted pages reach the main database before
      // VACUUM shrinks it; the cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose changes notify observers; a table left out would never refresh
    // queries that read it.
    return new InvalidationTracker(this, "tbl_user","tbl_notif");
  }

  @Override
  public UserDao getUserDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public NotifDao getNotifDao() {
    // Same lazy, lock-guarded creation as getUserDao, here for the notification DAO.
    if (_notifDao != null) {
      return _notifDao;
    } else {
      synchronized(this) {
        if(_notifDao == null) {
          _notifDao = new NotifDao_Impl(this);
        }
        return _notifDao;
      }
    }
  }
}
