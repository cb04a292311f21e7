/*
 * Implements NotifDao on a RoomDatabase by mapping PushNotification to the fourteen columns of
 * tbl_notif. The constructor builds three reusable statements: an INSERT OR REPLACE adapter, an
 * UPDATE OR ABORT adapter keyed on id, and a delete-all statement. Each write method runs its
 * statement inside a transaction. Each of the three read methods runs SELECT * through a pooled
 * RoomSQLiteQuery, looks up every column index by name, and copies each row into a new
 * PushNotification, converting the two date columns with RoomDateConverter. The reads differ in
 * how they return rows and when they release the query.
 */
package com.welmevan.mytvshow.data.db.model;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class NotifDao_Impl implements NotifDao {
  /**
   * Shared by all three statements and every query, and supplies the transaction calls the write
   * methods use.
   */
  private final RoomDatabase __db;

  /**
   * The column list in its SQL fixes the bind positions: 1 is id and 14 is campaign_id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPushNotification;

  /**
   * Binds the same fourteen positions as the insert adapter, plus a fifteenth for the WHERE id
   * match.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPushNotification;

  /**
   * One statement shared by all callers of deleteNotif(); each use must pair acquire() with
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotif;

  public NotifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushNotification = new EntityInsertionAdapter<PushNotification>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a row whose id already exists deletes the old row and writes
        // the new one, so saveNotif() acts as an upsert. Any change to this column list requires
        // shifting every bind index below.
        return "INSERT OR REPLACE INTO `tbl_notif`(`id`,`title`,`message`,`push_type`,`package_title`,`expire_time`,`paid`,`price`,`off_percentage`,`badge`,`last_seen`,`one_per_hours`,`link`,`campaign_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushNotification value) {
        // Nullable fields branch on null first, so a null value never reaches the typed bind
        // call. id is bound without that check.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getPushType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPushType());
        }
        if (value.getPackageTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageTitle());
        }
        final String _tmp;
        // The Date is stored as text. The converter's result, not the Date itself, is
        // null-checked, so a null string binds SQL NULL.
        _tmp = RoomDateConverter.dateToString(value.getExpireTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getPaid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPaid());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrice());
        }
        if (value.getOffPercentage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOffPercentage());
        }
        if (value.getBadge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBadge());
        }
        final String _tmp_1;
        // The latestSeen property maps to the column named last_seen, not latest_seen.
        _tmp_1 = RoomDateConverter.dateToString(value.getLatestSeen());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getOnePerHours() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOnePerHours());
        }
        if (value.getLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLink());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCampaignId());
        }
      }
    };
    this.__updateAdapterOfPushNotification = new EntityDeletionOrUpdateAdapter<PushNotification>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by WHERE id = ?. If no row has that id, nothing changes and no error is
        // raised. With OR ABORT, a constraint violation stops this statement and throws.
        return "UPDATE OR ABORT `tbl_notif` SET `id` = ?,`title` = ?,`message` = ?,`push_type` = ?,`package_title` = ?,`expire_time` = ?,`paid` = ?,`price` = ?,`off_percentage` = ?,`badge` = ?,`last_seen` = ?,`one_per_hours` = ?,`link` = ?,`campaign_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushNotification value) {
        // SET id = ? receives the same value as the WHERE clause at position 15, so the row keeps
        // its key.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getPushType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPushType());
        }
        if (value.getPackageTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageTitle());
        }
        final String _tmp;
        _tmp = RoomDateConverter.dateToString(value.getExpireTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getPaid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPaid());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrice());
        }
        if (value.getOffPercentage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOffPercentage());
        }
        if (value.getBadge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBadge());
        }
        final String _tmp_1;
        _tmp_1 = RoomDateConverter.dateToString(value.getLatestSeen());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getOnePerHours() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOnePerHours());
        }
        if (value.getLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLink());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCampaignId());
        }
        // Position 15 feeds the WHERE clause. It must stay equal to position 1, or the update
        // would move the row to a new id.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteNotif = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of tbl_notif is removed.
        final String _query = "DELETE FROM tbl_notif";
        return _query;
      }
    };
  }

  @Override
  public void saveNotif(PushNotification notif) {
    // setTransactionSuccessful() sits inside try after the write, so it is only reached when the write did not throw. endTransaction()
    // in finally runs on both paths.
    __db.beginTransaction();
    try {
      // Because the insert uses OR REPLACE, a duplicate id replaces the stored row instead of
      // failing.
      __insertionAdapterOfPushNotification.insert(notif);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotif(PushNotification notif) {
    __db.beginTransaction();
    try {
      // handle() returns the number of rows changed, which is discarded here. An id that is not in
      // the table is a silent no-op.
      __updateAdapterOfPushNotification.handle(notif);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNotifs(PushNotification... notifs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple() returns the number of rows changed across all arguments; e.g. three
      // notifications of which two ids exist give 2. All updates share one transaction, so an
      // exception from any of them leaves none committed. The return value is computed before
      // finally runs endTransaction().
      _total +=__updateAdapterOfPushNotification.handleMultiple(notifs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotif() {
    // The statement is acquired before the try and released in finally after endTransaction(), so it is
    // returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotif.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method does not pass on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotif.release(_stmt);
    }
  }

  @Override
  public Single<List<PushNotification>> getNotif(int id) {
    // The same SELECT is used by getNotifObject(). Here every matching row is returned as a list.
    final String _sql = "SELECT * FROM tbl_notif WHERE id LIKE ?";
    // One argument slot is reserved. The id is bound now, but the query runs only when the Single
    // is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // fromCallable defers the query until subscription and runs it on the subscribing thread
    // (NotifRepository subscribes on the io scheduler). Each subscription opens a fresh cursor
    // over the same bound query, so the Single can be subscribed more than once.
    return Single.fromCallable(new Callable<List<PushNotification>>() {
      @Override
      public List<PushNotification> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are looked up by name once per run, so the physical column order of SELECT *
          // does not matter. A missing column makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("push_type");
          final int _cursorIndexOfPackageTitle = _cursor.getColumnIndexOrThrow("package_title");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expire_time");
          final int _cursorIndexOfPaid = _cursor.getColumnIndexOrThrow("paid");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfOffPercentage = _cursor.getColumnIndexOrThrow("off_percentage");
          final int _cursorIndexOfBadge = _cursor.getColumnIndexOrThrow("badge");
          final int _cursorIndexOfLatestSeen = _cursor.getColumnIndexOrThrow("last_seen");
          final int _cursorIndexOfOnePerHours = _cursor.getColumnIndexOrThrow("one_per_hours");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaign_id");
          // Initial capacity comes from the row count, so the list does not grow while rows are
          // added.
          final List<PushNotification> _result = new ArrayList<PushNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PushNotification _item;
            _item = new PushNotification();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpPushType;
            _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
            _item.setPushType(_tmpPushType);
            final String _tmpPackageTitle;
            _tmpPackageTitle = _cursor.getString(_cursorIndexOfPackageTitle);
            _item.setPackageTitle(_tmpPackageTitle);
            final Date _tmpExpireTime;
            final String _tmp;
            // The stored text is parsed back into a Date through the same converter used when
            // binding, so both directions must agree on the format.
            _tmp = _cursor.getString(_cursorIndexOfExpireTime);
            _tmpExpireTime = RoomDateConverter.stringToDate(_tmp);
            _item.setExpireTime(_tmpExpireTime);
            final String _tmpPaid;
            _tmpPaid = _cursor.getString(_cursorIndexOfPaid);
            _item.setPaid(_tmpPaid);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final String _tmpOffPercentage;
            _tmpOffPercentage = _cursor.getString(_cursorIndexOfOffPercentage);
            _item.setOffPercentage(_tmpOffPercentage);
            final String _tmpBadge;
            _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
            _item.setBadge(_tmpBadge);
            final Date _tmpLatestSeen;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLatestSeen);
            _tmpLatestSeen = RoomDateConverter.stringToDate(_tmp_1);
            _item.setLatestSeen(_tmpLatestSeen);
            final String _tmpOnePerHours;
            _tmpOnePerHours = _cursor.getString(_cursorIndexOfOnePerHours);
            _item.setOnePerHours(_tmpOnePerHours);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _item.setLink(_tmpLink);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            _item.setCampaignId(_tmpCampaignId);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " +_statement.getSql());
          }
          // When no row matches, the loop never runs and an empty list is returned.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable object is finalized, not after each
        // run, because later subscriptions reuse it.
        _statement.release();
      }
    });
  }

  @Override
  public PushNotification getNotifObject(int id) {
    final String _sql = "SELECT * FROM tbl_notif WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("push_type");
      final int _cursorIndexOfPackageTitle = _cursor.getColumnIndexOrThrow("package_title");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expire_time");
      final int _cursorIndexOfPaid = _cursor.getColumnIndexOrThrow("paid");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfOffPercentage = _cursor.getColumnIndexOrThrow("off_percentage");
      final int _cursorIndexOfBadge = _cursor.getColumnIndexOrThrow("badge");
      final int _cursorIndexOfLatestSeen = _cursor.getColumnIndexOrThrow("last_seen");
      final int _cursorIndexOfOnePerHours = _cursor.getColumnIndexOrThrow("one_per_hours");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaign_id");
      final PushNotification _result;
      // Only the first matching row is read. Any further matches are ignored, and no match yields
      // null.
      if(_cursor.moveToFirst()) {
        _result = new PushNotification();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpPushType;
        _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
        _result.setPushType(_tmpPushType);
        final String _tmpPackageTitle;
        _tmpPackageTitle = _cursor.getString(_cursorIndexOfPackageTitle);
        _result.setPackageTitle(_tmpPackageTitle);
        final Date _tmpExpireTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfExpireTime);
        _tmpExpireTime = RoomDateConverter.stringToDate(_tmp);
        _result.setExpireTime(_tmpExpireTime);
        final String _tmpPaid;
        _tmpPaid = _cursor.getString(_cursorIndexOfPaid);
        _result.setPaid(_tmpPaid);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final String _tmpOffPercentage;
        _tmpOffPercentage = _cursor.getString(_cursorIndexOfOffPercentage);
        _result.setOffPercentage(_tmpOffPercentage);
        final String _tmpBadge;
        _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        _result.setBadge(_tmpBadge);
        final Date _tmpLatestSeen;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLatestSeen);
        _tmpLatestSeen = RoomDateConverter.stringToDate(_tmp_1);
        _result.setLatestSeen(_tmpLatestSeen);
        final String _tmpOnePerHours;
        _tmpOnePerHours = _cursor.getString(_cursorIndexOfOnePerHours);
        _result.setOnePerHours(_tmpOnePerHours);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
        final String _tmpCampaignId;
        _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        _result.setCampaignId(_tmpCampaignId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, because this method does not hand the query to a
      // later subscriber.
      _statement.release();
    }
  }

  @Override
  public PushNotification[] getNotifs() {
    final String _sql = "SELECT * FROM tbl_notif";
    // Zero argument slots, because this query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("push_type");
      final int _cursorIndexOfPackageTitle = _cursor.getColumnIndexOrThrow("package_title");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expire_time");
      final int _cursorIndexOfPaid = _cursor.getColumnIndexOrThrow("paid");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfOffPercentage = _cursor.getColumnIndexOrThrow("off_percentage");
      final int _cursorIndexOfBadge = _cursor.getColumnIndexOrThrow("badge");
      final int _cursorIndexOfLatestSeen = _cursor.getColumnIndexOrThrow("last_seen");
      final int _cursorIndexOfOnePerHours = _cursor.getColumnIndexOrThrow("one_per_hours");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfCampaignId = _cursor.getColumnIndexOrThrow("campaign_id");
      // The array is sized from getCount() and filled in cursor order through _index. An empty
      // table gives a zero-length array, not null.
      final PushNotification[] _result = new PushNotification[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final PushNotification _item;
        _item = new PushNotification();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpPushType;
        _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
        _item.setPushType(_tmpPushType);
        final String _tmpPackageTitle;
        _tmpPackageTitle = _cursor.getString(_cursorIndexOfPackageTitle);
        _item.setPackageTitle(_tmpPackageTitle);
        final Date _tmpExpireTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfExpireTime);
        _tmpExpireTime = RoomDateConverter.stringToDate(_tmp);
        _item.setExpireTime(_tmpExpireTime);
        final String _tmpPaid;
        _tmpPaid = _cursor.getString(_cursorIndexOfPaid);
        _item.setPaid(_tmpPaid);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpOffPercentage;
        _tmpOffPercentage = _cursor.getString(_cursorIndexOfOffPercentage);
        _item.setOffPercentage(_tmpOffPercentage);
        final String _tmpBadge;
        _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        _item.setBadge(_tmpBadge);
        final Date _tmpLatestSeen;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLatestSeen);
        _tmpLatestSeen = RoomDateConverter.stringToDate(_tmp_1);
        _item.setLatestSeen(_tmpLatestSeen);
        final String _tmpOnePerHours;
        _tmpOnePerHours = _cursor.getString(_cursorIndexOfOnePerHours);
        _item.setOnePerHours(_tmpOnePerHours);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmpLink);
        final String _tmpCampaignId;
        _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        _item.setCampaignId(_tmpCampaignId);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
