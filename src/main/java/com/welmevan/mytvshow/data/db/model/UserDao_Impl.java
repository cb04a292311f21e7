/*
 * Stores and loads User objects in the tbl_user table through Room's RoomDatabase. The constructor
 * builds three statement adapters: insert-or-replace, delete by id, and update by id. Each
 * adapter's bind() copies the User's getters into the SQL placeholders in column order. The write
 * methods wrap one adapter call in a database transaction. The read methods acquire a
 * RoomSQLiteQuery, run it through __db.query, look up every column index by name, and copy each
 * cursor row into a new User through its setters. getUser defers the query into an RxJava Single,
 * while getUserObject and getUsers query at once on the calling thread.
 */
package com.welmevan.mytvshow.data.db.model;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserDao_Impl implements UserDao {
    /**
     * The one database handle shared by the three adapters and every query method; it is set once
     * in the constructor and never reassigned.
     */
    private final RoomDatabase __db;

    /**
     * The insert statement uses INSERT OR REPLACE, so a User whose id matches an existing row
     * replaces that row instead of failing on the key.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUser;

    /**
     * The delete statement matches on the id column alone, so only getId() of the User passed in
     * affects which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

    /**
     * The update statement uses UPDATE OR ABORT: if a constraint fails, the statement is cancelled
     * and an exception reaches the calling method.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Each adapter is built against __db, and its SQL text and bind() must agree slot for
        // slot. Adding or reordering a column means changing both the column list and the bind
        // indices together.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // The 21 listed columns match the 21 placeholders, and their order fixes the bind
                // indices below: id is slot 1, user_id is slot 2, and so on up to nationalCode in
                // slot 21.
                return "INSERT OR REPLACE INTO `tbl_user`(`id`,`user_id`,`phone_number`,`token`,`first_name`,`last_name`,`gender`,`email`,`username`,`push_token`,`image_base64`,`image_path`,`city`,`score`,`rate`,`ticket_count`,`active_question`,`age`,`credit`,`isNewUser`,`nationalCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // id is bound first with no null check; with OR REPLACE, a User whose id is
                // already present overwrites all 21 columns of that row.
                stmt.bindLong(1, value.getId());
                // Each nullable field is bound through bindNull when null and the
                // typed bind otherwise, so a missing value is stored as SQL NULL rather
                // than as text.
                if (value.getUser_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUser_id());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhoneNumber());
                }
                if (value.getToken() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getToken());
                }
                if (value.getFirstname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFirstname());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastName());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGender());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUsername());
                }
                if (value.getPushToken() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPushToken());
                }
                if (value.getImageBase64() == null) {
                    stmt.bindNull(11);
                } else {
                    // image_base64 is the only nullable field written with bindBlob instead of
                    // bindString, so the stored value is raw bytes, not text.
                    stmt.bindBlob(11, value.getImageBase64());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImagePath());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCity());
                }
                // Slots 14 to 19 take the numeric getters through bindLong with no null branch, so
                // each of these getters must yield a value for bind to succeed.
                stmt.bindLong(14, value.getScore());
                stmt.bindLong(15, value.getRate());
                stmt.bindLong(16, value.getTicketCount());
                stmt.bindLong(17, value.getActiveQuestion());
                stmt.bindLong(18, value.getAge());
                stmt.bindLong(19, value.getCredit());
                final int _tmp;
                // The boolean is stored as an integer, 1 for true and 0 for false; the read side
                // turns it back with != 0.
                _tmp = value.getIsNewUser() ? 1 : 0;
                stmt.bindLong(20, _tmp);
                // nationalCode is the last column and slot 21, matching the end of the column list
                // in createQuery.
                if (value.getNationalCode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getNationalCode());
                }
            }
        };
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Only one placeholder, the id, so the bind below fills a single slot.
                return "DELETE FROM `tbl_user` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Binding getId() alone means two User objects with the same id delete the same
                // row, whatever their other fields hold.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // There are 22 placeholders here: slots 1 to 21 in the SET list, in the same order
                // as the insert, and slot 22 for the WHERE id. Because the SET list also writes
                // id, both slot 1 and slot 22 come from getId(), so the key is rewritten to its
                // own value.
                return "UPDATE OR ABORT `tbl_user` SET `id` = ?,`user_id` = ?,`phone_number` = ?,`token` = ?,`first_name` = ?,`last_name` = ?,`gender` = ?,`email` = ?,`username` = ?,`push_token` = ?,`image_base64` = ?,`image_path` = ?,`city` = ?,`score` = ?,`rate` = ?,`ticket_count` = ?,`active_question` = ?,`age` = ?,`credit` = ?,`isNewUser` = ?,`nationalCode` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Slots 1 to 21 repeat the insert bind exactly, so both statements write the same
                // columns from the same getters.
                stmt.bindLong(1, value.getId());
                if (value.getUser_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUser_id());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhoneNumber());
                }
                if (value.getToken() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getToken());
                }
                if (value.getFirstname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFirstname());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastName());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGender());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUsername());
                }
                if (value.getPushToken() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPushToken());
                }
                if (value.getImageBase64() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindBlob(11, value.getImageBase64());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImagePath());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCity());
                }
                stmt.bindLong(14, value.getScore());
                stmt.bindLong(15, value.getRate());
                stmt.bindLong(16, value.getTicketCount());
                stmt.bindLong(17, value.getActiveQuestion());
                stmt.bindLong(18, value.getAge());
                stmt.bindLong(19, value.getCredit());
                final int _tmp;
                _tmp = value.getIsNewUser() ? 1 : 0;
                stmt.bindLong(20, _tmp);
                if (value.getNationalCode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getNationalCode());
                }
                // Slot 22 feeds WHERE `id` = ?; if no row has this id, the update changes nothing
                // and raises no error.
                stmt.bindLong(22, value.getId());
            }
        };
    }

    @Override
    public void saveUser(User user) {
        // The adapter call sits between beginTransaction() and setTransactionSuccessful(), and endTransaction() runs in finally. setTransactionSuccessful() is reached only
        // if insert() returns normally, while endTransaction() runs on both paths, including when insert()
        // throws.
        __db.beginTransaction();
        try {
            // insert(user) runs the INSERT OR REPLACE bound by the adapter above; no row id is
            // returned to the caller.
            __insertionAdapterOfUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUser(User user) {
        // This follows the same beginTransaction(), then setTransactionSuccessful() on success, then endTransaction() in finally order as saveUser.
        __db.beginTransaction();
        try {
            // handle() runs the DELETE bound to user.getId(). Its count of removed rows is
            // dropped, so deleting a User that is not stored ends normally.
            __deletionAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUser(User user) {
        // Same transaction bracket as saveUser. The rows-changed count from handle() is dropped
        // here, unlike updateUsers, which returns it.
        __db.beginTransaction();
        try {
            __updateAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateUsers(User... users) {
        // Every element of users is handled inside one beginTransaction()/endTransaction() bracket, and setTransactionSuccessful() is reached only if
        // handleMultiple returns for the whole array.
        __db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple runs the update once per element and sums the changed rows. For
            // example, with three users of which two ids exist, _total is 2; an empty array gives
            // 0. If any update aborts, the exception skips setTransactionSuccessful, so the
            // updates already applied to earlier elements are not kept.
            _total += __updateAdapterOfUser.handleMultiple(users);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<User>> getUser(int id) {
        // The statement is acquired and the id bound when getUser is called, not when the Single
        // is subscribed. The int id is bound as a long in slot 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_user WHERE id LIKE ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // fromCallable runs call() on each subscription, on whatever scheduler the subscriber
        // chooses. Every run reuses the one _statement bound above.
        return Single.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() {
                // The query runs inside call(), so no database work happens until something
                // subscribes.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are resolved by name once, before the row loop.
                    // getColumnIndexOrThrow throws if a column is absent from the result, so a
                    // renamed column fails here rather than reading the wrong field.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
                    final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
                    final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("first_name");
                    final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
                    final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
                    final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                    final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfPushToken = _cursor.getColumnIndexOrThrow("push_token");
                    final int _cursorIndexOfImageBase64 = _cursor.getColumnIndexOrThrow("image_base64");
                    final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
                    final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
                    final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
                    final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
                    final int _cursorIndexOfTicketCount = _cursor.getColumnIndexOrThrow("ticket_count");
                    final int _cursorIndexOfActiveQuestion = _cursor.getColumnIndexOrThrow("active_question");
                    final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
                    final int _cursorIndexOfCredit = _cursor.getColumnIndexOrThrow("credit");
                    final int _cursorIndexOfIsNewUser = _cursor.getColumnIndexOrThrow("isNewUser");
                    final int _cursorIndexOfNationalCode = _cursor.getColumnIndexOrThrow("nationalCode");
                    // The list is sized to the cursor's row count. When no row matches, the loop
                    // never runs and the Single emits an empty list.
                    final List<User> _result = new ArrayList<User>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final User _item;
                        // A new User is built per row and filled through setters in the same order
                        // as the columns were resolved.
                        _item = new User();
                        final int _tmpId;
                        // id is read with getInt, while score, rate, ticket_count,
                        // active_question, age and credit are read with getLong below.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUser_id(_tmpUserId);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        _item.setPhoneNumber(_tmpPhoneNumber);
                        final String _tmpToken;
                        _tmpToken = _cursor.getString(_cursorIndexOfToken);
                        _item.setToken(_tmpToken);
                        final String _tmpFirstname;
                        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
                        _item.setFirstname(_tmpFirstname);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        _item.setLastName(_tmpLastName);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        _item.setGender(_tmpGender);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item.setEmail(_tmpEmail);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        _item.setUsername(_tmpUsername);
                        final String _tmpPushToken;
                        _tmpPushToken = _cursor.getString(_cursorIndexOfPushToken);
                        _item.setPushToken(_tmpPushToken);
                        final byte[] _tmpImageBase64;
                        // image_base64 is read back as a blob into a byte[], while the bind side
                        // passes getImageBase64() through bindBlob with the same null check as the text
                        // fields.
                        _tmpImageBase64 = _cursor.getBlob(_cursorIndexOfImageBase64);
                        _item.setImageBase64(_tmpImageBase64);
                        final String _tmpImagePath;
                        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        _item.setImagePath(_tmpImagePath);
                        final String _tmpCity;
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        _item.setCity(_tmpCity);
                        final long _tmpScore;
                        _tmpScore = _cursor.getLong(_cursorIndexOfScore);
                        _item.setScore(_tmpScore);
                        final long _tmpRate;
                        _tmpRate = _cursor.getLong(_cursorIndexOfRate);
                        _item.setRate(_tmpRate);
                        final long _tmpTicketCount;
                        _tmpTicketCount = _cursor.getLong(_cursorIndexOfTicketCount);
                        _item.setTicketCount(_tmpTicketCount);
                        final long _tmpActiveQuestion;
                        _tmpActiveQuestion = _cursor.getLong(_cursorIndexOfActiveQuestion);
                        _item.setActiveQuestion(_tmpActiveQuestion);
                        final long _tmpAge;
                        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
                        _item.setAge(_tmpAge);
                        final long _tmpCredit;
                        _tmpCredit = _cursor.getLong(_cursorIndexOfCredit);
                        _item.setCredit(_tmpCredit);
                        final boolean _tmpIsNewUser;
                        final int _tmp;
                        // Any non-zero stored value reads as true: 1 gives true, 2 gives true, and
                        // only 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsNewUser);
                        _tmpIsNewUser = _tmp != 0;
                        _item.setIsNewUser(_tmpIsNewUser);
                        final String _tmpNationalCode;
                        _tmpNationalCode = _cursor.getString(_cursorIndexOfNationalCode);
                        _item.setNationalCode(_tmpNationalCode);
                        // Rows are appended in cursor order; the query has no ORDER BY, so that
                        // order is whatever SQLite returns.
                        _result.add(_item);
                    }
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is released even when a column lookup
                    // or a getter throws partway through the rows.
                    _cursor.close();
                }
            }

            // release() is called only from finalize, not after each run of call(), so the bound
            // _statement stays available for every subscription of the Single.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public User getUserObject(int id) {
        // Same SQL and binding as getUser, but it runs at once on the caller's thread instead of
        // being deferred into a Single.
        final String _sql = "SELECT * FROM tbl_user WHERE id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The query runs synchronously here; a caller on a thread where blocking is not allowed
        // must move this call elsewhere.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("first_name");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
            final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfPushToken = _cursor.getColumnIndexOrThrow("push_token");
            final int _cursorIndexOfImageBase64 = _cursor.getColumnIndexOrThrow("image_base64");
            final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
            final int _cursorIndexOfTicketCount = _cursor.getColumnIndexOrThrow("ticket_count");
            final int _cursorIndexOfActiveQuestion = _cursor.getColumnIndexOrThrow("active_question");
            final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
            final int _cursorIndexOfCredit = _cursor.getColumnIndexOrThrow("credit");
            final int _cursorIndexOfIsNewUser = _cursor.getColumnIndexOrThrow("isNewUser");
            final int _cursorIndexOfNationalCode = _cursor.getColumnIndexOrThrow("nationalCode");
            final User _result;
            // moveToFirst reads only the first matching row; any further rows in the cursor are
            // never read.
            if(_cursor.moveToFirst()) {
                _result = new User();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUser_id(_tmpUserId);
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _result.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _result.setToken(_tmpToken);
                final String _tmpFirstname;
                _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
                _result.setFirstname(_tmpFirstname);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _result.setLastName(_tmpLastName);
                final String _tmpGender;
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                _result.setGender(_tmpGender);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.setEmail(_tmpEmail);
                final String _tmpUsername;
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                _result.setUsername(_tmpUsername);
                final String _tmpPushToken;
                _tmpPushToken = _cursor.getString(_cursorIndexOfPushToken);
                _result.setPushToken(_tmpPushToken);
                final byte[] _tmpImageBase64;
                _tmpImageBase64 = _cursor.getBlob(_cursorIndexOfImageBase64);
                _result.setImageBase64(_tmpImageBase64);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                _result.setImagePath(_tmpImagePath);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _result.setCity(_tmpCity);
                final long _tmpScore;
                _tmpScore = _cursor.getLong(_cursorIndexOfScore);
                _result.setScore(_tmpScore);
                final long _tmpRate;
                _tmpRate = _cursor.getLong(_cursorIndexOfRate);
                _result.setRate(_tmpRate);
                final long _tmpTicketCount;
                _tmpTicketCount = _cursor.getLong(_cursorIndexOfTicketCount);
                _result.setTicketCount(_tmpTicketCount);
                final long _tmpActiveQuestion;
                _tmpActiveQuestion = _cursor.getLong(_cursorIndexOfActiveQuestion);
                _result.setActiveQuestion(_tmpActiveQuestion);
                final long _tmpAge;
                _tmpAge = _cursor.getLong(_cursorIndexOfAge);
                _result.setAge(_tmpAge);
                final long _tmpCredit;
                _tmpCredit = _cursor.getLong(_cursorIndexOfCredit);
                _result.setCredit(_tmpCredit);
                final boolean _tmpIsNewUser;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsNewUser);
                _tmpIsNewUser = _tmp != 0;
                _result.setIsNewUser(_tmpIsNewUser);
                final String _tmpNationalCode;
                _tmpNationalCode = _cursor.getString(_cursorIndexOfNationalCode);
                _result.setNationalCode(_tmpNationalCode);
            } else {
                // With no matching row the method returns null rather than throwing, so callers
                // must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            // Both cleanup steps run in finally. Closing the cursor and then releasing the
            // statement frees them whether the mapping succeeded or threw.
            _cursor.close();
            // Unlike getUser, the statement is released as soon as this single synchronous query
            // ends. After release it must not be bound or queried again.
            _statement.release();
        }
    }

    @Override
    public User[] getUsers() {
        // The query has no WHERE clause, so every stored user is read; with no placeholders, it is
        // acquired with 0 arguments below.
        final String _sql = "SELECT * FROM tbl_user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("first_name");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
            final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfPushToken = _cursor.getColumnIndexOrThrow("push_token");
            final int _cursorIndexOfImageBase64 = _cursor.getColumnIndexOrThrow("image_base64");
            final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
            final int _cursorIndexOfTicketCount = _cursor.getColumnIndexOrThrow("ticket_count");
            final int _cursorIndexOfActiveQuestion = _cursor.getColumnIndexOrThrow("active_question");
            final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
            final int _cursorIndexOfCredit = _cursor.getColumnIndexOrThrow("credit");
            final int _cursorIndexOfIsNewUser = _cursor.getColumnIndexOrThrow("isNewUser");
            final int _cursorIndexOfNationalCode = _cursor.getColumnIndexOrThrow("nationalCode");
            // The array is sized from getCount before the loop and filled one slot per row. For
            // example, 3 rows give a length-3 array filled at indices 0, 1 and 2. An empty table
            // gives a zero-length array, not null.
            final User[] _result = new User[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final User _item;
                _item = new User();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUser_id(_tmpUserId);
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                _item.setToken(_tmpToken);
                final String _tmpFirstname;
                _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
                _item.setFirstname(_tmpFirstname);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _item.setLastName(_tmpLastName);
                final String _tmpGender;
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                _item.setGender(_tmpGender);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final String _tmpUsername;
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                _item.setUsername(_tmpUsername);
                final String _tmpPushToken;
                _tmpPushToken = _cursor.getString(_cursorIndexOfPushToken);
                _item.setPushToken(_tmpPushToken);
                final byte[] _tmpImageBase64;
                _tmpImageBase64 = _cursor.getBlob(_cursorIndexOfImageBase64);
                _item.setImageBase64(_tmpImageBase64);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                _item.setImagePath(_tmpImagePath);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item.setCity(_tmpCity);
                final long _tmpScore;
                _tmpScore = _cursor.getLong(_cursorIndexOfScore);
                _item.setScore(_tmpScore);
                final long _tmpRate;
                _tmpRate = _cursor.getLong(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final long _tmpTicketCount;
                _tmpTicketCount = _cursor.getLong(_cursorIndexOfTicketCount);
                _item.setTicketCount(_tmpTicketCount);
                final long _tmpActiveQuestion;
                _tmpActiveQuestion = _cursor.getLong(_cursorIndexOfActiveQuestion);
                _item.setActiveQuestion(_tmpActiveQuestion);
                final long _tmpAge;
                _tmpAge = _cursor.getLong(_cursorIndexOfAge);
                _item.setAge(_tmpAge);
                final long _tmpCredit;
                _tmpCredit = _cursor.getLong(_cursorIndexOfCredit);
                _item.setCredit(_tmpCredit);
                final boolean _tmpIsNewUser;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsNewUser);
                _tmpIsNewUser = _tmp != 0;
                _item.setIsNewUser(_tmpIsNewUser);
                final String _tmpNationalCode;
                _tmpNationalCode = _cursor.getString(_cursorIndexOfNationalCode);
                _item.setNationalCode(_tmpNationalCode);
                // _index advances only after a row is stored, so it ends equal to the number of
                // rows read, which matches the array length.
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor is closed, the same cleanup order used in
            // getUserObject.
            _statement.release();
        }
    }
}
